package jobs;

// A job held until it is performed.
public class PendingJob {
    private final Runnable job;

    public PendingJob(Runnable job) {
        this.job = job;
    }

    public void perform() {
        job.run();
    }
}
