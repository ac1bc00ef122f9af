/*
 * Builds a context whose resource lookups use a chosen language code, and reads that code from the
 * "stats" preferences.
 */
package app.ads;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import com.pelreza.factorfiction.R;

import java.util.Locale;

/**
 * A context whose resources use the chosen language, for a screen to attach before it loads any
 * resource.
 */
public final class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static LocaleContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the process-wide default locale, so formatting that relies on
        // Locale.getDefault follows the chosen language too.
        Locale.setDefault(locale);
        // The configuration is copied before it is changed, so the base context's own
        // configuration stays as it was.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return new LocaleContextWrapper(context.createConfigurationContext(config));
    }

    /**
     * The language stored in "stats", or the device's when none has been chosen yet.
     */
    public static String language(Context context) {
        // A missing "language" entry reads as the empty string, which means no choice has been
        // stored.
        String language = context.getSharedPreferences("stats", Context.MODE_PRIVATE).getString("language", "");
        // Screens call this with the unwrapped base context, so device_language is resolved in the
        // device's own configuration.
        return language.equals("") ? context.getResources().getString(R.string.device_language) : language;
    }
}
