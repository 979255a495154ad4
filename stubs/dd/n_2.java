// Stand-in for a queued work item: its intent; a() completes it.
package dd;

import android.content.Intent;

public interface n_2 {
    Intent getIntent();

    void a();
}
