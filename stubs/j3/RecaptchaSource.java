// Stand-in for Firebase Auth (com.google.firebase.auth): where reCAPTCHA tokens come from.
package j3;

public final class RecaptchaSource {
}
