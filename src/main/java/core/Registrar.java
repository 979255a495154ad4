package core;

// Registers the auth component for an app.
public final class Registrar {
    public final Object app;

    public Registrar(Object app) {
        this.app = app;
    }
}
