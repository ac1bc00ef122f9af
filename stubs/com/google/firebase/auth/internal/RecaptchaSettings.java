// Stand-in for Firebase Auth (com.google.firebase.auth): the reCAPTCHA settings a token request is made with,
// and the call that goes ahead with the token; the library hands in the real call.
package com.google.firebase.auth.internal;

public abstract class RecaptchaSettings implements RecaptchaCallWrapper {
}
