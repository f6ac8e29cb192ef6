package com.taldeno.touchnumbers;

import static com.taldeno.touchnumbers.Rounds.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	@After
	public void signOut() {
		GameHelper.signedInPlayer = null;
	}

	/** Opens the Score screen as GameField does after a round of the given time. */
	static Score score(long ms) {
		// The time goes to the engine before the screen is built, because Score reads it during
		// setup.
		TouchNumbers.getInstance().submitScore(ms);
		return Robolectric.buildActivity(Score.class).setup().get();
	}

	static String text(Score s, int id) {
		return ((TextView) s.findViewById(id)).getText().toString();
	}

	@Test
	public void recordIsKeptAndReplacedByABetterTime() {
		menu();
		Score s = score(9000);
		assertEquals("9.00 sec", text(s, R.id.score));
		assertEquals("9.00 sec", text(s, R.id.rscore));
		// 12340 is slower than the 9000 record, so the record stays 9.00; 7500 is faster and
		// replaces it.
		assertEquals("9.00 sec", text(score(12340), R.id.rscore));
		assertEquals("7.50 sec", text(score(7500), R.id.rscore));
	}

	@Test
	public void playAgainStartsANormalGameAndMenuCloses() {
		// Starting a challenge first shows that Play Again turns it back into a normal game.
		start(menu(), R.id.challenge);
		Score s = score(9000);
		s.findViewById(R.id.ppa).performClick();
		assertFalse(TouchNumbers.getInstance().isChallenge());
		assertTrue(s.isFinishing());
		next(s, GameField.class);
		Score again = score(9000);
		// The second button also finishes Score.
		again.findViewById(R.id.mmm).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void signedInFinishSubmitsTheScoreAndUnlocksTheMetThresholds() {
		menu();
		GameHelper.signedInPlayer = "player";
		// 7000 ms meets every threshold of the six speed achievements asserted below, and each
		// finish adds one step to addicted.
		Score s = score(7000);
		assertEquals(View.VISIBLE, s.findViewById(R.id.plus_one_button).getVisibility());
		GoogleApiClient client = s.getGameHelper().getApiClient();
		// The leaderboard gets the raw time in milliseconds, here 7000.
		assertEquals(Long.valueOf(7000), client.scores.get(s.getString(R.string.leaderboard_high_scores)));
		assertEquals(Integer.valueOf(1), client.steps.get(s.getString(R.string.achievement_addicted)));
		assertEquals(new HashSet<String>(Arrays.asList("achievement_warming_up", "achievement_way_to_go",
				"achievement_getting_faster", "achievement_fair_speed", "achievement_highly_trained",
				"achievement_fast_fingers")), client.unlocked);
	}

	@Test
	public void failedSignInToastsAndTheSwitchSkipsSignIn() {
		ActivityController<MainMenu> menu = menu();
		Score s = score(7000);
		assertEquals(View.GONE, s.findViewById(R.id.plus_one_button).getVisibility());
		assertEquals("Score stored locally", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// This click checks lgp, so engine.LGP becomes true and the next Score makes no sign-in
		// attempt, which is why no toast appears.
		menu.get().findViewById(R.id.lgp).performClick();
		score(7000);
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void bannerLoadsAndInterstitialShowsAfterOneOrTwoScoresThenEveryFourToSeven() {
		menu();
		TouchNumbers engine = TouchNumbers.getInstance();
		int last = 0, shows = 0;
		// Over thirty scores, the first interstitial comes at score 1 or 2 and then after every 4
		// to 7 scores; even the slowest case (2, 9, 16, 23, 30) gives at least four shows.
		for (int n = 1; n <= 30; n++) {
			InterstitialAd before = engine.interstitial;
			Score s = score(9000);
			assertEquals("Ad", s.adView.getText().toString());
			// A shown ad is replaced by a newly loaded one, and in the stub show() cleared the old
			// ad's loaded flag.
			if (engine.interstitial != before) {
				assertFalse(before.isLoaded());
				assertTrue(engine.interstitial.isLoaded());
				if (shows == 0) assertTrue(n <= 2);
				else assertTrue(n - last >= 4 && n - last <= 7);
				last = n;
				shows++;
			}
		}
		assertTrue(shows >= 4);
	}

	@Test
	public void interstitialTurnBeforeTheMenuHasLoadedOneShowsNothing() {
		// No launcher has run, so no interstitial was preloaded, and doInt leaves the field null.
		TouchNumbers.getInstance().doInt();
		assertNull(TouchNumbers.getInstance().interstitial);
	}
}
