// Stand-in for the hand-off to the background Dart runner (the Flutter engine, not run here): records the intent, counts the latch down.
package a2;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class c_2 implements Runnable {
    public static final List<Intent> handled = new ArrayList<>();
    final int mode;
    final Intent intent;
    final CountDownLatch latch;

    public c_2(int mode, Intent intent, CountDownLatch latch) {
        this.mode = mode;
        this.intent = intent;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            if (mode == 15) handled.add(intent);
        } finally {
            latch.countDown();
        }
    }
}
