// Stand-in for Firebase common (com.google.firebase.FirebaseException): a Firebase failure, such as a failed token refresh.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
