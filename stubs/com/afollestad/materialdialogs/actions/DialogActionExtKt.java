// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs): finds a dialog's action buttons.
package com.afollestad.materialdialogs.actions;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;

public final class DialogActionExtKt {
    private DialogActionExtKt() {
    }

    public static DialogActionButton getActionButton(MaterialDialog dialog, WhichButton which) {
        switch (which) {
            case POSITIVE:
                return dialog.positiveButton;
            case NEGATIVE:
                return dialog.negativeButton;
            default:
                return dialog.neutralButton;
        }
    }
}
