// Stand-in for the garbage-collection scheduler (DispatchRunnable case 12): a has run, b queue, c collector, d next run, e references.
package com.google.android.gms.common.api.internal;

public class k_2 {
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}
