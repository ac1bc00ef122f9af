// Stand-in for Firebase App Check (com.google.firebase.appcheck): a token result, with the error
// that came with it, if any.
package com.google.firebase.appcheck;

public final class AppCheckTokenResult {
    private final String token;
    private final Exception error;

    public AppCheckTokenResult(String token, Exception error) {
        this.token = token;
        this.error = error;
    }

    public String getToken() {
        return token;
    }

    public Exception getError() {
        return error;
    }
}
