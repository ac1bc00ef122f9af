/*
 * Positive-button callback of the new-game dialog: opens the game's store listing through a
 * chooser and logs a NEW_GAME event carrying the game's title.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelreza.factorfiction.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DownloadAction extends Lambda implements Function1 {
    public final NewGameProvider.NewGame newGame;
    public final NewGameProvider provider;

    public DownloadAction(NewGameProvider.NewGame newGame, NewGameProvider provider) {
        super(1);
        this.newGame = newGame;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object dialog) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + this.newGame.packageName));
        this.provider.context.startActivity(Intent.createChooser(intent, this.provider.context.getResources().getString(R.string.download_with)));
        Bundle bundle = new Bundle();
        bundle.putString("GAME",newGame.title);
        this.provider.analytics.logEvent(bundle,"NEW_GAME");
        return Unit.INSTANCE;
    }
}
