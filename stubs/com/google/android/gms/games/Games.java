// Stand-in for Play Games' Games: leaderboard and achievement calls go to the stand-in client.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Achievements Achievements = new Achievements();

	public static class Leaderboards {
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Here the last score overwrites earlier ones; Play Games keeps the player's best.
			client.scores.put(leaderboardId, score);
		}
	}

	public static class Achievements {
		public void increment(GoogleApiClient client, String id, int numSteps) {
			Integer steps = client.steps.get(id);
			client.steps.put(id, (steps == null ? 0 : steps) + numSteps);
		}

		public void unlock(GoogleApiClient client, String id) {
			client.unlocked.add(id);
		}
	}
}
