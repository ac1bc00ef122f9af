/*
 * Holds the score layout's root and four of its views in final fields, filled once by the
 * constructor, so callers reach them without looking each one up by id.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * View binding of the score layout: its root and the views ScoreScreen uses.
 */
public final class ScoreScreenBinding {
    public final RelativeLayout rootView;
    public final Button onlineButton;
    public final Button backButton;
    public final FrameLayout gpsPopup;
    public final ListView lv;

    public ScoreScreenBinding(RelativeLayout rootView, Button onlineButton, Button backButton, FrameLayout gpsPopup, ListView lv) {
        this.rootView = rootView;
        this.onlineButton = onlineButton;
        this.backButton = backButton;
        this.gpsPopup = gpsPopup;
        this.lv = lv;
    }
}
