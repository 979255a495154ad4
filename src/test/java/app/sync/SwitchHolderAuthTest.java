/*
 * Tests SwitchHolder's builders for AEAD, HMAC, HPKE and AES-CTR-HMAC parameters and keys, and its
 * use as an auth callback. The test class implements c0_2 itself, so a holder reports back through
 * a(Status) or b(result), each storing a value in o. Helpers build type-9 holders from four
 * arguments and assert that building fails with an expected message. order additionally checks the
 * sequence in which a builder validates its arguments.
 */
package app.sync;

import static org.junit.Assert.*;

import auth.*;
import authn.*;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.android.gms.tasks.*;
import com.google.android.play.core.integrity.StandInTokenResponse;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchHolderAuthTest implements c0_2 {
    /**
     * Set by the callbacks a and b and read by the assertions; it holds whichever value the holder
     * reported last.
     */
    Object o;

    public void a(Status s) { o = s.getStatusCode(); }

    public void b(Object r) { o = ((s2_2) r).a; }

    interface B { Object b(SwitchHolder h) throws Exception; }

    static SwitchHolder h(Object... p) { return new SwitchHolder(p[0], p[1], p[2], p[3], 9); }

    static void bad(String msg, B b, Object... p) {
        // Passes if building throws and its message contains msg; a bare substring is enough.
        assertTrue(assertThrows(Exception.class, () -> b.b(h(p))).getMessage().contains(msg));
    }

    static byte[] px(Object... p) { return h(p).buildAesCtrHmacKey().outputPrefix.a; }

    /**
     * Each name is a slot digit followed by the expected message fragment; the char code minus 48
     * turns '0' into index 0. Before filling each slot, building must fail naming that slot, so
     * for "0Key,1IV,3Variant,2Tag" an empty array fails with "Key", then with "IV" once p[0] is
     * set, and so on. The clone keeps each failing attempt from sharing the array being filled.
     * The final call, with all four slots set, must succeed.
     */
    static void order(B b, Object[] v, String names) throws Exception {
        Object[] p = new Object[4];
        for (String n : names.split(",")) {
            bad(n.substring(1), b, p.clone());
            p[n.charAt(0) - 48] = v[n.charAt(0) - 48];
        }
        b.b(h(p));
    }

    @Test
    public void sizeSettersAndBuilders() throws Exception {
        var s = new SwitchHolder(9, false);
        // A key size of 20 and an IV size of 8 are rejected; 32 and 16 are then accepted.
        assertThrows(Exception.class, () -> s.setKeySize(20));
        assertThrows(Exception.class, () -> s.setIvSize(8));
        s.setKeySize(32);
        s.setIvSize(16);
        s.useSixteenByteTag();
        s.fourth = b5.R;
        assertEquals(16, s.buildAeadParameters().ivSize);
        Object[] a = {24, 16, 16, b5.R}, hp = {e8_2.h, d8_2.d, new c8_2("G"), b5.S};
        B hmac = SwitchHolder::buildHmacParameters, key = SwitchHolder::buildAesCtrHmacKey;
        order(SwitchHolder::buildAeadParameters, a, "0Key,1IV,3Variant,2Tag");
        // The variant-first builder checks the variant before the IV, so the same values fail in a
        // different order.
        order(SwitchHolder::buildAeadParametersVariantFirst, a, "0Key,3Variant,1IV,2Tag");
        order(hmac, new Object[] {16, 10, bb_2.d, b5.S}, "0key,1tag,2hash,3variant");
        order(SwitchHolder::buildHpkeParameters, hp, "0KEM,1KDF,2AEAD,3variant");
        // Swapping the second HPKE argument for d8_2("K") is rejected with a message mentioning
        // X-Wing.
        bad("X-Wing", SwitchHolder::buildHpkeParameters, e8_2.h, new d8_2("K"), hp[2], b5.S);
        bad("at least 16", hmac, 15, 10, bb_2.d, b5.S);
        bad("at least 10", hmac, 16, 9, bb_2.d, b5.S);
        bb_2[] hash = {bb_2.b, bb_2.c, bb_2.d, bb_2.e, bb_2.f};
        // Each hash in the array has its own maximum tag size, paired by index; for example, the
        // first hash with a tag size of 21 fails with "most 20".
        for (int i = 0, max[] = {20, 28, 32, 48, 64}; i < 5; i++) {
            bad("most " + max[i], hmac, 16, max[i] + 1, hash[i], b5.S);
        }
        var k16 = new e9_2(new e(new byte[16]));
        var k32 = new e9_2(new e(new byte[32]));
        var x = new x5_2(16, 32, b5.S);
        var r = new x5_2(16, 32, b5.R);
        // x and r both ask for sizes 16 and 32. Keys of the wrong length are refused for the AES
        // or the HMAC part. The b5.R parameters need an ID, and the b5.S parameters refuse one.
        bad("AES key size mismatch", key, x, k32, k32, null);
        bad("HMAC key size mismatch", key, x, k16, k16, null);
        bad("key without ID", key, r, k16, k32, null);
        bad("key with ID", key, x, k16, k32, 7);
        // The output prefix depends on the variant: no ID gives fa_2.a, while b5.R and b5.Q with
        // ID 7 give fa_2.a(7) and fa_2.b(7).
        assertArrayEquals(fa_2.a.a, px(x, k16, k32, null));
        assertArrayEquals(fa_2.a(7).a, px(r, k16, k32, 7));
        assertArrayEquals(fa_2.b(7).a, px(new x5_2(16, 32, b5.Q), k16, k32, 7));
    }

    @Test
    public void kinds6And7AfterTokenRefresh() {
        var c = new e9_2(new m0_2(new h0_2("https://a", null), "k"));
        new SwitchHolder(c, new Credential("g", "tok"), "t", this).k(new r1_2("i"));
        // The request built after the refresh carries the refreshed token "i" together with the
        // provider and tenant.
        assertEquals(Map.of("providerId", "g", "idToken", "i", "tenantId", "t"), o);
        new SwitchHolder(c, "t", "enr", this).k(new r1_2("i"));
        assertEquals(Map.of("idToken", "i", "tenantId", "t"), o);
        // An empty third argument is reported through a(Status) with status code 17087 instead of
        // a result.
        new SwitchHolder(c, "t", "", this).k(new r1_2("i"));
        assertEquals(17087, o);
    }

    static Object run(SwitchHolder h, Task t) {
        // then() chains onto the given task, and the main looper is idled so the continuation
        // finishes before the result is read.
        Task r = (Task) h.then(t);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return ((Map) r.getResult()).get("sessionInfo");
    }

    @Test
    public void integrityAndRecaptchaFallback() {
        var auth = new FirebaseAuth(null);
        var act = new RecaptchaAction("a");
        var fb = new RecaptchaFallback("/accounts:sendVerificationCode", Map.of("phoneNumber", "1"), act);
        // Three integrity outcomes: a token "i", an empty token and a failed task. Only the
        // non-empty token is used directly, giving a null recaptcha part and "i"; the other two
        // fall back to a recaptcha token formed from d5.a and action "a".
        for (String i : new String[] {"i", "", null}) {
            var src = new TaskCompletionSource();
            var t = i == null ? Tasks.forException(new Exception()) : Tasks.forResult(new StandInTokenResponse(i));
            new SwitchHolder(fb, src, auth, null, 0).onComplete(t);
            var r = (TokenResult) src.getTask().getResult();
            assertEquals("i".equals(i) ? "nulli" : d5.a + "|anull", r.recaptchaToken + r.integrityToken);
        }
        var h = new SwitchHolder(null, act, auth = new FirebaseAuth(null), fb, 28);
        var miss = Tasks.forException(new AuthException("MISSING_RECAPTCHA_TOKEN"));
        assertEquals("s", run(h, Tasks.forResult(Map.of("sessionInfo", "s"))));
        // A MISSING_RECAPTCHA_TOKEN failure is retried through the fallback request, which yields
        // "session:1".
        assertEquals("session:1", run(h, miss));
        var manager = auth.l;
        d5.a = "new"; // kind 29 refreshes the key
        assertEquals("session:1", run(h, miss));
        // The retry with a changed d5.a keeps the same manager object on the auth instance.
        assertSame(manager, auth.l);
        var other = Tasks.forException(new AuthException("INVALID_ID_TOKEN"));
        // Any other error is passed on unchanged. A type-29 holder returns that very task.
        assertSame(other.getException(), ((Task) h.then(other)).getException());
        assertSame(other, new SwitchHolder(null, manager, act, fb, 29).then(other));
    }
}
