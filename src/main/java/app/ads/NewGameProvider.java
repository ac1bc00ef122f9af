/*
 * Builds promotion entries for other apps and shows them in a dialog. The constructor records the
 * current year, then turns the two given ids into firstGame and secondGame through createNewGame;
 * the year must be set first because several descriptions format it in. showNewGameDialog shows
 * one entry in a MaterialDialog whose Yes button runs DownloadAction, opening the store listing
 * and logging through the kind-0 DispatchHandler, and whose Later button runs the no-op
 * LaterAction. NewGame is the immutable value holding id, texts, package name and icon resource.
 */
package app.ads;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelreza.factorfiction.MainScreenActivity;
import com.pelreza.factorfiction.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class NewGameProvider {

    /**
     * The activity passed in, used for string lookup, building the dialog and starting the store
     * chooser.
     */
    public final Context context;
    /**
     * Kind-0 DispatchHandler wrapping FirebaseAnalytics; DownloadAction logs through it.
     */
    public final DispatchHandler analytics;
    /**
     * Year from the default Calendar as a decimal string; the constructor replaces the empty
     * default before any NewGame is built.
     */
    public String currentYear="";
    /**
     * Built in the constructor from the primary id; secondGame comes from the secondary id.
     */
    public NewGame firstGame;
    public NewGame secondGame;

    public NewGameProvider(MainScreenActivity activity,int primaryNewGameId,int secondaryNewGameId) {
        this.context = activity;
        analytics = new DispatchHandler(context);
        currentYear=String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        firstGame = createNewGame(primaryNewGameId);
        secondGame = createNewGame(secondaryNewGameId);
    }

    public final void showNewGameDialog(final NewGame game) {
        // Ids of 10 and above get the new_app wording, lower ids the new-game wording: id 11 uses
        // new_app and new_app_description, id 9 uses new_game_title. The title or description is
        // the format argument.
        final String message = (game.gameId >=10) ? context.getString(R.string.new_app, game.title) : context.getString(R.string.new_game_title, game.title);
        final String description = (game.gameId>=10) ? context.getString(R.string.new_app_description,game.description) : context.getString(R.string.new_game_description,game.description);



        MaterialDialog dialog = new MaterialDialog(context);
        dialog.title(null, message);
        dialog.message(null, description, null);
        dialog.cornerRadius(16.0F, null);
        dialog.icon(game.icon, null);
        // Yes runs a DownloadAction bound to this game and provider; Later runs the shared no-op.
        dialog.positiveButton(R.string.yes, null, new DownloadAction(game, this));
        dialog.negativeButton(R.string.later, null, LaterAction.INSTANCE);
        dialog.show();

    }

    public final NewGame createNewGame(final int gameId) {
        // Starts from the hangman entry (id 1), so an id with no case, such as 0, 13 or a
        // negative, still returns that entry rather than null.
        String title = context.getString(R.string.educational_hangman_title);
        String description=context.getString(R.string.educational_hangman_description_newgame);

        NewGame newGame = new NewGame(1,title,description, "com.kremala_new", R.drawable.newgame_kremala);

        switch (gameId) {
            case 1:
                title = context.getString(R.string.educational_hangman_title);
                description=context.getString(R.string.educational_hangman_description_newgame);
                // Same values as the default, so id 1 and unknown ids give equal NewGame objects.
                newGame = new NewGame(1, title, description, "com.kremala_new", R.drawable.newgame_kremala);

                break;
            case 2:
                title= context.getString(R.string.eureka_title);
                // Ids 2, 3, 4, 5 and 10 insert currentYear into the description; the others use
                // fixed text.
                description= context.getString(R.string.eureka_description_newgame,currentYear);
                newGame = new NewGame(2, title, description, "com.pelreza.eureka2017", R.drawable.newgame_eureka);

                break;
            case 3:
                title= context.getString(R.string.factorfiction_title);
                description= context.getString(R.string.factorfiction_description_newgame, currentYear);
                newGame = new NewGame(3, title, description,"com.pelreza.factorfiction", R.drawable.newgame_factorfiction);
                break;
            case 4:
                title=context.getString(R.string.quizofknowledge_title);
                description=context.getString(R.string.quizofknowledge_description_newgame,currentYear);
                newGame = new NewGame(4, title, description,"com.pelreza.triviaquiz2015", R.drawable.newgame_trivial);
                break;
            case 5:
                title=context.getString(R.string.getrich_title);
                description=context.getString(R.string.getrich_description_newgame,currentYear);
                newGame = new NewGame(5, title, description,"com.ekatommyriouxos", R.drawable.newgame_rich);
                break;
            case 6:
                title=context.getString(R.string.physics_experiments_title);
                description=context.getString(R.string.physics_description_newgame);
                newGame = new NewGame(6, title, description,"com.pelreza.physics", R.drawable.newgame_physics);
                break;

            case 7:
                title=context.getString(R.string.capitalsquiz_title);
                description=context.getString(R.string.capitals_description_newgame);
                newGame = new NewGame(7, title, description,"com.pelreza.geoquiz", R.drawable.newgame_capitals);
                break;

            case 8:
                title=context.getString(R.string.flagsquiz_title);
                description=context.getString(R.string.flags_description_newgame);
                newGame = new NewGame(8, title, description,"com.pelreza.geoquizflags", R.drawable.newgame_flags);
                break;

            case 9:
                title=context.getString(R.string.wordsearch_title);
                description=context.getString(R.string.words_search_description_newgame);
                newGame = new NewGame(9, title, description,"com.pelreza.kryptoleksa", R.drawable.newgame_kryptoleksa);
                break;

            case 10:
                title=context.getString(R.string.crosswords_title);
                description=context.getString(R.string.crosswords_description_newgame,currentYear);
                newGame = new NewGame(10, title, description,"com.pelreza.stavrolexa", R.drawable.newgame_stavroleksa);
                break;
            case 11:
                // Id 11 uses literal text rather than string resources, so it stays the same in
                // every locale.
                title="Εορτολόγιο & Αργίες";
                description="Μάθε αν κάποια από τις επαφές σου γιορτάζει με το Εορτολόγιο.";
                newGame = new NewGame(11, title, description,"com.eortes2", R.drawable.newapp_eortologio);
                break;
            case 12:
                title=context.getString(R.string.quotes_title);
                description=context.getString(R.string.quotes_description_newgame);
                newGame = new NewGame(12, title, description,"com.pelreza.quotes.motivation.inspiration", R.drawable.newapp_quotes);
                break;
        }

        return newGame;
    }


    public static final class NewGame {
        /**
         * Also picks the dialog wording: 10 and above is worded as an app.
         */
        public final int gameId;
        public final String title;
        public final String description;
        public final String packageName; //the package name of the game's Play Store listing
        public final int icon;

        public NewGame(int gameId, String title, String description, String packageName, int icon) {
            this.gameId = gameId;
            this.title = title;
            this.description = description;
            this.packageName = packageName;
            this.icon = icon;
        }

        @Override
        public final String toString() {
            return "NewGame(id=" + gameId + ", title=" + title + ", description=" + description + ", packageName=" + packageName + ", icon=" + icon + ")";
        }

        /**
         * Equal only when all five fields match; Intrinsics.areEqual compares strings with equals
         * and treats two nulls as equal.
         */
        @Override
        public final boolean equals(Object p1) {
            if (this == p1) {
                return true;
            }

            if ((p1 instanceof NewGame) == false) {
                return false;
            }

            NewGame newGame = (NewGame)p1;
            if (this.gameId != newGame.gameId) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.title, newGame.title)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.description, newGame.description)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.packageName, newGame.packageName)){
                return false;
            }
            else if (this.icon != newGame.icon)
                return false;
            return true;
        }

        /**
         * Uses the same five fields as equals, so equal games hash alike: ((((gameId*31 +
         * h(title))*31 + h(description))*31 + h(packageName))*31) + icon, with int overflow
         * wrapping; for id 1 the running value starts at 31.
         */
        @Override
        public final int hashCode() {
            int result =this.gameId * 31;
            result = (result + this.title.hashCode()) * 31;
            result = (result + this.description.hashCode()) * 31;
            result = (result + this.packageName.hashCode()) * 31;
            result = result + this.icon;

            return result;
        }
    }


}
