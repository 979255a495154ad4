// Stand-in for the job engine of a service: a the service, b its lock, c the running job's parameters.
package dd;

import android.app.job.JobParameters;
import android.content.Context;

public class p_2 {
    public final Context a;
    public final Object b = new Object();
    public JobParameters c;

    public p_2(Context a) {
        this.a = a;
    }
}
