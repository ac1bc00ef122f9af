// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
// A consent error.
package x2;

public final class e_2 {
    public final int a;

    public e_2(int code) {
        this.a = code;
    }
}
