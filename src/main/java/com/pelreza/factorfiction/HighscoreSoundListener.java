/*
 * Load listener that plays the high-score sound as soon as its sample is ready, reading the static
 * sound state of SinglePlayerGameTerminated.
 */
package com.pelreza.factorfiction;

import android.media.SoundPool;

/**
 * Plays SinglePlayerGameTerminated's soundId[1] once that sample finishes loading, if sound is
 * on.
 */
public final class HighscoreSoundListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
        // The listener is called for every sample loaded into the pool, so the id check lets only
        // soundId[1] play, and only while sound is on.
        if (SinglePlayerGameTerminated.sound && sampleId == SinglePlayerGameTerminated.soundId[1]) {
            // Plays at 0.99 volume on both channels, with priority 1, no loop and normal speed.
            SinglePlayerGameTerminated.soundPool.play(SinglePlayerGameTerminated.soundId[1], 0.99f, 0.99f, 1,
                    0, 1.0f);
        }
    }
}
