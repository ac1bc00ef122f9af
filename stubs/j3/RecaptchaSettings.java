// Stand-in for Firebase Auth (com.google.firebase.auth): the reCAPTCHA settings a token request is made with.
package j3;

public final class RecaptchaSettings {
}
