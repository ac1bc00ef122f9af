// Stand-in for Google Play Games services (com.google.android.gms.games): achievements and scores kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public final class LeaderboardsClient {
    /** The action of the leaderboard intent, with the leaderboard id under EXTRA_LEADERBOARD_ID. */
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    private final Games games;

    LeaderboardsClient(Games games) {
        this.games = games;
    }

    public void submitScore(String leaderboardId, long score) {
        synchronized (games) {
            games.scores.computeIfAbsent(leaderboardId, key -> new ArrayList<>()).add(score);
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }
}
