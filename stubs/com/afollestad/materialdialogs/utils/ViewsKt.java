// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs): whether an action button shows.
package com.afollestad.materialdialogs.utils;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

public final class ViewsKt {
    private ViewsKt() {
    }

    /** A button is shown when it has text. */
    public static boolean isVisible(DialogActionButton button) {
        return button.text != null;
    }
}
