// Stand-in for Firebase platform info (com.google.firebase.platforminfo): the library version component.
package n4;

public final class f_2 {
    private f_2() {
    }

    /** Reads a library's version from the app's context. */
    public interface a_2 {
        String b(android.content.Context context);
    }
}
