package callbacks;

import app.sync.SwitchHolder;
import com.google.android.gms.internal.firebase_auth_api.c0_2;
import com.google.android.gms.internal.firebase_auth_api.l0_2;
import com.google.android.gms.internal.firebase_auth_api.s0_2;
import core.Mode;

// Kind 6 holds the registrar's app and mode. Kind 22 takes an auth backend answer for its owner:
// the response goes to the callback, an error code to the owner's zza_3.
public final class Callback implements s0_2 {
    public final Object owner;
    public final Object target;

    public Callback(int kind, Object app, Mode mode) {
        owner = app;
        target = mode;
    }

    public Callback(SwitchHolder owner, c0_2 callback, int kind, boolean unused) {
        this.owner = owner;
        target = callback;
    }

    @Override
    public void k(l0_2 response) {
        ((c0_2) target).b(response);
    }

    @Override
    public void zza_3(String code) {
        ((SwitchHolder) owner).zza_3(code);
    }
}
