// Stand-in for Firebase A/B Testing (com.google.firebase.abt): experiments that could not be updated.
package a3;

public final class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
