package ui;

// Holds a runnable that runs once; DispatchRunnable type 6 clears it after it ran.
public class OneShotRunnable {
    public Runnable pending;

    public OneShotRunnable(Runnable pending) {
        this.pending = pending;
    }
}
