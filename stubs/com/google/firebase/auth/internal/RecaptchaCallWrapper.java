// Stand-in for Firebase Auth (com.google.firebase.auth): a call that goes ahead once a reCAPTCHA token is known.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;

public interface RecaptchaCallWrapper {
    Task<?> call(String recaptchaToken);
}
