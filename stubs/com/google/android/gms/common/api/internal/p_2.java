// Stand-in for a task owner (only handed in).
package com.google.android.gms.common.api.internal;

public class p_2 {
}
