/*
 * Checks the daily board: the tile order for a set day must follow that day's line in
 * assets/daily.rnd, a finished daily round must open Scored, the day must be taken in Los Angeles
 * time whatever the device zone, and the daily button must stay hidden on a day the file lacks.
 */
package com.taldeno.touchnumbers;

import static com.taldeno.touchnumbers.Rounds.*;
import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {
	@Test
	public void dailyBoardComesFromTheFileAndEndsOnScored() {
		// assets/daily.rnd: 26352 is 2026-12-18
		String line = "20070310160525121308041501142423192211091721021806";
		TouchNumbers.getInstance().calendar.set(2026, Calendar.DECEMBER, 18);
		GameField game = start(menu(), R.id.daily).get();
		// The line holds one two-digit pair per tile, in tile order, and each tile's number is its
		// pair less one, so the file counts from 1 where tiles count from 0.
		for (int i = 0; i < 25; i++)
			assertEquals(Integer.parseInt(line.substring(2 * i, 2 * i + 2)) - 1, TouchNumbers.getInstance().sprites[i].getBroj());
		finish(5000);
		idle(300);
		next(game, Scored.class);
	}

	@Test
	public void dailyDayIsTheDayInLosAngelesWhateverTheDeviceZone() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		TouchNumbers engine = TouchNumbers.getInstance();
		engine.onCreate();
		// 2026-12-19 05:00 in Tokyo is still 2026-12-18 in Los Angeles
		engine.calendar.setTimeInMillis(Instant.parse("2026-12-18T20:00:00Z").toEpochMilli());
		assertEquals("26352", engine.getDate());
	}

	@Test
	public void dayMissingFromTheFileHidesDaily() {
		TouchNumbers.getInstance().calendar.set(2030, Calendar.JUNE, 1);
		assertEquals(View.GONE, menu().get().findViewById(R.id.daily).getVisibility());
	}
}
