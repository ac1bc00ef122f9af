// Stand-in for Firebase Auth (com.google.firebase.auth): the signed-in user's token state, with its refresher.
package com.google.firebase.auth.internal;

public final class TokenHolder {
    public final TokenRefresher refresher;

    public TokenHolder(TokenRefresher refresher) {
        this.refresher = refresher;
    }
}
