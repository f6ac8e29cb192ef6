package com.taldeno.touchnumbers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host (mvn -B test -Dtest=Start): Robolectric builds the TouchNumbers
 * application and the launcher activity, and this prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Activity menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("Screen: " + menu.getClass().getSimpleName());
		show(menu.getWindow().getDecorView(), "  ");
	}

	static void show(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) return;
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getSimpleName() + text + " " + v.getWidth() + "x" + v.getHeight());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) show(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
