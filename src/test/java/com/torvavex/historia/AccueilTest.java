/*
 * Robolectric tests of the home screen, the options screen and the menus, driving real activities
 * through the Ecrans helpers. They read Options' static level flags and the stored preferences.
 * The static flags are not part of the preferences, so each test sets the ones it reads before
 * opening a screen.
 */
package com.torvavex.historia;

import static com.torvavex.historia.Ecrans.open;
import static com.torvavex.historia.Ecrans.started;
import static com.torvavex.historia.Ecrans.tap;
import static com.torvavex.historia.Ecrans.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.brisavex.Options;
import com.garretor.Castrage;
import com.garretor.ChoixCompetition;
import com.garretor.EcranAccueil;
import com.selravik.historia.Historia;
import com.zenrira.BestScores;
import com.zenrira.ChoixBestScores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccueilTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Options.PREFS_NAME, 0);
	}

	@Test
	public void firstStartOpensOptionsOnTopOnlyOnce() {
		EcranAccueil first = open(EcranAccueil.class, null);
		// The first launch starts Options on top of the home screen. getNextStartedActivity also
		// removes that intent from the queue.
		Intent options = shadowOf(first).getNextStartedActivity();
		assertEquals(Options.class.getName(), started(options));
		open(Options.class, options);
		// Once Options has been shown the flag is stored, and a second home launch starts nothing.
		assertTrue(prefs().getBoolean(EcranAccueil.PREVIOUSLY_STARTED, false));

		assertNull(shadowOf(open(EcranAccueil.class, null)).getNextStartedActivity());
	}

	@Test
	public void optionsSetTheLevelsAndStoreTheBackgroundOnlyOnBack() {
		Options.facile = Options.moyen = Options.difficile = true;
		Options options = open(Options.class, null);
		tap(options, R.id.checkBoxFacile);
		tap(options, R.id.checkBoxDifficile);
		// Each tap toggles one level: starting from all three ticked, two taps leave only moyen.
		assertFalse(Options.facile);
		assertTrue(Options.moyen);
		assertFalse(Options.difficile);

		tap(options, R.id.RadioButtonUni);
		// The menu key finishes the screen too, but does not store the background choice.
		assertTrue(options.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(options.isFinishing());
		assertFalse(prefs().contains(Options.BACKGROUND));

		Options again = open(Options.class, null);
		tap(again, R.id.RadioButtonUni);
		tap(again, R.id.back);
		assertTrue(again.isFinishing());
		// Only the on-screen back button writes BACKGROUND.
		assertTrue(prefs().getBoolean(Options.BACKGROUND, false));

		Options.fondClair = false; // a restarted app
		Options restarted = open(Options.class, null);
		tap(restarted, R.id.back);
		// Leaving without touching the radio buttons must keep the stored true rather than write
		// the reset static value.
		assertTrue(prefs().getBoolean(Options.BACKGROUND, false));
	}

	@Test
	public void menusOpenTheirScreens() throws Exception {
		Options.facile = Options.moyen = Options.difficile = false;
		EcranAccueil accueil = open(EcranAccueil.class, null);
		// Drops the Options intent of a first launch, so the next intent read is the one the tap
		// starts.
		shadowOf(accueil).getNextStartedActivity();
		Intent choix = tap(accueil, R.id.newParty);
		// Starting a game with no level ticked ticks all three.
		assertTrue(Options.facile && Options.moyen && Options.difficile);
		assertEquals(ChoixCompetition.class.getName(), started(choix));

		ChoixCompetition competition = open(ChoixCompetition.class, choix);
		assertEquals(Historia.class.getName(), started(tap(competition, R.id.entrainement)));
		Intent premium = tap(competition, R.id.newPartyCompetition);
		assertEquals(Castrage.class.getName(), started(premium));
		WebView page = open(Castrage.class, premium).findViewById(R.id.historiaPremium);
		assertEquals("file:///android_asset/premium.html", shadowOf(page).getLastLoadedUrl());
		// open throws if the asset is missing, so this checks that the page the WebView loads
		// exists.
		RuntimeEnvironment.getApplication().getAssets().open("premium.html").close();

		ChoixBestScores scores = open(ChoixBestScores.class, tap(accueil, R.id.bestscores));
		assertEquals("Créer Profil", text(scores, R.id.profilCarriere));
		assertEquals(Castrage.class.getName(), started(tap(scores, R.id.profilCarriere)));
		assertEquals(BestScores.class.getName(), started(tap(scores, R.id.scoresEntrainement)));
	}
}
