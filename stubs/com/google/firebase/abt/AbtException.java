// Stand-in for Firebase A/B Testing (com.google.firebase.abt): experiments that could not be updated.
package com.google.firebase.abt;

public final class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
