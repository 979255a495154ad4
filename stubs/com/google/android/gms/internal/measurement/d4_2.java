// Stand-in for the measurement library's flag-loader hook, called before each flag check.
package com.google.android.gms.internal.measurement;

public final class d4_2 {
    // The flags are read directly from the config here, so there is nothing to load
    public static void a() {
    }
}
