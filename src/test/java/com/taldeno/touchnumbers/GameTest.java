/*
 * Plays the game the way a player would, through the Rounds helpers. It covers the launcher's
 * engine setup and tile animation, and a random round with a hint, a wrong press and the move to
 * Score. It also covers the clock across a pause in challenge and normal games, and what the
 * sound, vibration and hint switches do.
 */
package com.taldeno.touchnumbers;

import static com.taldeno.touchnumbers.Rounds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void launcherSetsUpTheEngineAndAnimatesItsTiles() {
		ActivityController<MainMenu> menu = menu();
		TouchNumbers engine = TouchNumbers.getInstance();
		int width = menu.get().getResources().getDisplayMetrics().widthPixels;
		// A tile's side is a fifth of the screen width, and the images are scaled to it, so the
		// last image shows the same width.
		assertEquals(width / 5, engine.getSirina());
		assertEquals(width / 5, engine.slike[24][1].getWidth());
		assertTrue(engine.interstitial.isLoaded());
		LinearLayout tiles = menu.get().findViewById(R.id.tiles);
		assertEquals(5, tiles.getChildCount());
		int first = ((Broj) tiles.getChildAt(0)).getBroj();
		boolean changed = false;
		// Over ten 100 ms frames, every shown number must index an image, and the first tile must
		// change at least once, which shows the animation runs.
		for (int frame = 0; frame < 10; frame++) {
			idle(100);
			for (int i = 0; i < 5; i++) assertTrue(((Broj) tiles.getChildAt(i)).getBroj() < engine.slike.length);
			changed |= first != ((Broj) tiles.getChildAt(0)).getBroj();
		}
		assertTrue(changed);
		// Pausing the launcher must free its five tiles, so that a game can add them to its own
		// rows.
		menu.pause();
		assertEquals(0, tiles.getChildCount());
	}

	@Test
	public void randomRoundPlaysThroughToScore() {
		GameField game = start(menu(), R.id.play).get();
		TextView time = game.findViewById(R.id.Time), hint = game.findViewById(R.id.Hint);
		assertEquals("Ad", game.adView.getText().toString());
		// the idle player gets tile 1 flashed
		idle(700);
		assertEquals(1, tile(0).mod);
		Broj wrong = tile(7);
		// A wrong tile shows mod 1 only while the finger is down; on release it goes back to 0 and
		// stays active.
		wrong.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(1, wrong.mod);
		wrong.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(0, wrong.mod);
		assertTrue(wrong.isActive());
		tap(tile(0));
		assertEquals("Hint: 2", hint.getText().toString());
		// A rightly tapped tile ends at mod 2, unlike the 1 of a press, and the hint moves on to
		// the next number.
		assertEquals(2, tile(0).mod);
		// 700 ms have already passed and finish idles 6300 more before tapping all 25, so the
		// clock reads 700 + 6300 = 7.00 plus the hundredths.
		finish(6300);
		assertTrue(time.getText().toString().matches("Time 7\\.\\d\\d"));
		// Lets queued main-looper work run before the started activity is checked.
		idle(300);
		next(game, Score.class);
	}

	@Test
	public void challengeIgnoresBackAndKeepsTheClockRunningThroughAPause() {
		ActivityController<GameField> game = start(menu(), R.id.challenge);
		// In a challenge, Back is ignored, so the activity does not finish.
		game.get().onBackPressed();
		assertFalse(game.get().isFinishing());
		idle(1000);
		game.pause();
		idle(2000);
		game.resume();
		// 1000 ms before the pause plus 2000 ms paused: in a challenge the clock keeps running,
		// giving about 3000 ms, within 100.
		assertEquals(3000, game.get().scoretime, 100);
	}

	@Test
	public void normalGameStopsTheClockInAPauseAndLeavesOnBack() {
		ActivityController<GameField> game = start(menu(), R.id.play);
		idle(1000);
		game.pause();
		idle(2000);
		game.resume();
		idle(700);
		// Unlike the challenge, the 2000 ms spent paused are not counted here.
		assertEquals(1100, game.get().scoretime, 100);
		game.get().onBackPressed();
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void wrongTapSoundsAndVibratesUnlessSwitchedOff() {
		ActivityController<MainMenu> menu = menu();
		start(menu, R.id.play);
		ShadowSoundPool pool = shadowOf(TouchNumbers.getInstance().player.pool);
		Vibrator vibrator = (Vibrator) menu.get().getSystemService(Context.VIBRATOR_SERVICE);
		// Tile 3 is not the next number (0), so the tap is wrong and must play the error sound and
		// vibrate.
		tap(tile(3));
		assertTrue(pool.wasResourcePlayed(R.raw.error));
		assertTrue(shadowOf(vibrator).isVibrating());
		tap(tile(0));
		assertTrue(pool.wasResourcePlayed(R.raw.taster));

		idle(1000);
		// Clears the log of played sounds, so the second round's check sees only its own sounds.
		pool.clearPlayed();
		// The launcher is resumed so its boxes take clicks again; each click unchecks its box,
		// which mutes sound and vibration.
		menu.resume();
		menu.get().findViewById(R.id.sound).performClick();
		menu.get().findViewById(R.id.vibration).performClick();
		start(menu, R.id.play);
		tap(tile(3));
		assertFalse(pool.wasResourcePlayed(R.raw.error));
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void hintsSwitchedOffFlashNoTile() {
		ActivityController<MainMenu> menu = menu();
		// This click unchecks the hints box, so hintOn(false) runs and no tile may flash in the
		// 2000 ms that follow.
		menu.get().findViewById(R.id.hints).performClick();
		start(menu, R.id.play);
		idle(2000);
		for (Broj b : TouchNumbers.getInstance().sprites) assertEquals(0, b.mod);
	}
}
