// Stand-in for the Play Games sample's GameHelper. There is no Play Games on this machine: a
// sign-in succeeds only for a player that a caller has set in signedInPlayer, else it fails.
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static String signedInPlayer = null;

	private final BaseGameActivity mActivity;
	private int mMaxAutoSignInAttempts = 3;
	private GoogleApiClient mClient;

	GameHelper(BaseGameActivity activity) {
		mActivity = activity;
	}

	public void setMaxAutoSignInAttempts(int max) {
		mMaxAutoSignInAttempts = max;
	}

	void onStart() {
		if (mMaxAutoSignInAttempts <= 0) return;
		if (signedInPlayer != null) {
			mClient = new GoogleApiClient(signedInPlayer);
			mActivity.onSignInSucceeded();
		} else {
			mActivity.onSignInFailed();
		}
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}
}
