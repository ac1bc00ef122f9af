// Stand-in for the Firebase data transport runtime (com.google.android.datatransport): an object that could not be encoded.
package com.google.firebase.encoders;

public final class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
