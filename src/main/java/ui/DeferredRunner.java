package ui;

// Work put off until runDeferred is called for it.
public class DeferredRunner {
    private final Runnable work;

    public DeferredRunner(Runnable work) {
        this.work = work;
    }

    public static void runDeferred(DeferredRunner runner) {
        runner.work.run();
    }
}
