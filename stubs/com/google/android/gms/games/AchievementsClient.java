// Stand-in for Google Play Games services (com.google.android.gms.games): achievements and scores kept in memory.
package com.google.android.gms.games;

public final class AchievementsClient {
    private final Games games;

    AchievementsClient(Games games) {
        this.games = games;
    }

    public void unlock(String achievementId) {
        synchronized (games) {
            games.unlocked.add(achievementId);
        }
    }
}
