// Stand-in for Play Games' GoogleApiClient: the signed-in player's connection, which keeps what
// was submitted to leaderboards and achievements so that a caller can read it back.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
	public final String player;
	public final Map<String, Long> scores = new HashMap<String, Long>();
	public final Map<String, Integer> steps = new HashMap<String, Integer>();
	public final Set<String> unlocked = new HashSet<String>();

	public GoogleApiClient(String player) {
		this.player = player;
	}
}
