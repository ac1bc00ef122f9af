// Stand-in for Firebase Auth (com.google.firebase.auth.internal): only the static field the
// reCAPTCHA continuation reads.
package com.google.firebase.auth.internal;

public final class RecaptchaActivity {
    public static RecaptchaSource c;

    private RecaptchaActivity() {
    }
}
