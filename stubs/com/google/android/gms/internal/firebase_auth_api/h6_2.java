// Stand-in for the garbage collector's reference source: a, the document keys still in use.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashSet;

public class h6_2 {
    public final HashSet a = new HashSet();
}
