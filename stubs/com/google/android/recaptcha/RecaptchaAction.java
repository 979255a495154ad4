// Stand-in for a reCAPTCHA action: a named action that prints as its name.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String name;

    public RecaptchaAction(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
