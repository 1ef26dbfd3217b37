/*
 * Plays training games on the Historia screen with only the hard level ticked. Before each test
 * the hard events are loaded from DataHelper by title, so answer can look up the shown title. It
 * then sets the event's exact date by dragging the four scrollers from century down to day. The
 * tests check the correction texts, 4000 points per exact answer, resuming a game left early, and
 * the plain background.
 */
package com.torvavex.historia;

import static com.torvavex.historia.Ecrans.drag;
import static com.torvavex.historia.Ecrans.open;
import static com.torvavex.historia.Ecrans.started;
import static com.torvavex.historia.Ecrans.tap;
import static com.torvavex.historia.Ecrans.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.SolnoTra.SliderContainer;
import com.brisavex.Options;
import com.garretor.ChoixCompetition;
import com.garretor.EcranAccueil;
import com.norbenix.HistoricEvent;
import com.selravik.historia.Historia;
import com.sql.DataHelper;
import com.zenrira.RentrerBestScores;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HistoriaTest {

	/**
	 * After an exact answer one of these words is expected, followed by a space and the points;
	 * which word appears is not fixed.
	 */
	private static final String PARFAIT = "(Parfait|Félicitations|Incroyable|Bravo|Unique|Admirable|Extraordinaire"
			+ "|Incomparable|Merveilleux|Remarquable|Idéal|Impeccable|Exemplaire|Magistral|Exactement) !";

	/** The events of difficulty 3, the only level ticked, by title. */
	private final Map<String, HistoricEvent> events = new HashMap<String, HistoricEvent>();
	private ChoixCompetition choix;

	@Before
	public void onlyDifficultEvents() {
		Options.facile = Options.moyen = false;
		Options.difficile = true;
		EcranAccueil.entrainementBegun = false;
		DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
		// Loads up to 100 hard events. answer gets null for a title not loaded here, and equal
		// titles keep only the last.
		for (int id : dh.giveeventid(100)) {
			HistoricEvent event = dh.selectEvents(id);
			events.put(event.title, event);
		}
		choix = open(ChoixCompetition.class, null);
	}

	/** Sets the shown event's exact date on the slider, presses OK and returns the event. */
	private HistoricEvent answer(Historia historia) {
		HistoricEvent event = events.get(text(historia, R.id.title));
		SliderContainer sliders = historia.findViewById(R.id.solnoTraContainerHistoria);
		// Each release sets every scroller to the chosen element's start, so the finer scrollers
		// then begin at their first element. The century drag is the difference of year/100
		// between the event and the slider's current year: 1789 against a year in the 2000s gives
		// 17 − 20 = −3, leaving the slider at year 1700.
		drag(sliders.getChildAt(0), event.year / 100 - sliders.getTime().get(Calendar.YEAR) / 100);
		// From 1700, 89 elements reach 1789; month and day then move on from January and the 1st.
		drag(sliders.getChildAt(1), event.year % 100);
		drag(sliders.getChildAt(2), event.month - 1);
		drag(sliders.getChildAt(3), event.day - 1);
		tap(historia, R.id.solnoTraOkButton);
		return event;
	}

	/** Answers and goes on until the end screen; returns how many events were answered. */
	private int playToEnd(Historia historia) {
		int answered = 0;
		// The cap of 12 stops the loop if the end button never appears.
		while (historia.findViewById(R.id.endButton) == null && answered < 12) {
			answer(historia);
			tap(historia, R.id.suivantButton);
			answered++;
		}
		return answered;
	}

	@Test
	public void aWholeGameAsksTwelveEventsAndScoresExactDates() {
		Historia historia = open(Historia.class, tap(choix, R.id.entrainement));
		Set<String> shown = new HashSet<String>();
		for (int i = 1; i <= 12; i++) {
			assertNull("end screen after " + (i - 1) + " events", historia.findViewById(R.id.endButton));
			HistoricEvent event = answer(historia);
			shown.add(event.title);
			// Expected label: French day, month name and year. GregorianCalendar months count from
			// 0.
			String date = new SimpleDateFormat("d MMMM y", Locale.FRENCH)
					.format(new GregorianCalendar(event.year, event.month - 1, event.day).getTime());
			assertEquals(date, text(historia, R.id.dateCorrection));
			assertEquals("Vous avez répondu : " + date + ".", text(historia, R.id.reponse));
			assertTrue(text(historia, R.id.textView1).matches(PARFAIT + " Vous gagnez 4000 points\\."));
			// At 4000 points per exact answer, the running score is 4000 times the number
			// answered.
			assertEquals("Score : " + 4000 * i, text(historia, R.id.score));
			tap(historia, R.id.suivantButton);
		}
		// Twelve different titles: no event is asked twice in one game.
		assertEquals(12, shown.size());
		assertEquals("Score : 48000", text(historia, R.id.score));
		assertEquals(RentrerBestScores.class.getName(), started(tap(historia, R.id.endButton)));
		assertEquals(48000, RentrerBestScores.meilleurscore);
	}

	@Test
	public void leavingEarlyKeepsTheGameForLater() {
		Intent start = tap(choix, R.id.entrainement);
		Historia historia = open(Historia.class, start);
		answer(historia);
		tap(historia, R.id.suivantButton);
		String second = text(historia, R.id.title);
		historia.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(historia.isFinishing());
		assertEquals("Reprendre entraînement", text(choix, R.id.entrainement));

		// Reopening with the same start intent must continue at the second event, keeping the
		// first answer's points.
		Historia again = open(Historia.class, start);
		assertEquals(second, text(again, R.id.title));
		assertEquals("Score: 4000", text(again, R.id.score));
		// One event answered before leaving plus 11 now makes the twelve of a game, after which
		// the button shows plain training again.
		assertEquals(11, playToEnd(again));
		assertEquals("Entraînement", text(choix, R.id.entrainement));
	}

	@Test
	public void thePlainBackgroundOptionReachesTheGameScreens() {
		// commit writes synchronously, so the preference is in place before the screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(Options.PREFS_NAME, 0).edit()
				.putBoolean(Options.BACKGROUND, true).commit();
		Historia historia = open(Historia.class, tap(choix, R.id.entrainement));
		assertEquals(R.drawable.background_gen_fondclair,
				shadowOf(historia.findViewById(R.id.relative).getBackground()).getCreatedFromResId());
		answer(historia);
		// The background is checked again after an answer, so it must hold while the screen
		// changes to the correction.
		assertEquals(R.drawable.background_gen_fondclair,
				shadowOf(historia.findViewById(R.id.relative).getBackground()).getCreatedFromResId());
	}
}
