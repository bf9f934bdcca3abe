/*
 * Shows one sample letter, with its heading, text and audio recording, chosen by the "position"
 * int extra of the launching intent. The arrays heading, lyrics and playlist run in parallel and
 * are indexed by that position. onCreate loads the text, creates the MediaPlayer and wires the
 * play button through play(), so nothing plays until the first tap. Each tap sets the end time and
 * the seek bar maximum from the track duration, toggles start or pause, then calls
 * SeekBarProgressUpdater. While playback continues, that method reposts itself on the shared
 * handler every 100 ms to update the seek bar and the elapsed time. onDestroy stops and releases
 * the player and removes the pending tick.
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

public class SongKapitel3Activity03 extends Activity {
/**
 * Created on the main thread, so posted ticks run there and may touch views;
 * SeekBarProgressUpdater and onDestroy both use it.
 */
private final Handler handler = new Handler();
	 /**
	  * Titles indexed by position, like lyrics and playlist; the three arrays must keep the same
	  * order and length so that one index picks a matching heading, text and audio.
	  */
	 public static String[] heading = { "Leistungen", "Der Universität ",
			"Ausland", "Wohnung", "entschuldigen",
			"mein Sohn", "Kinderbetreuung", "Sommerfest",
			"Party feiern",
			// tenth slot left empty
			null };
	 /**
	  * Letter bodies as HTML; onCreate passes each through Html.fromHtml and then toString, so
	  * paragraph and break tags become line breaks and no styling reaches the TextView.
	  */
	 public static String[] lyrics = {
		 	// Lyrics 01
		 	"<p>" +
			"Sehr geehrte Damen und Herren, <br /><br /> " +
			"in der Zeitung habe ich Ihre Anzeige gelesen und interessiere mich für Ihr Angebot. " +
			"Welche Leistungen bieten Sie an? Was bezahlen Sie genau bei einem Schaden? " +
			"Außerdem interessiert mich, wie lange der Vertrag läuft. " +
			"Schließlich möchte ich wissen, ob Sie vielleicht einen Rabatt anbieten?<br /><br /> " +
			"Mit freundlichen Grüßen <br /><br /> " +
			"(Ihr Vor- und Familienname)" + "</p>",
			
			//Lyrics 02
			"<p>" +
			"Sehr geehrte Damen und Herren," + "</p>" +
			"<p>" +
			"ich bin ein Absolvent der Universität (Studium Informatik) und bewerbe mich für eine Stelle in Ihrem Unternehmen. " +
			"Sie finden in meinem Schreiben den Lebenslauf, das Abschlusszeugnis und einige Referenzen." + "<br />" +
			"Ich würde mich freuen, wenn Sie mich zu einem Vorstellungsgespräch einladen könnten ." +
			"Für Fragen stehe ich Ihnen jederzeit zur Verfügung." + "</p>" +
			
			"<p>" + "Mit freundlichen Grüßen" + "</p>" +
			"<p>" + "(Ihr Vor- und Familienname)" + "</p>" ,
			
			//Lyrics 03
			"<p>" +
			"Sehr geehrte Damen und Herren ," + "</p>" +
			
			"<p>" +
			"im vergangenen Monat habe ich mit Ihrem Reiseunternehmen eine Fahrt ins Ausland, " +
			"auf die Insel Sizilien gemacht. " +
			"Die Fahrt im Bus bzw. der Flug waren sehr bequem ." + "<br />" +
			"Vorher hatte ich im Internet viele Informationen zu dieser italienischen Region gelesen. " +
			"Da ich gut Italienisch kann, konnte ich mich gut mit den Einheimischen verständigen . " +
			"Sie hatten unsere Reisegruppe in einem sehr schönen Fünf-Sterne-Hotel untergebracht." + "<br />" +
			"Ich möchte Ihnen herzlich für die erlebnisreiche Reise danken." +
			"</p>" +
			
			"<p>" + "Mit freundlichen Grüßen" + "</p>" +
			"<p>" + "(Ihr Vor- und Familienname)" + "</p>", 
			
			//Lyrics 04
			"<p>" +
			"Sehr geehrte Damen und Herren,<br /><br /> " +
			"ich habe im „Rüdesheimer Tageblatt“ Ihre Wohnungsanzeige gesehen. " +
			"Da wir gerade eine neue Wohnung suchen, interessiert mich die Anzeige sehr. " +
			"Wir sind 4 Personen: mein Mann und ich und unsere zwei Kinder (3 und 2 Jahre alt). " +
			"Mein Mann arbeitet als Elektriker und ich bin Hausfrau.<br /> " +
			"Ich habe noch Fragen zu der Wohnung: Wie hoch sind die Nebenkosten? " +
			"Hat die Wohnung einen Keller? Und in welchem Stock ist die Wohnung?<br /> " +
			"Können wir uns die Wohnung am nächsten Wochen- ende ansehen? " +
			"Vielleicht können Sie uns unter der Nummer 01234 / 56 78 900 anrufen, " +
			"damit wir einen Termin ausmachen können.<br /><br /> " +
			"Vielen Dank im Voraus für Ihre Antwort!<br /><br /> " +
			"Mit freundlichen Grüßen<br /><br /> " +
			"(Ihr Vor- und Familienname)" +
			"</p>",
			
			//Lyrics 05: 
			"<p>Sehr geehrter Herr Baum,<br /><br /> " +
			"hiermit möchte ich meinen Sohn Elias entschuldigen." +
			" Er konnte gestern nicht zur " +
			"Schule kommen, weil er dringend zum Zahnarzt musste. Ein " +
			"Zahn ist stark entzündet, deshalb muss Elias auch " +
			"noch zwei Tage zu Hause bleiben." +
			" Trotzdem möchte ich gerne " +
			"die Hausaufgaben mit ihm machen. Können Sie mir bitte " +
			"sagen, welche Aufgaben er machen soll? Mein Sohn hat mir " +
			"erzählt, dass die Klasse morgen einen Test schreibt. " +
			"Kann Elias den Test auch nächste Woche noch schreiben? " +
			"Es wäre sehr nett, wenn Sie mir Bescheid sagen könnten!" +
			"<br /><br /> Vielen Dank im Voraus!<br /><br /> " +
			"Mit freundlichen Grüßen<br /><br /> " +
			"(Ihr Vor- und Familienname)" +
			"</p>",
			
			//Lyrics: 06
			"<p>" +
			"Sehr geehrter Herr Baum," +
			"<br /><br /> mein Sohn konnte gestern nicht in die Schule gehen, " +
			"entschuldigen Sie bitte!" +
			" Er hatte Zahnschmerzen und wir " +
			"mussten dringend zum Zahnarzt. Leider muss mein Sohn noch " +
			"zwei Tage zu Hause bleiben, weil ein Zahn entzündet ist. " +
			"Welche Hausaufgaben muss er machen? Können Sie mir bitte " +
			"Bescheid geben? Und welche Aufgaben haben Sie in der " +
			"Schule gemacht? Ich möchte heute mit ihm ein bisschen zu " +
			"Hause lernen. In zwei Tagen kommt er wieder in die Schule." +
			"<br /><br /> Mit freundlichen Grüßen" +
			"<br /><br /> (Ihr Vor- und Familienname)" +
			"</p>",
			
			//Lyrics: 07
			"<p>" + "Sehr geehrte Frau Meyer," +
			"<br /><br /> ich habe Ihre Anzeige gelesen." +
			" Ich brauche am Wochenende " +
			"eine Kinderbetreuung, weil ich Sport machen möchte." +
			" Ich will " +
			"jeden Samstag von 14 Uhr bis 17 Uhr zum Sport gehen. Meine " +
			"Kinder sind 4 und 5 Jahre alt und sie spielen gern mit Autos " +
			"und Stofftieren. Haben Sie am Wochenende Zeit? Können Sie " +
			"auf meine Kinder aufpassen? Wie viel kostet das?" +
			"<br /><br />" +
			" Bitte antworten Sie mir schnell. Vielen Dank!" +
			"<br /><br />" +
			" Mit freundlichen Grüßen" +
			"<br /><br />" +
			" (Ihr Vor- und Familienname)" +
			"</p>",
			
			//Lyrics: 08
			"<p>" + "Liebe Frau Tal," +
			"<br /><br />" +
			" vielen Dank für Ihre Einladung zum" +
			" Sommerfest. Wir kommen gerne und bringen auch" +
			" etwas zu "+
			"trinken mit (Saft und Wasser). Leider können" +
			" wir keinen " +
			"Kuchen mitbringen, aber mein Mann hat eine andere Idee:" +
			" Wir" +
			" bringen Luftballons für die Kinder mit. Die meisten Kinder" +
			" mögen Luftballons sehr gerne!" +
			" Mein Mann hilft auch beim Abbauen" +
			" der Stände, er hat am Abend Zeit." +
			"<br /><br />" +
			" Viele Grüße" +
			"<br /><br />" +
			" (Ihr Vor- und Familienname)" +
			"</p>",
			
			//Lyrics: 09
			"<p>" +
			"Liebe Nachbarn," +
			"<br /><br />" +
			" ich bin gerade umgezogen," +
			" deshalb möchte ich eine Party " +
			"feiern. Ich lade Sie herzlich ein. Die Party findet am" +
			" 3.5 ab 18 " +
			"Uhr statt. Sie müssen nichts mitbringen, weil ich für alle" +
			" Getränke kaufe und Pizza mache. Ich freue mich auf Sie!" +
			" Bitte" +
			" sagen Sie mir bald Bescheid, ob Sie kommen können." +
			"<br /><br />" +
			" Viele Grüße" +
			"<br /><br />" +
			" (Ihr Vor- und Familienname)" +
			"</p>",

			// tenth slot left empty
			null
			};
    /**
     * Raw audio resource ids, passed to MediaPlayer.create for the chosen position.
     */
    public static int[] playlist = {
			R.raw.leistungen, R.raw.universitat,
			R.raw.ausland, R.raw.wohnung, R.raw.entschuldigen,
			R.raw.sohn, R.raw.kinderbetreuung, R.raw.sommerfest,
			R.raw.feiern,
			// tenth slot left empty
			0};
    
	private MediaPlayer mediaPlayer;
	/**
	 * Refreshed from getDuration on each play tap and read only to format the end time.
	 */
	private int mediaFileLengthInMilliseconds; 
	/**
	 * The tick most recently posted to handler; each call to SeekBarProgressUpdater during
	 * playback replaces it, so removeCallbacks only reaches the latest one.
	 */
	Runnable notification;
	TextView starttime, endtime;
	/**
	 * Index into heading, lyrics and playlist, read once from the intent.
	 */
	int position;
	SeekBar seekbar;
	ImageView play;
	TextView song, title;
	
	/**
	 * Starts or continues a 100 ms polling loop. While the player is playing, it moves the seek
	 * bar to the current position and posts a tick. That tick first calls this method again to
	 * queue the next tick, then writes the elapsed time. Once playback stops, the check fails and
	 * nothing more is posted.
	 */
	private void SeekBarProgressUpdater() {
		if (mediaPlayer.isPlaying()) {
			// A resume within 100 ms of a pause finds the old loop's tick still queued; drop it so
			// only one loop runs.
			handler.removeCallbacks(notification);
			notification = new Runnable() {
				public void run() {
					SeekBarProgressUpdater();
					int currentDuration = mediaPlayer.getCurrentPosition() ;
				    // Example: 125000 ms gives 125 % 60 = 5 seconds and 2 minutes, shown as
				    // "02.05".
				    int seconds = (currentDuration / 1000) % 60 ;
				    // Minutes wrap at one hour: 3725000 ms gives 62 % 60 = 2 minutes and 5
				    // seconds, shown as "02.05".
				    int minutes = (currentDuration / 60000) % 60;
				   String display = String.format("%02d.%02d", minutes, seconds);
				    	starttime.setText(display);
				}
			};
			// Progress counts in milliseconds because the play tap set the seek bar maximum to the
			// duration.
			seekbar.setProgress(mediaPlayer.getCurrentPosition());
			handler.postDelayed(notification, 100);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songplayactivity);
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		title = (TextView) findViewById(R.id.heading);
		song = (TextView) findViewById(R.id.songyrics);
		starttime = (TextView) findViewById(R.id.starttimer);
		endtime = (TextView) findViewById(R.id.endtimer);
		seekbar = (SeekBar) findViewById(R.id.seekBar1);
		play = (ImageView) findViewById(R.id.playpause);
		// The launching intent must carry extras; getInt returns 0, the first letter, when the
		// "position" key is absent.
		position = getIntent().getExtras().getInt("position");
		title.setText(heading[position]);
		song.setText(Html.fromHtml(lyrics[position]).toString());
				
		mediaPlayer  = MediaPlayer.create(getApplicationContext(),
				playlist[position]);
		// Only installs the button listener; playback waits for the first tap.
		play();

		// Seeks only while playing, so dragging a paused bar moves the thumb but not the player.
		// Returning false leaves the event to the SeekBar itself, which still moves its thumb.
		seekbar.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (mediaPlayer.isPlaying()) {
					SeekBar sb = (SeekBar) v;
					// The seek bar's max is the track duration, so progress is already in milliseconds
					int playPositionInMilliseconds = sb.getProgress();
					mediaPlayer.seekTo(playPositionInMilliseconds);
				}
				return false;
			}
		});
        
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				seekbar.setSecondaryProgress(percent);
			}
		});

		// Restores the play icon when the track ends. The polling loop stops by itself because
		// isPlaying is then false, and a later tap calls start, which plays from the beginning.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				play.setImageResource(R.drawable.play_btn);
			}
		});
	}// Main Method End-------------------------------------------------------------

    @Override
    public void onDestroy() {
       // The player is released before the pending tick is removed. Both steps run on the main
       // thread, so no tick can run between them and reach the nulled player.
       super.onDestroy();
       mediaPlayer.stop();
       mediaPlayer.release();
       mediaPlayer = null;
       handler.removeCallbacks(notification);
 } 
	 	 
    /**
     * Wires the play/pause button. Each tap rereads the duration for the end time and the seek bar
     * maximum, toggles the player and calls SeekBarProgressUpdater to restart the polling loop.
     */
    public void play(){
        play.setOnClickListener(new View.OnClickListener() {
							
			@Override
			public void onClick(View v) {
	            mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); 
			    int seconds = (mediaFileLengthInMilliseconds / 1000) % 60 ;
			    // Example: a duration of 185000 ms gives 3 minutes and 5 seconds, shown as
			    // "03.05".
			    int minutes = (mediaFileLengthInMilliseconds / 60000) % 60;
			   String display = String.format("%02d.%02d", minutes, seconds);
				endtime.setText(display);
				seekbar.setMax(mediaPlayer.getDuration());
					
					
						// The icon shows the action the next tap will take: pause while playing,
						// play while paused.
						if(!mediaPlayer.isPlaying()){
							mediaPlayer.start();
							play.setImageResource(R.drawable.pause_btn);
							starttime.clearAnimation();
						}else {
							mediaPlayer.pause();
							// While paused, the elapsed time blinks, fading in over one second and
							// repeating until the next start clears it.
							AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
							anim.setDuration(1000); //You can manage the time of the blink with this parameter
							anim.setStartOffset(20);
							anim.setRepeatCount(Animation.INFINITE);
							starttime.startAnimation(anim);
							play.setImageResource(R.drawable.play_btn);
						}
						 // After a start, this launches the polling loop. After a pause, isPlaying
						 // is false, so nothing new is queued; a tick already pending still runs
						 // once, writes the paused time, and the loop ends.
						 SeekBarProgressUpdater();
					}//onClick Ends
				});

	   }
}
