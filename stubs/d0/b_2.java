// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs), built over android.app.AlertDialog.
// Sets the text of a dialog's action button.
package d0;

import android.graphics.Typeface;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

public final class b_2 {
    private b_2() {
    }

    /**
     * The text is the resource's when given, else text, else the fallback resource's (0: none).
     * font and color keep the theme's in an AlertDialog; mask is unused.
     */
    public static void J(b2.c_2 dialog, DialogActionButton button, Integer res, CharSequence text, int fallbackRes, Typeface font, Integer color, int mask) {
        CharSequence value = b2.AlertBuilder.text(dialog, res, text);
        button.text = value == null && fallbackRes != 0 ? dialog.context.getText(fallbackRes) : value;
    }
}
