/*
 * Dialog button listener that does nothing, so a press only dismisses the dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
    }
}
