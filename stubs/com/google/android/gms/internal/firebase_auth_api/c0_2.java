// Stand-in for the result callback of an auth call.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public interface c0_2 {
    void a(Status failure);

    void b(Object response);
}
