// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs): a dialog's three action buttons.
package com.afollestad.materialdialogs;

public enum WhichButton {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
