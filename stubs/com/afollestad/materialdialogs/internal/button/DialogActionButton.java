// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs), built over android.app.AlertDialog.
package com.afollestad.materialdialogs.internal.button;

/** One of a dialog's three action buttons: its text, which is shown only when set. */
public final class DialogActionButton {
    public CharSequence text;
}
