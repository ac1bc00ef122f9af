// Stand-in for the AndroidX popup window type that the compat helpers receive: a PopupWindow.
package popup;

import android.widget.PopupWindow;

public class CompatPopupWindow extends PopupWindow {
}
