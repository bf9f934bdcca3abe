/*
 * Robolectric tests of app start. The launcher splash shows the app name, then starts ZActvity and
 * finishes. ZActvity is shown to fail during creation in this build.
 */
package com.PelvaFen.DeutscheBriefB1Prufung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenStartsHomeAndFinishes() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Finds the launcher activity through the package manager, so the test follows whichever
		// class the manifest marks.
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).activityInfo.name;
		Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class))
				.setup().get();
		ViewGroup frame = splash.findViewById(android.R.id.content);
		// The splash's whole content is one TextView, the first child of the content frame.
		TextView content = (TextView) frame.getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), content.getText().toString());

		// Sleeps in real time, then runs whatever the main looper has queued, which must include
		// the delayed start.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ZActvity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeStopsAtThePackageCheckInThisBuild() {
		// The package name does not match the hidden value in this build: onCreate ends by
		// throwing before any button is wired.
		assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(ZActvity.class).setup());
	}
}
