/*
 * Checks the score side against a real database: event draws per level, the ranking on the
 * best-scores screen and its reset dialog, and entering a new best score. It also covers replacing
 * the lowest score when ten are already stored. RentrerBestScores is driven through its static
 * fields, which the test sets before each open.
 */
package com.torvavex.historia;

import static com.torvavex.historia.Ecrans.open;
import static com.torvavex.historia.Ecrans.started;
import static com.torvavex.historia.Ecrans.tap;
import static com.torvavex.historia.Ecrans.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.brisavex.Options;
import com.sql.DataHelper;
import com.zenrira.BestScore;
import com.zenrira.BestScores;
import com.zenrira.RentrerBestScores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	private final DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());

	private static void answer(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click posted, such as dismissing the dialog,
		// before isShowing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aGameDrawsOnlyFromTheTickedLevels() {
		Options.facile = Options.moyen = false;
		Options.difficile = true;
		List<Integer> ids = dh.giveeventid(12);
		Set<Integer> distinct = new HashSet<Integer>(ids);
		// Twelve distinct ids show that no event is drawn twice.
		assertEquals(12, distinct.size());
		for (int id : ids) {
			assertEquals(3, dh.selectEvents(id).difficulty);
		}
	}

	@Test
	public void bestScoresAreRankedAndResetOnlyOnYes() {
		dh.insertBestScore("Clovis", 300);
		dh.insertBestScore("Foch", 9000);
		dh.insertBestScore("Jaurès", 4500);
		BestScores scores = open(BestScores.class, null);
		// Rows are listed by descending score whatever the insertion order. Each column starts
		// with three blank lines, and ranks and scores are padded with spaces.
		assertEquals("\n\n\n1   \n2   \n3   \n", text(scores, R.id.colonne1));
		assertEquals("\n\n\nFoch\nJaurès\nClovis\n", text(scores, R.id.colonne2));
		assertEquals("\n\n\n   9000\n   4500\n   300\n", text(scores, R.id.colonne3));

		tap(scores, R.id.reset);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, dh.selectBestScores().size());
		assertFalse(scores.isFinishing());

		tap(scores, R.id.reset);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(dh.selectBestScores().isEmpty());
		assertTrue(scores.isFinishing());
		// Yes empties the table and restarts the same screen, so it shows the empty list.
		assertEquals(BestScores.class.getName(), started(shadowOf(scores).getNextStartedActivity()));
	}

	@Test
	public void aNewBestScoreIsStoredUnderTheTypedNameAndReplacesTheLowestOfTen() {
		RentrerBestScores.deja10meilleurscores = false;
		RentrerBestScores.meilleurscore = 5000;
		RentrerBestScores entree = open(RentrerBestScores.class, null);
		EditText nom = entree.findViewById(R.id.nomrentre);
		// The name field comes prefilled, and the typed name replaces it.
		assertNotEquals("", nom.getText().toString());
		nom.setText("Marie Curie");
		assertEquals(BestScores.class.getName(), started(tap(entree, R.id.validermeilleurscore)));
		BestScore stored = dh.selectBestScores().getFirst();
		assertEquals("Marie Curie", stored.nom);
		assertEquals(5000, stored.score);

		dh.deleteAll();
		for (int i = 1; i <= 10; i++) {
			dh.insertBestScore("Joueur " + i, i * 100);
		}
		RentrerBestScores.deja10meilleurscores = true;
		// Ten stored scores run from 100 to 1000, and badscore names the lowest, 100. Storing 2000
		// must remove it, so the list stays at ten and now ends at 200.
		RentrerBestScores.badscore = 100;
		RentrerBestScores.meilleurscore = 2000;
		tap(open(RentrerBestScores.class, null), R.id.validermeilleurscore);
		LinkedList<BestScore> ten = dh.selectBestScores();
		assertEquals(10, ten.size());
		assertEquals(2000, ten.getFirst().score);
		assertEquals(200, ten.getLast().score);
	}
}
