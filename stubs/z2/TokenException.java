// Stand-in for Firebase Auth (com.google.firebase.auth): a failed token refresh.
package z2;

public final class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }
}
