package flutterlib;

/** Resolves the engine's native library for the given API level. */
public class LibraryResolver {
    public LibraryResolver(int apiLevel) {
    }
}
