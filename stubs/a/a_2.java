// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs), built over android.app.AlertDialog.
// Finds a dialog's action buttons.
package a;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

public final class a_2 {
    private a_2() {
    }

    /** which: 1 positive, 2 negative, 3 neutral. */
    public static DialogActionButton o(b2.c_2 dialog, int which) {
        return which == 1 ? dialog.positive : which == 2 ? dialog.negative : dialog.neutral;
    }

    /** Whether the button is shown, that is, has text. */
    public static boolean r(DialogActionButton button) {
        return button.text != null;
    }
}
