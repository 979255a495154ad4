/*
 * Checks, for every ResultCallback index, that invoking it returns Done.INSTANCE and sends exactly
 * one reply, and what that reply holds for a value, a null failure, a coded error and any other
 * throwable.
 */
package result;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.util.Log;
import api.ApiError;
import api.Record;
import export.ExportError;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import network.NetworkError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import outcome.Done;
import outcome.Failure;
import outcome.Outcome;
import service.Device;
import service.ServiceError;
import service.Session;
import transfer.TransferError;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {
    // Error type of indexes 0..27 and the default (28), by initial.
    static final String KINDS = "EEAAAAAAAAAAAAAAASSSSSNNNTTXX";

    static Object reply(int index, Object value) {
        List<Object> replies = new ArrayList<>();
        assertSame(Done.INSTANCE, new ResultCallback(replies::add, index).invoke(new Outcome(value)));
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void everyIndexRepliesOnceWithValueCodedErrorOrThrowable() {
        List<Object> list = asList("a", 1L);
        // Null entries mark indexes that reply null whatever value arrives; the loop sends them
        // "dropped" and expects [null].
        Object[] values = {null, 7, null, null, null, null, null, null, null, null, "s", new Record(), null, true, null,
                null, null, null, new Session(), null, null, new Device(), list, list, list, true, "s", null, null};
        Throwable[] coded = {new ErrorData("c", "m", "d"), new ApiError("c", "m", "d"), new ServiceError("c", "m"),
                new NetworkError("c", "m"), new TransferError("c", "m", "d"), new ExportError("c", "m")};
        Throwable caused = new IllegalStateException("boom", new IOException("io"));
        // Indexes -1 and 28 both fall to the default row 28, so the default is checked twice.
        for (int index = -1; index <= 28; index++) {
            int row = index < 0 ? 28 : index;
            char kind = KINDS.charAt(row);
            String at = "index " + index;
            assertEquals(at, asList(values[row]), reply(index, values[row] == null ? "dropped" : values[row]));
            assertEquals(at, asList((Object) null), reply(index, new Failure(null)));
            // A coded error replies [code, message, details], with details only for kinds E, A and
            // T; index 17 is S, so it gets a ServiceError and expects [c, m, null].
            assertEquals(at, asList("c", "m", "EAT".indexOf(kind) < 0 ? null : "d"), reply(index, new Failure(coded["EASNTX".indexOf(kind)])));
            // Any other throwable replies its simple class name, its toString, and its cause plus
            // stack trace.
            assertEquals(at, asList("IllegalStateException", "java.lang.IllegalStateException: boom",
                    "Cause: java.io.IOException: io, Stacktrace: " + Log.getStackTraceString(caused)), reply(index, new Failure(caused)));
        }
    }
}
