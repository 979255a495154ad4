// Stand-in for client callbacks; l receives connection results.
package com.google.android.gms.common.api.internal;

public class c0_2 {
    public final ResultListener l = new ResultListener();
}
