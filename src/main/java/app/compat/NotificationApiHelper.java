/*
 * Static one-line wrappers around platform setters: clearing a notification's bubble metadata,
 * setting stable window insets, and making a popup window not touch-modal.
 */
package app.compat;

import android.app.Notification;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.widget.PopupWindow;

public final class NotificationApiHelper {
    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static void disableTouchModal(PopupWindow popupWindow) {
        popupWindow.setTouchModal(false);
    }
}
