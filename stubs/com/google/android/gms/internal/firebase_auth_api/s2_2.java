// Stand-in for a parsed auth backend response: its fields by name.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Map;

public final class s2_2 implements l0_2 {
    public Map<String, Object> a;
}
