package com.taldeno.touchnumbers;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Launcher: sets the engine up once, then starts games from its buttons.
 */
public class MainMenu extends Activity implements OnClickListener {
	TouchNumbers engine;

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
		findViewById(R.id.play).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play: {
			engine.daily=false;
			break;
		}
		}
		// GameField adds the sprites to its rows and a View has one parent, so each game gets new ones.
		engine.loadSprites(this);
		startActivity(new Intent(this,GameField.class));
	}
}
