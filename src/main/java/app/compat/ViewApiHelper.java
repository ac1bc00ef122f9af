/*
 * Static wrappers for platform graphics and view calls: building a resource icon, obtaining a
 * StaticLayout builder, fetching the AppOpsManager, tinting an icon and clearing a popup's enter
 * transition.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.PopupWindow;

public final class ViewApiHelper {
    public static Icon createIconWithResource(int resId, String packageName) {
        // The parameter order is reversed relative to Icon.createWithResource, which takes the
        // package name first.
        return Icon.createWithResource(packageName, resId);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence text, int end, TextPaint paint, int width) {
        // Layout always starts at index 0, so end is both the exclusive end index and the number
        // of characters laid out.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static Object getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static void setIconTint(Icon icon, ColorStateList tint) {
        icon.setTintList(tint);
    }

    public static void clearEnterTransition(PopupWindow popupWindow) {
        popupWindow.setEnterTransition(null);
    }
}
