// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs), built over android.app.AlertDialog.
// The dialog under its short names; the one object is also an AlertBuilder.
package b2;

import android.content.Context;
import android.graphics.Typeface;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class c_2 extends AlertBuilder {
    /** The neutral button's click callbacks. */
    public final List<Function1> m = neutralCallbacks;
    /** The buttons' font; null keeps the theme's. */
    public Typeface e;

    public c_2(Context context) {
        super(context);
    }

    public static void g(c_2 dialog, Integer res, String text, int mask) {
        setTitle(dialog, res, text, mask);
    }

    public static void d(c_2 dialog, Integer res, CharSequence text, int mask) {
        setMessage(dialog, res, text, mask);
    }

    public static void a(c_2 dialog, Float radius) {
        setElevation(dialog, radius);
    }

    public static void b(c_2 dialog, Integer res) {
        setIcon(dialog, res);
    }

    public static void f(c_2 dialog, Integer res, Function1 callback) {
        setPositiveButton(dialog, res, callback);
    }

    public static void e(c_2 dialog, Integer res, Function1 callback, int mask) {
        setNegativeButton(dialog, res, callback, mask);
    }
}
