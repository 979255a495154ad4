// Stand-in for the measurement scheduler: runs tasks in order on its own worker thread.
package b8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class m1_2 extends Component {
    public final ExecutorService w = Executors.newSingleThreadExecutor();

    public m1_2(o1_2 a) {
        super(a);
    }

    public void t(Runnable r) {
        w.execute(r);
    }
}
