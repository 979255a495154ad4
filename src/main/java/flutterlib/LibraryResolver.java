package flutterlib;

/** Resolves the engine's native library for the given API level. */
public class LibraryResolver {
    public final int apiLevel;

    public LibraryResolver(int apiLevel) {
        this.apiLevel = apiLevel;
    }
}
