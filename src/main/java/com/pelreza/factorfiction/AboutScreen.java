/*
 * About screen in the chosen language. It wires back and privacy to AboutScreenClickListener with
 * kinds 0 and 1, and the story button to ButtonClickListener with kind 0.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.ads.LocaleContextWrapper;
import app.callbacks.AboutScreenClickListener;
import app.callbacks.ButtonClickListener;

/**
 * About the game: back, the privacy policy and the developer's story.
 */
public class AboutScreen extends Activity {

    @Override
    protected void attachBaseContext(Context base) {
        // The wrapping must happen here, before onCreate loads any layout or string, so the screen
        // shows the language stored under "stats".
        super.attachBaseContext(LocaleContextWrapper.wrap(base, LocaleContextWrapper.language(base)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        findViewById(R.id.btn_back).setOnClickListener(new AboutScreenClickListener(this, 0));
        findViewById(R.id.bt_privacy).setOnClickListener(new AboutScreenClickListener(this, 1));
        findViewById(R.id.bt_story).setOnClickListener(new ButtonClickListener(this, 0));
    }
}
