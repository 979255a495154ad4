// Stand-in for a dialog fragment: z0 hears the dismissal of dialog H0 (by default itself).
package d1;

import android.content.DialogInterface;

public class q_2 implements DialogInterface.OnDismissListener {
    public DialogInterface.OnDismissListener z0 = this;
    public DialogInterface H0;
    public boolean dismissed;

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissed = true;
    }
}
