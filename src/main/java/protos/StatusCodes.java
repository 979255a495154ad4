package protos;

import android.util.SparseArray;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.e0_2;

public final class StatusCodes {
    // "NAME" or "NAME : detail" to a Status with the code of NAME in the error table (17499, the
    // internal error, when it is not listed) and the whole text as its message.
    public static Status toStatus(String code) {
        String name = code.split(":", 2)[0].trim();
        SparseArray<String> names = e0_2.a;
        for (int i = 0; i < names.size(); i++) {
            if (names.valueAt(i).equals(name)) {
                return new Status(names.keyAt(i), code);
            }
        }
        return new Status(17499, code);
    }
}
