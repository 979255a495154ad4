// Stand-in for the Flutter engine's native bridge; the engine is a host program that can't run here.
package io.flutter.embedding.engine;

import android.util.Log;

public class FlutterJNI {
    public boolean fontManagerPrefetched;

    // Hands a trace message to the engine's log
    public static void a(String message) {
        Log.i("FlutterJNI", message);
    }

    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
