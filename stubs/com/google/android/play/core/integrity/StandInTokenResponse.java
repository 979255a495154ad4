// Stand-in for the Play Integrity service's answer, which can't be had here: a response carrying a given token.
package com.google.android.play.core.integrity;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class StandInTokenResponse extends IntegrityTokenResponse {
    private final String token;

    public StandInTokenResponse(String token) {
        this.token = token;
    }

    @Override
    public String token() {
        return token;
    }

    @Override
    public Task<Integer> showDialog(Activity activity, int type) {
        return Tasks.forException(new IllegalStateException("No Play Store to show the dialog"));
    }
}
