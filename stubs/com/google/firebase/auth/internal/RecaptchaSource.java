// Stand-in for Firebase Auth (com.google.firebase.auth): where reCAPTCHA tokens come from.
package com.google.firebase.auth.internal;

public final class RecaptchaSource {
}
