// Stand-in for the batch-upload scheduler of o1_2.a0: a JobScheduler job with a minimum latency.
package b8;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public class UploadScheduler extends Component {
    public UploadScheduler(o1_2 a) {
        super(a);
    }

    public void o(long latency) {
        Context c = ((o1_2) a).a;
        c.getSystemService(JobScheduler.class).schedule(new JobInfo.Builder(1,
                new ComponentName(c, "com.google.android.gms.measurement.AppMeasurementJobService"))
                .setMinimumLatency(latency).build());
    }
}
