package platform;

import loader.EngineLoader;

// Holds the engine loader whose fonts DispatchRunnable type 21 prefetches.
public class LoaderHolder {
    public final EngineLoader loader;

    public LoaderHolder(EngineLoader loader) {
        this.loader = loader;
    }
}
