/*
 * Handles the clickable items of the about screen with one listener class. The mode passed to the
 * constructor picks the action when the click arrives.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelreza.factorfiction.AboutScreen;

public final class AboutScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final AboutScreen screen;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AboutScreen aboutScreen = this.screen;
        // Mode 0 closes the about screen. Every other mode value opens the privacy policy page in
        // whatever app handles web links.
        switch (mode) {
            case 0:
                aboutScreen.finish();
                return;
            default:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://developer.example/privacy-policy/"));
                aboutScreen.startActivity(intent);
                return;
        }
    }

    public AboutScreenClickListener(AboutScreen aboutScreen, int i) {
        this.mode = i;
        this.screen = aboutScreen;
    }
}
