// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): no sign-in service; a test signs a player in.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}
