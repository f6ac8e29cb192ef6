/*
 * Shows the result of a normal round, keeps the best time in SharedPreferences, and offers buttons
 * to play again or leave. The best time is read from preferences before the layout is filled in,
 * then replaced and saved when the new score beats it. When the Play Games sign-in succeeds, the
 * score goes to the leaderboard and speed achievements are unlocked by threshold; when sign-in
 * fails, a toast says the score stays local. A banner ad is loaded from an inflated ViewStub.
 */
package com.taldeno.touchnumbers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;

public class Score extends BaseGameActivity implements OnClickListener {
	TouchNumbers engine;
	ImageButton imbP, imbM;
	/**
	 * Times are in milliseconds; the field default is replaced by load() in onCreate.
	 */
	long score,record=999999;
	TextView tvRec;
	Dialog d;
	PlusOneButton mPlusOneButton;
	AdView adView;
	AdRequest req;
	boolean isrecord=false;
	private static final int PLUS_ONE_REQUEST_CODE=0;
	int test=20;
	boolean lb=false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		hideNav();
		super.onCreate(savedInstanceState);
		engine=TouchNumbers.getInstance();
		// score comes from engine.scoreL after doInt(), and later comparisons with record are in
		// milliseconds.
		engine.doInt();
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		score=engine.scoreL;
		setContentView(R.layout.score);
		load();
		Log.i("nse:","--------------------");
		Log.i("nse:","Vrednost LPG: "+String.valueOf(engine.LGP));
		Log.i("nse:","--------------------");
		// When the engine's LGP flag is off, automatic sign-in attempts are set to zero.
		if (!engine.LGP) {
			getGameHelper().setMaxAutoSignInAttempts(0);
			Log.i("nse:","+++++++");
		}
		setRequestedClients(BaseGameActivity.CLIENT_GAMES);

		imbP=(ImageButton) findViewById(R.id.ppa);
		imbP.setOnClickListener(this);
		imbM=(ImageButton) findViewById(R.id.mmm);
		imbM.setOnClickListener(this);
		mPlusOneButton=(PlusOneButton) findViewById(R.id.plus_one_button);
		
		TextView tvScore=(TextView) findViewById(R.id.score);
		tvScore.setText(engine.trimedScore(engine.retrieveScore())+" sec");
		
		tvRec=(TextView) findViewById(R.id.rscore);
		tvRec.setText(engine.trimedScore(record/1000.0)+" sec");
		
		// A new best time is shown and saved only when it beats the stored one and the stored
		// value is above 1000 ms. For example, a stored 15000 with a score of 12000 shows
		// 12000/1000.0 and writes 12000.
		if ((record>score) && (record>1000)) {
			record=score;
			tvRec.setText(engine.trimedScore(record/1000.0)+" sec");
			save();
		}

		Bundle extras = new Bundle();
		extras.putString("npa", String.valueOf(engine.npa));

		ViewStub stub=(ViewStub) findViewById(R.id.viewStub1);
		stub.inflate();
		
		adView = (AdView) findViewById(R.id.adView);
		req = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		adView.loadAd(req);
	}

	void load() {
		SharedPreferences s = this.getSharedPreferences("com.taldeno.touchnumbers",Context.MODE_PRIVATE);
			// With no saved record, the large default makes the first finished round become the
			// record.
			record=s.getLong("recordsHS", 999999999);
	}
	
	void save() {
		SharedPreferences s=this.getSharedPreferences("com.taldeno.touchnumbers",Context.MODE_PRIVATE);
		Editor e= s.edit();
		e.putLong("recordsHS", record);
		// commit() writes synchronously, so the record is on disk before the activity can be left.
		e.commit();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ppa: {
			// Play again starts a normal, non-challenge round with freshly loaded sprites.
			engine.setChallenge(false);
			engine.loadSprites(this);
			Intent i=new Intent(this,GameField.class);
			startActivity(i);
			finish();
			break;
		}
		case R.id.mmm: {
			finish();
			break;
		}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView!=null) {
			adView.destroy();
		}
	}

	@Override
	public void onSignInFailed() {
		CharSequence text="Score stored locally";
		int duration=Toast.LENGTH_LONG;
		Toast toast=Toast.makeText(getApplicationContext(), text, duration);
		toast.show();
	}

	@Override
	public void onSignInSucceeded() {
		mPlusOneButton.setVisibility(PlusOneButton.VISIBLE);
		// The leaderboard receives the raw millisecond score, and the play-count achievement grows
		// by one each time sign-in succeeds.
		Games.Leaderboards.submitScore(getApiClient(), 
				getString(R.string.leaderboard_high_scores), engine.scoreL);
		Games.Achievements.increment(getApiClient(), 
				getString(R.string.achievement_addicted), 1);
		// The thresholds are not exclusive, so each faster tier also unlocks every slower one. A
		// time of 9500 ms unlocks five of them, from warming up through highly trained. The scoreL
		// > 0 checks keep a zero score from unlocking anything.
		if ((engine.scoreL<=18000) && (engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_warming_up));
		}
		if ((engine.scoreL<=16000)&&(engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_way_to_go));
		}
		if ((engine.scoreL<=14000)&&(engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_getting_faster));
		}
		if ((engine.scoreL<=12000)&&(engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_fair_speed));
		}
		if ((engine.scoreL<=10000)&&(engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_highly_trained));
		}
		if ((engine.scoreL<=8000)&&(engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_fast_fingers));
		}
		if ((engine.scoreL<=6000)&&(engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_really_fast));
		}
		if ((engine.scoreL<=5000)&&(engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_lightning_fast));
		}
		if ((engine.scoreL<=4000)&&(engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_insanity));
		}
		if ((engine.scoreL<=3000)&&(engine.scoreL>0)) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_legend));
		}
		
	}
	
	@Override
	protected void onResume() {
		// The +1 button is set up again on every resume with the store page address and request
		// code 0.
		mPlusOneButton.initialize("http://play.google.com/store/apps/details?"+
								  "id=com.taldeno.touchnumbers", PLUS_ONE_REQUEST_CODE);
		super.onResume();
		 
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			hideNav();
		}
	}

	@SuppressLint("NewApi")
	void hideNav() {
		View decor = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
						| View.SYSTEM_UI_FLAG_FULLSCREEN 
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) decor.setSystemUiVisibility(uiOptions);
	}
}
