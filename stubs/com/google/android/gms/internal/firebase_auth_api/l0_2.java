// Stand-in for an auth backend response.
package com.google.android.gms.internal.firebase_auth_api;

public interface l0_2 {
}
