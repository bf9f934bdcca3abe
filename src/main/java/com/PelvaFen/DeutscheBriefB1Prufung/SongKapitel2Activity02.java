/*
 * Plays one chapter-2 letter. onCreate reads the position extra, shows that index's heading and
 * its letter as plain text, and creates a player for the matching clip. Each tap on the play
 * button toggles between start and pause, then calls SeekBarProgressUpdater. While audio plays,
 * SeekBarProgressUpdater keeps reposting itself on the shared handler. Touching the seek bar moves
 * the player, and completion restores the play icon. onDestroy stops and releases the player and
 * removes the queued tick.
 */
package com.PelvaFen.DeutscheBriefB1Prufung;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Letter screen of chapter 2: the heading, the model letter and the audio of the topic chosen by
 * the "position" extra, after the pattern of the chapter 1 and chapter 3 screens.
 */
public class SongKapitel2Activity02 extends Activity {

	ImageView play;
	TextView title, song, starttime, endtime;
	SeekBar seekbar;
	private MediaPlayer mediaPlayer;
	/**
	 * Built on the thread that creates the activity, so ticks posted here run on the UI thread,
	 * where views may be touched.
	 */
	private final Handler handler = new Handler();
	/**
	 * Read from the player on each play tap; it stays 0 until the first tap.
	 */
	private int mediaFileLengthInMilliseconds;
	/**
	 * Index into heading, lyrics and playlist, read once from the intent.
	 */
	int position;

	/**
	 * The one queued progress tick, kept so it can be removed before a new one is posted and when
	 * the screen is destroyed.
	 */
	Runnable notification;

	/**
	 * heading, lyrics and playlist are parallel arrays in the order of MainKapitel2Activity02's
	 * grid; index 9 holds null in the text arrays and 0 in playlist, as in the other chapters.
	 */
	public static String[] heading = { "Hausmeisterstelle", "Fernseher",
			"Wohnungsanzeige", "Freundin", "Heizung",
			"Freund Karl", "Petra", "Handy", "Berlin",
			null };

	/**
	 * Each letter is HTML. onCreate renders it with Html.fromHtml and keeps only the text, so the
	 * br tags become line breaks and no markup reaches the view.
	 */
	public static String[] lyrics = {
			// Hausmeisterstelle
			"<p>Sehr geehrte Damen und Herren,<br /><br /> " +
			"in der Zeitung habe ich gelesen, dass Sie einen Hausmeister suchen. Ich interessiere mich sehr für die Stelle. " +
			"Ich habe fünf Jahre als Hausmeister in einer Schule gearbeitet und kann kleine Reparaturen selbst machen. " +
			"Wie sind die Arbeitszeiten und gibt es eine Wohnung im Haus? Ich kann ab dem 1. Juni anfangen.<br /><br /> " +
			"Mit freundlichen Grüßen<br /><br /> (Ihr Vor- und Familienname)</p>",

			// Fernseher
			"<p>Sehr geehrte Damen und Herren,<br /><br /> " +
			"vor drei Wochen habe ich in Ihrem Geschäft einen Fernseher gekauft. Leider funktioniert er nicht mehr: " +
			"Das Bild ist dunkel und der Ton ist sehr leise. Der Fernseher hat noch Garantie. " +
			"Bitte reparieren Sie ihn oder schicken Sie mir ein neues Gerät. Sie erreichen mich unter der Nummer 0171 / 234 56 78.<br /><br /> " +
			"Mit freundlichen Grüßen<br /><br /> (Ihr Vor- und Familienname)</p>",

			// Wohnungsanzeige
			"<p>Sehr geehrte Damen und Herren,<br /><br /> " +
			"ich habe Ihre Wohnungsanzeige in der Zeitung gelesen. Die Wohnung gefällt mir sehr. " +
			"Ich bin Student, ruhig und habe keine Haustiere. Wie hoch ist die Miete mit Nebenkosten? " +
			"Kann ich die Wohnung am Samstag besichtigen?<br /><br /> " +
			"Vielen Dank für Ihre Antwort!<br /><br /> " +
			"Mit freundlichen Grüßen<br /><br /> (Ihr Vor- und Familienname)</p>",

			// Freundin
			"<p>Liebe Anna,<br /><br /> " +
			"vielen Dank für deinen Brief. Ich habe mich sehr gefreut. Nächsten Monat habe ich Urlaub und möchte dich gern besuchen. " +
			"Hast du vom 10. bis zum 15. Mai Zeit? Ich komme mit dem Zug. " +
			"Kannst du mich am Bahnhof abholen? Schreib mir bitte bald.<br /><br /> " +
			"Viele Grüße<br /><br /> (Ihr Vorname)</p>",

			// Heizung
			"<p>Sehr geehrter Herr Schmidt,<br /><br /> " +
			"seit drei Tagen funktioniert die Heizung in meiner Wohnung nicht. Es ist sehr kalt und meine Kinder sind schon krank. " +
			"Bitte schicken Sie schnell einen Handwerker. Ich bin jeden Tag ab 15 Uhr zu Hause.<br /><br /> " +
			"Vielen Dank im Voraus!<br /><br /> " +
			"Mit freundlichen Grüßen<br /><br /> (Ihr Vor- und Familienname)</p>",

			// Freund Karl
			"<p>Lieber Karl,<br /><br /> " +
			"herzlichen Glückwunsch zum Geburtstag! Leider kann ich am Samstag nicht zu deiner Feier kommen, " +
			"weil meine Eltern uns besuchen. Das tut mir sehr leid. " +
			"Wollen wir nächste Woche zusammen essen gehen? Ich lade dich ein.<br /><br /> " +
			"Viele Grüße<br /><br /> (Ihr Vorname)</p>",

			// Petra
			"<p>Liebe Petra,<br /><br /> " +
			"danke für deine Einladung zum Kaffee. Ich komme gern am Sonntag um 15 Uhr. " +
			"Soll ich einen Kuchen mitbringen? Meine Schwester ist gerade bei mir. Darf sie auch mitkommen?<br /><br /> " +
			"Bis Sonntag und liebe Grüße<br /><br /> (Ihr Vorname)</p>",

			// Handy
			"<p>Sehr geehrte Damen und Herren,<br /><br /> " +
			"ich habe bei Ihnen im Internet ein Handy bestellt. Heute ist das Paket gekommen, aber das Handy hat die falsche Farbe " +
			"und das Ladegerät fehlt. Ich möchte das Handy zurückschicken. Bitte schicken Sie mir ein schwarzes Handy mit Ladegerät.<br /><br /> " +
			"Mit freundlichen Grüßen<br /><br /> (Ihr Vor- und Familienname)</p>",

			// Berlin
			"<p>Liebe Maria,<br /><br /> " +
			"ich bin jetzt seit einer Woche in Berlin. Die Stadt ist sehr groß und interessant. " +
			"Gestern war ich am Brandenburger Tor und im Museum. Das Wetter ist schön, aber die Hotels sind teuer. " +
			"Kommst du mich im Sommer besuchen? Dann zeige ich dir die Stadt.<br /><br /> " +
			"Viele Grüße<br /><br /> (Ihr Vorname)</p>",

			null };

	/**
	 * Raw audio resource ids, one for each letter at the same index.
	 */
	public static int[] playlist = {
			R.raw.hausmeisterstelle, R.raw.fernseher,
			R.raw.wohnungsanzeige, R.raw.freundin, R.raw.heizung,
			R.raw.karl, R.raw.petra, R.raw.handy, R.raw.berlin,
			0 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songplayactivity);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		title = (TextView) findViewById(R.id.heading);
		song = (TextView) findViewById(R.id.songyrics);
		starttime = (TextView) findViewById(R.id.starttimer);
		endtime = (TextView) findViewById(R.id.endtimer);
		seekbar = (SeekBar) findViewById(R.id.seekBar1);
		play = (ImageView) findViewById(R.id.playpause);

		// getExtras is null when the intent carries no extras, so this line throws in that case; a
		// bundle without a position key gives 0, the first topic.
		position = getIntent().getExtras().getInt("position");
		title.setText(heading[position]);
		song.setText(Html.fromHtml(lyrics[position]).toString());

		// MediaPlayer.create returns an already prepared player, so getDuration can be read on the
		// first tap.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), playlist[position]);
		// Only wires the button; nothing plays until the first tap.
		play();

		seekbar.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Seeks only while playing; while paused the bar moves on its own, and the updater
				// resets it to the player's position once playback resumes.
				if (mediaPlayer.isPlaying()) {
					// The listener runs before the bar handles the event, so this reads the
					// progress as it stood before the touch; returning false then lets the bar
					// move itself.
					mediaPlayer.seekTo(((SeekBar) v).getProgress());
				}
				return false;
			}
		});
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				seekbar.setSecondaryProgress(percent);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// Only the icon is reset here; the tick loop ends on its own because isPlaying is
				// false at the next tick.
				play.setImageResource(R.drawable.play_btn);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		// This runs on the UI thread, like the ticks, so no tick can run between release and this
		// removal.
		handler.removeCallbacks(notification);
	}

	// Moves the seek bar and elapsed label along every 100 ms while playing.
	private void SeekBarProgressUpdater() {
		// Once playback is paused or finished, no tick is posted, which ends the loop.
		if (mediaPlayer.isPlaying()) {
			// Dropping any queued tick first keeps a single loop alive when a pause and a resume
			// both fall within one 100 ms interval.
			handler.removeCallbacks(notification);
			notification = new Runnable() {
				public void run() {
					// Reposts before updating the label, so each tick schedules the next one.
					SeekBarProgressUpdater();
					starttime.setText(time(mediaPlayer.getCurrentPosition()));
				}
			};
			seekbar.setProgress(mediaPlayer.getCurrentPosition());
			handler.postDelayed(notification, 100);
		}
	}

	// The label form the other letter screens use: two-digit minutes "." two-digit seconds.
	private static String time(int ms) {
		// Example: 125000 ms gives 2 minutes and 5 seconds, shown as 02.05; minutes wrap at 60, so
		// 61 minutes shows as 01.
		return String.format("%02d.%02d", (ms / 60000) % 60, (ms / 1000) % 60);
	}

	public void play() {
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The duration, end label and bar maximum are refreshed on every tap, not once at
				// creation.
				mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
				endtime.setText(time(mediaFileLengthInMilliseconds));
				seekbar.setMax(mediaFileLengthInMilliseconds);

				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					play.setImageResource(R.drawable.pause_btn);
					// Stops the blink that pausing started.
					starttime.clearAnimation();
				} else {
					mediaPlayer.pause();
					// The elapsed label blinks while paused.
					AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000);
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					starttime.startAnimation(anim);
					play.setImageResource(R.drawable.play_btn);
				}
				// After a start this begins the tick loop; after a pause isPlaying is false, so it
				// posts nothing.
				SeekBarProgressUpdater();
			}
		});
	}
}
