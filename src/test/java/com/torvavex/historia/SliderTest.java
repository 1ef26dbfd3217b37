/*
 * Drags the four scrollers of the Historia slider one by one, reading back each middle text and
 * the container's time, and checks RomanStocker on values that use subtractive pairs.
 */
package com.torvavex.historia;

import static com.torvavex.historia.Ecrans.drag;
import static com.torvavex.historia.Ecrans.open;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.SolnoTra.SliderContainer;
import com.garretor.EcranAccueil;
import com.selravik.historia.Historia;
import com.utilitaires.RomanStocker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SliderTest {

	private static String middle(SliderContainer sliders, int scroller) {
		// Child 1 of a scroller is its middle, bold view.
		return ((TextView) ((ViewGroup) sliders.getChildAt(scroller)).getChildAt(1)).getText().toString();
	}

	@Test
	public void draggingEachScrollerSetsTheDate() {
		EcranAccueil.entrainementBegun = false;
		SliderContainer sliders = open(Historia.class, null).findViewById(R.id.solnoTraContainerHistoria);
		// The slider starts at the current time. From a year in the 2000s, 15 − 20 = −5 drags five
		// elements right, onto century XVI, whose start is year 1500.
		drag(sliders.getChildAt(0), 15 - Calendar.getInstance().get(Calendar.YEAR) / 100);
		assertEquals("XVI", middle(sliders, 0));
		assertEquals("1500", middle(sliders, 1));
		drag(sliders.getChildAt(1), 15);
		// From January, eight elements reach September; from the 1st, twelve reach the 13th.
		drag(sliders.getChildAt(2), 8);
		assertEquals("septembre", middle(sliders, 2));
		drag(sliders.getChildAt(3), 12);
		Calendar date = sliders.getTime();
		assertEquals(1515, date.get(Calendar.YEAR));
		assertEquals(Calendar.SEPTEMBER, date.get(Calendar.MONTH));
		assertEquals(13, date.get(Calendar.DAY_OF_MONTH));

		// Fourteen centuries back from XVI would pass below the earliest century, so the slider
		// stops at IV and year 300.
		drag(sliders.getChildAt(0), -14);
		assertEquals("IV", middle(sliders, 0));
		assertEquals(300, sliders.getTime().get(Calendar.YEAR));
	}

	@Test
	public void centuriesReadInRomanNumerals() {
		assertEquals("IV", RomanStocker.int2roman(4));
		assertEquals("IX", RomanStocker.int2roman(9));
		assertEquals("XIV", RomanStocker.int2roman(14));
		assertEquals("XIX", RomanStocker.int2roman(19));
		assertEquals("XXI", RomanStocker.int2roman(21));
	}
}
