// Stand-in for the Material Dialogs library (com.afollestad.materialdialogs), built over android.app.AlertDialog.
package b2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Collects a dialog's title, message, icon and buttons; show() builds and shows an AlertDialog.
 * Each button click calls its callbacks with this builder. The int mask arguments of the static
 * setters are unused.
 */
public class AlertBuilder {
    public final Context context;
    public final DialogActionButton positive = new DialogActionButton();
    public final DialogActionButton negative = new DialogActionButton();
    public final DialogActionButton neutral = new DialogActionButton();
    protected final List<Function1> neutralCallbacks = new ArrayList<>();
    private CharSequence title;
    private CharSequence message;
    private Integer icon;
    private Function1 onPositive;
    private Function1 onNegative;

    public AlertBuilder(Context context) {
        this.context = context;
    }

    /** The resource's text when a resource is given, else the text itself. */
    public static CharSequence text(AlertBuilder dialog, Integer res, CharSequence text) {
        return res != null ? dialog.context.getText(res) : text;
    }

    public static void setTitle(AlertBuilder dialog, Integer res, CharSequence text, int mask) {
        dialog.title = text(dialog, res, text);
    }

    public static void setMessage(AlertBuilder dialog, Integer res, CharSequence text, int mask) {
        dialog.message = text(dialog, res, text);
    }

    /** An AlertDialog has no corner radius or elevation to set, so the value is not used. */
    public static void setElevation(AlertBuilder dialog, Float radius) {
    }

    public static void setIcon(AlertBuilder dialog, Integer res) {
        dialog.icon = res;
    }

    public static void setPositiveButton(AlertBuilder dialog, Integer res, Function1 callback) {
        dialog.positive.text = text(dialog, res, null);
        dialog.onPositive = callback;
    }

    public static void setNegativeButton(AlertBuilder dialog, Integer res, Function1 callback, int mask) {
        dialog.negative.text = text(dialog, res, null);
        dialog.onNegative = callback;
    }

    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (icon != null) {
            builder.setIcon(icon);
        }
        if (positive.text != null) {
            builder.setPositiveButton(positive.text, clicks(onPositive));
        }
        if (negative.text != null) {
            builder.setNegativeButton(negative.text, clicks(onNegative));
        }
        if (neutral.text != null) {
            builder.setNeutralButton(neutral.text, (d, which) -> {
                for (Function1 callback : neutralCallbacks) {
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
