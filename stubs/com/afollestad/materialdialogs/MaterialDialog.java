// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs), built over android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.utils.DialogsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Collects a dialog's title, message, icon and buttons; show() builds and shows an AlertDialog.
 * Each button click calls its callbacks with this dialog. A text is the resource's when a resource
 * is given, else the text itself.
 */
public class MaterialDialog {
    public final Context windowContext;
    public final DialogActionButton positiveButton = new DialogActionButton();
    public final DialogActionButton negativeButton = new DialogActionButton();
    public final DialogActionButton neutralButton = new DialogActionButton();
    /** The neutral button's click callbacks. */
    public final List<Function1> neutralListeners = new ArrayList<>();
    /** The buttons' font; null keeps the theme's. */
    public Typeface buttonFont;
    private CharSequence title;
    private CharSequence message;
    private Integer icon;
    private Function1 onPositive;
    private Function1 onNegative;

    public MaterialDialog(Context windowContext) {
        this.windowContext = windowContext;
    }

    public MaterialDialog title(Integer res, String text) {
        title = DialogsKt.resolveText(this, res, text);
        return this;
    }

    /** applySettings, the message view's settings, has no AlertDialog counterpart and is not used. */
    public MaterialDialog message(Integer res, CharSequence text, Function1 applySettings) {
        message = DialogsKt.resolveText(this, res, text);
        return this;
    }

    /** An AlertDialog has no corner radius to set, so the value is not used. */
    public MaterialDialog cornerRadius(Float literalDp, Integer res) {
        return this;
    }

    /** Only a resource icon is shown; drawable is not used. */
    public MaterialDialog icon(Integer res, Drawable drawable) {
        icon = res;
        return this;
    }

    public MaterialDialog positiveButton(Integer res, CharSequence text, Function1 click) {
        positiveButton.text = DialogsKt.resolveText(this, res, text);
        onPositive = click;
        return this;
    }

    public MaterialDialog negativeButton(Integer res, CharSequence text, Function1 click) {
        negativeButton.text = DialogsKt.resolveText(this, res, text);
        onNegative = click;
        return this;
    }

    /**
     * Returns the AlertDialog it builds, whereas the library's show() returns the MaterialDialog
     * itself.
     */
    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(windowContext).setTitle(title).setMessage(message);
        if (icon != null) {
            builder.setIcon(icon);
        }
        if (positiveButton.text != null) {
            builder.setPositiveButton(positiveButton.text, clicks(onPositive));
        }
        if (negativeButton.text != null) {
            builder.setNegativeButton(negativeButton.text, clicks(onNegative));
        }
        if (neutralButton.text != null) {
            builder.setNeutralButton(neutralButton.text, (d, which) -> {
                for (Function1 callback : neutralListeners) {
                    callback.invoke(this);
                }
            });
        }
        return builder.show();
    }

    private DialogInterface.OnClickListener clicks(Function1 callback) {
        return (d, which) -> {
            if (callback != null) {
                callback.invoke(this);
            }
        };
    }
}
