// Stand-in for Firebase platform info (com.google.firebase.platforminfo): the process-wide library version registrar.
package n4;

public final class c_2 {
    /** The one registrar, made on first use. */
    public static volatile c_2 b;
}
