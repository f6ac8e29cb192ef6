package com.taldeno.touchnumbers;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * Launcher: sets the engine up once, shows its tiles animated, starts games from its buttons and
 * holds the switches.
 */
public class MainMenu extends Activity implements OnClickListener {
	TouchNumbers engine;
	LinearLayout tiles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.mainmenu);
		engine=TouchNumbers.getInstance();
		// Tile size comes from the screen width, so it must be set before the images are scaled.
		engine.setSirina(getResources().getDisplayMetrics().widthPixels);
		engine.loadImages(getResources());
		engine.loadZvuk(this);
		engine.preloadINT();
		tiles=(LinearLayout) findViewById(R.id.tiles);
		// The daily board is offered only on a day that assets/daily.rnd holds.
		if (engine.haveDate()) findViewById(R.id.daily).setVisibility(View.VISIBLE);
		int ids[]={R.id.play,R.id.daily,R.id.challenge,R.id.hints,R.id.sound,R.id.vibration,R.id.lgp};
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		engine.loadSprites(this);
		for (int i=0;i<5;i++) {
			tiles.addView(engine.sprites[i]);
		}
		engine.startAnimation();
	}

	@Override
	protected void onPause() {
		engine.stopAnimation();
		// Let the tiles go, so that a game can add them to its rows.
		tiles.removeAllViews();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		boolean checked=(v instanceof CheckBox) && ((CheckBox) v).isChecked();
		switch (v.getId()) {
		case R.id.play: {
			engine.daily=false;
			engine.setChallenge(false);
			break;
		}
		case R.id.daily: {
			engine.daily=true;
			engine.setChallenge(false);
			break;
		}
		case R.id.challenge: {
			engine.daily=false;
			engine.setChallenge(true);
			break;
		}
		case R.id.hints: {
			engine.hintOn(checked);
			return;
		}
		case R.id.sound: {
			engine.muteS(!checked);
			return;
		}
		case R.id.vibration: {
			engine.muteV(!checked);
			return;
		}
		case R.id.lgp: {
			engine.LGP=checked;
			return;
		}
		}
		// GameField adds the sprites to its rows and a View has one parent, so each game gets new ones.
		engine.loadSprites(this);
		startActivity(new Intent(this,GameField.class));
	}
}
