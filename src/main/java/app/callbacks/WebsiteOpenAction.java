/*
 * Kotlin callback for the what's-new button of the update dialog, opening the developer's quiz
 * category page in any app that handles web links.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.pelreza.factorfiction.MainScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WebsiteOpenAction extends Lambda implements Function1 {
    public final MainScreenActivity activity;

    public WebsiteOpenAction(MainScreenActivity mainScreenActivity) {
        super(1);
        this.activity = mainScreenActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://developer.example/category/fact-or-fiction-quiz/"));
        this.activity.startActivity(intent);
        // Returns Unit because the dialog library expects a Kotlin function result.
        return Unit.INSTANCE;
    }
}
