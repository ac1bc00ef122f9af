/*
 * Static wrappers that each forward one call to a platform API: clearing a popup's exit
 * transition, checking a permission, looking up the notification service, setting drawable layout
 * direction, routing audio, setting a media description uri, querying the cleartext policy and
 * limiting text layout lines.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.net.Uri;
import android.security.NetworkSecurityPolicy;
import android.text.StaticLayout;
import android.widget.PopupWindow;

public final class PlatformHelper {
    public static void clearExitTransition(PopupWindow popupWindow) {
        popupWindow.setExitTransition(null);
    }

    public static int checkUpdateStatsPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling app.
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static Object getNotificationManager(Context context) {
        // Returned as Object, so the caller must cast it before use.
        return context.getSystemService(NotificationManager.class);
    }

    public static void setLayoutDirection(Drawable drawable, int layoutDirection) {
        drawable.setLayoutDirection(layoutDirection);
    }

    public static void setPreferredDevice(AudioTrack track, AudioDeviceInfo info) {
        track.setPreferredDevice(info);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void isCleartextPermitted(NetworkSecurityPolicy policy) {
        policy.isCleartextTrafficPermitted();
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }
}
