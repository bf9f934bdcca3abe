/*
 * Robolectric tests of the three letter screens: the text shown for a position, and the player
 * through play, seek, pause, completion and destroy. Before each test every clip is registered
 * with ShadowMediaPlayer as 125 s long with no preparation delay, since no real audio is decoded.
 * Time then moves forward only through the main looper's idleFor, which runs the 100 ms ticks and
 * the completion on a virtual clock.
 */
package com.PelvaFen.DeutscheBriefB1Prufung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LetterTest {

	static final int LENGTH = 125000;

	@Before
	public void clipsHaveTheirLength() {
		// As a device reads it from each clip's file.
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		for (int[] playlist : new int[][] {
				SongKapitel1Activity01.playlist, SongKapitel2Activity02.playlist, SongKapitel3Activity03.playlist }) {
			for (int i = 0; i < 9; i++) {
				// Keys each clip by an android.resource URI built from the package name and the
				// resource id.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + playlist[i]),
						new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
			}
		}
	}

	/**
	 * Starts the given letter screen with the position extra and runs it through setup to the
	 * resumed state.
	 */
	static <T extends Activity> ActivityController<T> letter(Class<T> screen, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("position", position);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void eachChapterShowsTheHeadingAndThePlainLetterOfItsPosition() {
		Activity one = letter(SongKapitel1Activity01.class, 0).get();
		assertEquals("Krankenversichertenkarte", text(one, R.id.heading));
		assertTrue(text(one, R.id.songyrics).startsWith("Sehr geehrte Damen und Herren,\n"));
		assertTrue(text(one, R.id.songyrics).contains("Mit freundlichen Grüßen"));

		Activity two = letter(SongKapitel2Activity02.class, 4).get();
		assertEquals("Heizung", text(two, R.id.heading));
		assertTrue(text(two, R.id.songyrics).contains("Heizung"));

		Activity three = letter(SongKapitel3Activity03.class, 8).get();
		assertEquals("Party feiern", text(three, R.id.heading));
		assertTrue(text(three, R.id.songyrics).startsWith("Liebe Nachbarn,"));

		for (Activity screen : new Activity[] { one, two, three }) {
			String letter = text(screen, R.id.songyrics);
			// With no angle bracket or ampersand left, the HTML was turned into plain text, tags
			// and entities alike.
			assertFalse(letter, letter.contains("<") || letter.contains("&"));
		}
	}

	static int shownIcon(Activity screen) {
		// The shown icon is identified by the resource id its drawable was created from.
		return shadowOf(((ImageView) screen.findViewById(R.id.playpause)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playPauseSeekFinishAndLeave() throws Exception {
		for (Class<? extends Activity> screen : new Class[] {
				SongKapitel1Activity01.class, SongKapitel2Activity02.class, SongKapitel3Activity03.class }) {
			ActivityController<? extends Activity> controller = letter(screen, 2);
			Activity letter = controller.get();
			// The player is private and has no getter, so reflection reads it.
			Field field = screen.getDeclaredField("mediaPlayer");
			field.setAccessible(true);
			MediaPlayer player = (MediaPlayer) field.get(letter);
			ImageView play = letter.findViewById(R.id.playpause);
			SeekBar seekbar = letter.findViewById(R.id.seekBar1);

			play.performClick();
			assertTrue(player.isPlaying());
			assertEquals(R.drawable.pause_btn, shownIcon(letter));
			// LENGTH of 125000 ms is 2 min 5 s.
			assertEquals("02.05", text(letter, R.id.endtimer));
			assertEquals(LENGTH, seekbar.getMax());

			// 3050 ms of virtual time runs about 30 ticks; the loose bounds allow for tick timing
			// rather than demanding an exact position.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3050));
			assertEquals("00.03", text(letter, R.id.starttimer));
			assertTrue(seekbar.getProgress() >= 2900);

			// A touch on the bar while playing seeks to the bar's position.
			seekbar.setProgress(60000);
			long now = SystemClock.uptimeMillis();
			seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(60000, player.getCurrentPosition());

			play.performClick();
			assertFalse(player.isPlaying());
			assertEquals(R.drawable.play_btn, shownIcon(letter));
			// While paused, the elapsed label carries the blink animation.
			assertNotNull(letter.findViewById(R.id.starttimer).getAnimation());

			play.performClick();
			// Resuming clears the blink.
			assertNull(letter.findViewById(R.id.starttimer).getAnimation());
			assertEquals(R.drawable.pause_btn, shownIcon(letter));
			// Idling a full clip length plays the rest to its end, which fires the completion
			// listener and restores the play icon.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LENGTH));
			assertFalse(player.isPlaying());
			assertEquals(R.drawable.play_btn, shownIcon(letter));

			// Pause and resume within one tick, then leave while playing: no tick outlives the player.
			play.performClick();
			play.performClick();
			play.performClick();
			controller.pause().stop().destroy();
			// END is the state after release, so onDestroy ran its cleanup.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
			// A tick still queued at this point would call into the nulled player field and throw
			// here.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}
}
