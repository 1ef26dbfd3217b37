/*
 * Has no assertions. It finds the launcher activity from the package manager's launch intent and
 * drives it from create to visible. It then prints its class, every visible text in its window,
 * and the activity it started, if any.
 */
package com.torvavex.historia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would, under Robolectric, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Demarrage {

	@Test
	public void demarrer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launch component is not an Activity.
		Class<? extends Activity> ecran = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(ecran, launch).create().start().resume().visible().get();
		System.out.println("À l'écran : " + activity.getClass().getName());
		print(activity.getWindow().getDecorView());
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("Lancée ensuite : " + (next == null ? "aucune" : next.getComponent().getClassName()));
	}

	private static void print(View view) {
		// isShown also checks every ancestor's visibility, so texts inside a hidden group are
		// skipped while the group is still walked.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
