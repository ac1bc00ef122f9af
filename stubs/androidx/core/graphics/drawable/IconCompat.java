// Stand-in for AndroidX Core (androidx.core.graphics.drawable): an icon held as its type and data,
// convertible to and from android.graphics.drawable.Icon.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Icon;

public class IconCompat {
    /** Icon.TYPE_RESOURCE, TYPE_URI or TYPE_URI_ADAPTIVE_BITMAP, or -1 for a wrapped platform Icon. */
    public final int mType;
    /** The package (resource), URI string (uri types) or platform Icon (-1). */
    public Object mObj1;
    /** The resource id of a resource icon. */
    public int mInt1;

    public IconCompat(int type) {
        this.mType = type;
    }

    /** resources is unused here: the package and id identify the resource. */
    public static IconCompat createWithResource(Resources resources, String pkg, int resId) {
        // A resource id of 0 is accepted here, unlike AndroidX, whose createWithResource throws
        // IllegalArgumentException for it.
        IconCompat icon = new IconCompat(Icon.TYPE_RESOURCE);
        icon.mObj1 = pkg;
        icon.mInt1 = resId;
        return icon;
    }

    public static final class Api23Impl {
        private Api23Impl() {
        }

        public static int getType(Icon icon) {
            return icon.getType();
        }

        public static String getResPackage(Icon icon) {
            return icon.getResPackage();
        }

        public static int getResId(Icon icon) {
            return icon.getResId();
        }

        public static android.net.Uri getUri(Icon icon) {
            return icon.getUri();
        }

        public static Icon toIcon(IconCompat icon, Context context) {
            switch (icon.mType) {
                case -1:
                    return (Icon) icon.mObj1;
                case Icon.TYPE_RESOURCE:
                    return Icon.createWithResource((String) icon.mObj1, icon.mInt1);
                case Icon.TYPE_URI:
                    return Icon.createWithContentUri((String) icon.mObj1);
                case Icon.TYPE_URI_ADAPTIVE_BITMAP:
                    return Icon.createWithAdaptiveBitmapContentUri((String) icon.mObj1);
                default:
                    throw new IllegalArgumentException("Unknown icon type " + icon.mType);
            }
        }
    }
}
