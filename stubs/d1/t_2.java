// Stand-in for a fragment: n0 is its host context, h() returns it.
package d1;

import android.content.Context;

public class t_2 {
    public Context n0;

    public Context h() {
        return n0;
    }
}
