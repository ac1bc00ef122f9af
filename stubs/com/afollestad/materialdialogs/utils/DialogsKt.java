// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs), built over android.app.AlertDialog:
// sets the texts of a dialog.
package com.afollestad.materialdialogs.utils;

import android.graphics.Typeface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;

public final class DialogsKt {
    private DialogsKt() {
    }

    /** The resource's text when a resource is given, else the text itself. */
    public static CharSequence resolveText(MaterialDialog dialog, Integer res, CharSequence text) {
        return res != null ? dialog.windowContext.getText(res) : text;
    }

    /**
     * The button's text is the resource's when given, else text, else the fallback resource's (0:
     * none). typeface and textColor keep the theme's in an AlertDialog.
     */
    public static void populateText(MaterialDialog dialog, DialogActionButton button, Integer textRes, CharSequence text,
                                    int fallback, Typeface typeface, Integer textColor) {
        CharSequence value = resolveText(dialog, textRes, text);
        button.text = value == null && fallback != 0 ? dialog.windowContext.getText(fallback) : value;
    }
}
