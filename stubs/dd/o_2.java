// Stand-in for a job work item of p_2; a() completes it on the running job.
package dd;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;

public class o_2 implements n_2 {
    final p_2 p;
    final JobWorkItem item;

    public o_2(p_2 p, JobWorkItem item) {
        this.p = p;
        this.item = item;
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    @Override
    public void a() {
        synchronized (p.b) {
            JobParameters params = p.c;
            if (params != null) params.completeWork(item);
        }
    }
}
