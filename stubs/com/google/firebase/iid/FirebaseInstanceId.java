// Stand-in for the instance-id client; holds the shared store made when the class initializes.
package com.google.firebase.iid;

import p1.i0_2;

public class FirebaseInstanceId {
    public static i0_2 i = new i0_2();
}
