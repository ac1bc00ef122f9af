package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;
import android.text.TextPaint;

import popup.CompatPopupWindow;

public final class ViewApiHelper {
    /**
     * The arguments come in the reverse order of Icon.createWithResource: resource id first, then
     * the package.
     */
    public static Icon createIconWithResource(int resId, String packageName) {
        return Icon.createWithResource(packageName, resId);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence text, int width, TextPaint paint, int height) {
        return StaticLayout.Builder.obtain(text, 0, width, paint, height);
    }

    /**
     * Returned as Object, so callers must cast it to AppOpsManager.
     */
    public static Object getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /**
     * Changes the passed Icon itself. A null list clears its tint.
     */
    public static void setIconTint(Icon icon, ColorStateList tint) {
        icon.setTintList(tint);
    }

    public static void clearEnterTransition(CompatPopupWindow fragment) {
        fragment.setEnterTransition(null);
    }
}
