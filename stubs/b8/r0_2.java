// Stand-in for the measurement logger: one Level per priority.
package b8;

import android.util.Log;

public class r0_2 extends Component {
    public final Level f = new Level(Log.ERROR), O = new Level(Log.WARN), S = new Level(Log.DEBUG),
            R = new Level(Log.VERBOSE), T = new Level(Log.VERBOSE);

    public r0_2(o1_2 a) {
        super(a);
    }
}
