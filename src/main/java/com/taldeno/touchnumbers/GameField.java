/*
 * Runs one round of the 25-number touch game on top of the shared TouchNumbers engine, whose
 * sprites are laid out five per row in five rows. Four Handler loops drive it in order: a
 * countdown of about three seconds, then a 50 ms clock and a 100 ms hint poll that both run until
 * all 25 sprites are cleared, and finally a 300 ms delay before moving to a score screen. Touches
 * clear sprites strictly in order through the pbroj counter. Pausing stops the loops only outside
 * challenge mode, and resuming restarts them from the saved elapsed time.
 */
package com.taldeno.touchnumbers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;

public class GameField extends Activity implements OnTouchListener {
	TouchNumbers engine;
	TextView tvT,tvH;
	long starttime,hinttime;
	/**
	 * Each loop has its own Handler and Runnable, so one loop can be cancelled with
	 * removeCallbacks without touching the others.
	 */
	private Handler okidacCD=new Handler();
	private Handler okidacT=new Handler();
	private Runnable rCD = new Runnable() {
		public void run() {
			countdown();
		}
	};
	private Runnable rT = new Runnable() {
		public void run() {
			checkTime();
		}
	};
	private Handler okidacH=new Handler();
	private Runnable rH = new Runnable() {
		public void run() {
			testHint();
		}
	};
	private Handler okidacE=new Handler();
	private Runnable rE = new Runnable() {
		public void run() {
			next();
		}
	};
	AdView adView;
	AdRequest req;
	/**
	 * Starts at 4 because countdown() decrements before showing a step: the steps shown are 3, 2
	 * and 1, one second apart, and the next call starts play.
	 */
	int countdowncounter=4;
	long scoretime=0;
	/**
	 * Number of sprites cleared so far, which is also the value getBroj() must equal for a touch
	 * to count; it runs from 0 to 25.
	 */
	int pbroj=0;
	/**
	 * Keeps the finish block in onTouch from running more than once, because more touch events can
	 * arrive after pbroj reaches 25.
	 */
	boolean lounched=false;
	boolean zavrseno=false;
	/**
	 * pauza records that onPause stopped the loops; odbrojavanje tells onResume whether the
	 * countdown or the running clock must be restarted.
	 */
	boolean pauza=false;
	boolean odbrojavanje=true;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so the no-title and fullscreen
		// setup comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);
		hideNav();
		setContentView(R.layout.gamefield);
		engine=TouchNumbers.getInstance();
	
		ViewStub stub = (ViewStub) findViewById(R.id.viewStub1);
		View inflated=stub.inflate();
		adView=new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			// The engine's flags pick which ad unit id the banner uses.
			if (engine.huawei) {
				adView.setAdUnitId("YOUR_HUAWEI_AD_UNIT_ID");
			} else if (engine.daily) {
				adView.setAdUnitId("YOUR_DAILY_AD_UNIT_ID");
			} else {
				adView.setAdUnitId("YOUR_AD_UNIT_ID");
			}
			
			Bundle extras = new Bundle();
			// Passes the engine's npa value to the ad request as a string extra.
			extras.putString("npa", String.valueOf(engine.npa));
			
			MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
			
			ViewGroup vg = (ViewGroup) inflated;
			vg.addView(adView);
			AdRequest req=new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			adView.loadAd(req);
			
			tvT=(TextView) findViewById(R.id.Time);
			tvH=(TextView) findViewById(R.id.Hint);
			tvT.setVisibility(TextView.INVISIBLE);
			tvH.setVisibility(TextView.INVISIBLE);

			LinearLayout L1=(LinearLayout) findViewById(R.id.L1);
			
			L1.addView(engine.sprites[0]);
			L1.addView(engine.sprites[1]);
			L1.addView(engine.sprites[2]);
			L1.addView(engine.sprites[3]);
			L1.addView(engine.sprites[4]);
			
			LinearLayout L2=(LinearLayout) findViewById(R.id.L2);
			
			L2.addView(engine.sprites[5]);
			L2.addView(engine.sprites[6]);
			L2.addView(engine.sprites[7]);
			L2.addView(engine.sprites[8]);
			L2.addView(engine.sprites[9]);
			
			LinearLayout L3=(LinearLayout) findViewById(R.id.L3);
			
			L3.addView(engine.sprites[10]);
			L3.addView(engine.sprites[11]);
			L3.addView(engine.sprites[12]);
			L3.addView(engine.sprites[13]);
			L3.addView(engine.sprites[14]);
	
			LinearLayout L4=(LinearLayout) findViewById(R.id.L4);
			
			L4.addView(engine.sprites[15]);
			L4.addView(engine.sprites[16]);
			L4.addView(engine.sprites[17]);
			L4.addView(engine.sprites[18]);
			L4.addView(engine.sprites[19]);
	
			LinearLayout L5=(LinearLayout) findViewById(R.id.L5);
			
			L5.addView(engine.sprites[20]);
			L5.addView(engine.sprites[21]);
			L5.addView(engine.sprites[22]);
			L5.addView(engine.sprites[23]);
			L5.addView(engine.sprites[24]);
			// Every sprite reports to this activity's onTouch, which casts the touched view to
			// Broj.
			for (int i=0;i<engine.sprites.length;i++) {
				engine.sprites[i].setOnTouchListener(this);
			}
			// Posting with no delay runs the first countdown step at once and shows step 3.
			okidacCD.post(rCD);
	}
	
	@Override
	public void onBackPressed() {
		// In challenge mode back is ignored here, and the round keeps running.
		if (!engine.isChallenge()) {
			okidacCD.removeCallbacks(rCD);
			okidacH.removeCallbacks(rH);
			okidacT.removeCallbacks(rT);
			finish();
		}
		super.onPause();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Broj b=(Broj) v;
		int action=event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				if (b.isActive()) {
					// Only a wrong active number glows on press; the correct one is removed by the
					// check below.
					if (b.getBroj()!=pbroj) {
						b.glow();
					}
				}
				break;
			} case MotionEvent.ACTION_UP: {
				if (b.aktivan) {
					b.stopGlow();
				}
				break;
			}
		}
		// This check runs on any touch action, so the correct sprite is cleared on the first
		// event, usually ACTION_DOWN. Clearing one also resets the hint idle timer and shows the
		// next number as a hint.
		if (b.isActive()) {
			if (b.getBroj()==pbroj) {
				b.die();
				pbroj++;
				hinttime=System.currentTimeMillis();
				if (pbroj<25) tvH.setText("Hint: "+String.valueOf(pbroj+1));
			}
		}
		// With all 25 cleared, the final time is fixed and submitted, and the hint and clock loops
		// are stopped so they cannot overwrite the final time text.
		if (pbroj==25 && lounched==false) {
			scoretime=System.currentTimeMillis()-starttime;
			zavrseno=true;
			okidacH.removeCallbacks(rH);
			lounched=true;
			engine.submitScore(scoretime);
			Log.i("","-------");
			Log.i("","-------");
			Log.i("","-------");
			Log.i("","-------");
			Log.i("","-------");
			Log.i("","-------");
			Log.i("","-------");
			Log.i("",String.valueOf(scoretime));
			Log.i("",String.valueOf(engine.retrieveScore()));
			tvT.setText("Time "+engine.trimedScore(engine.retrieveScore()));
			tvH.setVisibility(TextView.INVISIBLE);
			okidacT.removeCallbacks(rT);
			// The short delay leaves the final time on screen before next() opens the score
			// screen.
			okidacE.postDelayed(rE, 300);
		}
		return true;
	}

	private void next() {
		// Daily mode goes to Scored and other modes go to Score; finish() takes this round off the
		// back stack either way.
		if (engine.daily) {
			Intent i=new Intent(this,Scored.class);
			startActivity(i);
			finish();
		} else {
			Intent i=new Intent(this,Score.class);
			startActivity(i);
			finish();
		}
	}

	DecimalFormat df=new DecimalFormat("#.##");

	private void checkTime() {
		// Elapsed milliseconds since play began, shown as seconds; for example, 12345 ms is passed
		// on as 12.345f. The Runnable posts itself again every 50 ms until it is removed.
		scoretime=System.currentTimeMillis()-starttime;
		tvT.setText("Time "+engine.trimedScore((float)scoretime/1000));
		okidacT.postDelayed(rT, 50);
	}

	private void countdown() {
		if (countdowncounter>1) {
			countdowncounter--;
			engine.setStep(countdowncounter);
			okidacCD.postDelayed(rCD, 1000);
		} else {
			// Play starts here: the engine shuffles the sprites, the clock starts at once and the
			// hint poll starts after 500 ms.
			okidacCD.removeCallbacks(rCD);
			engine.shake();
			tvT.setVisibility(TextView.VISIBLE);
			tvH.setVisibility(TextView.VISIBLE);
			starttime=System.currentTimeMillis();
			okidacT.post(rT);
			odbrojavanje=false;
			hinttime=System.currentTimeMillis();
			okidacH.postDelayed(rH,500);
		}
	}
	
	private void testHint() {
			// Polls every 100 ms. A hint for the current number is shown once 600 ms pass without
			// a correct touch or an earlier hint. After a hint fires, the timer resets, so a hint
			// repeats about every 600 to 700 ms.
			if ((System.currentTimeMillis()-hinttime)>=600) {
				engine.hint(pbroj);
				hinttime=System.currentTimeMillis();
			}
		okidacH.postDelayed(rH, 100);
	}
	
	@Override
	protected void onPause() {
		// Challenge mode keeps all loops running while paused.
		if (!engine.isChallenge()) {
			pauza=true;
			okidacCD.removeCallbacks(rCD);
			okidacH.removeCallbacks(rH);
			okidacT.removeCallbacks(rT);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (pauza && odbrojavanje) {
			okidacCD.postDelayed(rCD, 1000);
			pauza=false;
		}
		if (pauza && !odbrojavanje) {
			tvT.setVisibility(TextView.VISIBLE);
			tvH.setVisibility(TextView.VISIBLE);
			// Backdates the start so that the first tick, 600 ms later, shows the time saved at
			// pause. For example, if 5000 ms had elapsed and resume happens at T, then starttime
			// is T-4400, and at T+600 the clock reads 5000 ms again.
			starttime=System.currentTimeMillis()-scoretime+600;
			okidacT.postDelayed(rT,600);
			hinttime=System.currentTimeMillis();
			okidacH.postDelayed(rH, 500);
			pauza=false;
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adView.destroy();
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
		// The immersive flags are applied only on API 19 and later, and are re-applied whenever
		// the window regains focus.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) decor.setSystemUiVisibility(uiOptions);
	}
}
