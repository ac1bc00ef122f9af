// Stand-in for Firebase Auth (com.google.firebase.auth): the signed-in user's token state, with its refresher.
package r2;

import j3.TokenRefresher;

public final class TokenHolder {
    public final TokenRefresher refresher;

    public TokenHolder(TokenRefresher refresher) {
        this.refresher = refresher;
    }
}
