/*
 * Dialog click handler that does nothing, so pressing the button only lets the dialog close.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
