// Stand-in for the Firebase data transport runtime (com.google.android.datatransport): an object that could not be encoded.
package c4;

public final class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
