package com.taldeno.touchnumbers;

import static com.taldeno.touchnumbers.Rounds.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void launcherSetsUpTheEngine() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		TouchNumbers engine = TouchNumbers.getInstance();
		int width = menu.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width / 5, engine.getSirina());
		assertEquals(width / 5, engine.slike[24][1].getWidth());
		assertTrue(engine.interstitial.isLoaded());
	}

	@Test
	public void randomRoundPlaysThroughToScore() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		GameField game = start(menu, R.id.play);
		TextView time = game.findViewById(R.id.Time), hint = game.findViewById(R.id.Hint);
		Broj wrong = tile(7);
		wrong.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(1, wrong.mod);
		wrong.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(0, wrong.mod);
		assertTrue(wrong.isActive());
		tap(tile(0));
		assertEquals("Hint: 2", hint.getText().toString());
		assertEquals(2, tile(0).mod);
		finish(7000);
		assertTrue(time.getText().toString().matches("Time 7\\.\\d\\d"));
		idle(300);
		next(game, Score.class);
	}
}
