// Stand-in for Google Play Games services (com.google.android.gms.games): achievements and scores kept in memory.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Games {
    /** Unlocked achievements and submitted scores of each application; a new one starts empty. */
    private static final Map<Context, Games> STATES = new WeakHashMap<>();

    final Set<String> unlocked = new LinkedHashSet<>();
    final Map<String, List<Long>> scores = new HashMap<>();

    private Games() {
    }

    static Games of(Context context) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(context.getApplicationContext(), key -> new Games());
        }
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(of(activity));
    }

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(of(activity));
    }

    /** Test hook: the ids of the achievements unlocked in the context's application, in unlock order. */
    public static Set<String> unlockedForTest(Context context) {
        Games games = of(context);
        synchronized (games) {
            return new LinkedHashSet<>(games.unlocked);
        }
    }

    /** Test hook: the scores submitted to a leaderboard in the context's application, in order. */
    public static List<Long> scoresForTest(Context context, String leaderboardId) {
        Games games = of(context);
        synchronized (games) {
            return new ArrayList<>(games.scores.getOrDefault(leaderboardId, new ArrayList<>()));
        }
    }
}
