/*
 * Checks the release pass of InstanceManager run through DispatchRunnable index 28. It drops
 * instances whose weak references were enqueued, tells Dart through the removeStrongReference
 * channel and reposts itself; after stop() it does none of this.
 */
package app.tasks;

import static java.util.Arrays.asList;
import static java.util.Collections.singleton;
import static org.junit.Assert.*;

import channel.StandardCodec;
import io.flutter.embedding.engine.dart.DartMessenger;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import webview.InstanceManager;
import webview.InstanceManagerApi;
import webview.WeakInstanceRef;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableWebViewTest {
    @Test
    public void case28RemovesCollectedInstancesTellsDartAndReposts() {
        DartMessenger messenger = new DartMessenger();
        InstanceManager manager = new InstanceManager(new InstanceManagerApi(messenger));
        List<Object> removed = new ArrayList<>();
        messenger.setDartHandler("dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                StandardCodec.INSTANCE, (message, sink) -> removed.add(message));
        long gone = manager.addHostCreatedInstance(new Object());
        long stays = manager.addHostCreatedInstance(new Object());
        manager.weakInstances.get(gone).enqueue();
        // The manager never registered this reference, so only the identifier of gone may reach
        // Dart.
        new WeakInstanceRef(new Object(), manager.referenceQueue).enqueue();
        // Removing the already posted release task lets the hasCallbacks check below prove that
        // the run reposted it.
        manager.handler.removeCallbacks(manager.releaseTask);
        new DispatchRunnable(manager, 28).run();
        // Each removal sends one message whose argument list holds the removed identifier.
        assertEquals(asList(asList(gone)), removed);
        assertEquals(singleton(stays), manager.weakInstances.keySet());
        assertEquals(singleton(stays), manager.strongInstances.keySet());
        assertTrue(manager.handler.hasCallbacks(manager.releaseTask));

        manager.stop();
        manager.weakInstances.get(stays).enqueue();
        new DispatchRunnable(manager, 28).run();
        assertEquals(1, removed.size());
        assertEquals(singleton(stays), manager.strongInstances.keySet());
        assertFalse(manager.handler.hasCallbacks(manager.releaseTask));
    }
}
