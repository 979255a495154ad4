// Stand-in for a fragment manager: A() runs the pending actions, telling whether any ran.
package d1;

import java.util.ArrayList;

public class j0_2 {
    public final ArrayList<Runnable> a = new ArrayList<>();

    public boolean A(boolean allowStateLoss) {
        boolean ran = !a.isEmpty();
        while (!a.isEmpty()) a.remove(0).run();
        return ran;
    }
}
