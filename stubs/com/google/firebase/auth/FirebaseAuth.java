// Stand-in for the auth client, whose sign-in service can't be had here: the signed-in user is set through updateUser.
package com.google.firebase.auth;

import appcore.AppInstance;
import authlisteners.AuthStateHandler;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import recaptcha.RecaptchaManager;
import runners.ListenerTask;

public class FirebaseAuth {
    public final AppInstance a;
    // Id-token listeners.
    public final List<AuthStateHandler> b = new CopyOnWriteArrayList<>();
    // Auth-state listeners.
    public final List<AuthStateHandler> c = new CopyOnWriteArrayList<>();
    // Runs the listener calls.
    public Executor z = Runnable::run;
    public RecaptchaManager l;
    // The signed-in user's fields (uid, idToken ...), or null.
    public volatile Map<String, Object> user;

    public FirebaseAuth(AppInstance app) {
        a = app;
    }

    public synchronized RecaptchaManager v() {
        return l;
    }

    // A user with another uid (or none) is an auth-state change; every update is an id-token change.
    public void updateUser(Map<String, Object> newUser) {
        Object before = user == null ? null : user.get("uid");
        user = newUser;
        if (!Objects.equals(before, newUser == null ? null : newUser.get("uid"))) {
            for (AuthStateHandler handler : c) {
                z.execute(new ListenerTask(this, handler, 29, false));
            }
        }
        for (AuthStateHandler handler : b) {
            z.execute(new ListenerTask(this, handler, 28, false));
        }
    }
}
