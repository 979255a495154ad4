// Stand-in for the core plugin's shared state: custom auth domains per app and the shared pool.
package io.flutter.plugins.firebase.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface FlutterFirebasePlugin {
    Map<String, String> customAuthDomain = new ConcurrentHashMap<>();
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
