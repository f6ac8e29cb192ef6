package com.taldeno.touchnumbers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Drives the app as a player does: the launcher's buttons, the countdown and finger taps. */
class Rounds {
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static ActivityController<MainMenu> menu() {
		return Robolectric.buildActivity(MainMenu.class).setup();
	}

	/** Starts the activity that the given one started last. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		return Robolectric.buildActivity(expected, intent).setup();
	}

	/** Presses a launcher button, which pauses the launcher, and runs the countdown of the game it starts. */
	static ActivityController<GameField> start(ActivityController<MainMenu> menu, int button) {
		menu.get().findViewById(button).performClick();
		menu.pause();
		ActivityController<GameField> game = next(menu.get(), GameField.class);
		idle(3000);
		return game;
	}

	static Broj tile(int number) {
		for (Broj b : TouchNumbers.getInstance().sprites) if (b.getBroj() == number) return b;
		throw new AssertionError("no tile " + number);
	}

	static void tap(Broj b) {
		b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Taps the 25 tiles in number order, ms apart in all. */
	static void finish(long ms) {
		idle(ms);
		for (int n = 0; n < 25; n++) tap(tile(n));
	}
}
