// Stand-in for the Play Games sample's BaseGameActivity: an Activity whose GameHelper tries the
// sign-in when the screen starts and reports the result to onSignInSucceeded or onSignInFailed.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	public static final int CLIENT_GAMES = 1;

	private GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart();
	}

	public GameHelper getGameHelper() {
		return mHelper;
	}

	protected void setRequestedClients(int requestedClients) {
	}

	protected GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
