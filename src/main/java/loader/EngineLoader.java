package loader;

import io.flutter.embedding.engine.FlutterJNI;

// Loads the Flutter engine through its JNI bridge.
public class EngineLoader {
    public final FlutterJNI flutterJNI;

    public EngineLoader(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
