/*
 * Plays one letter-writing exercise and its audio. On creation it reads a list index from the
 * launching intent, shows the heading and the HTML letter as plain text from the parallel static
 * arrays, loads an ad banner, and creates a player for the matching raw audio. One image acts as a
 * play/pause toggle: each tap refreshes the end-time label and the seek bar range, flips the
 * player state, and calls the progress updater. While audio plays, the updater reschedules itself
 * on the main-thread handler every 100 ms to move the seek bar and the elapsed-time label.
 * Touching the bar seeks only during playback, completion resets the icon, and onDestroy releases
 * the player and drops the pending tick.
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

public class SongKapitel1Activity01 extends Activity {

	ImageView play;
	TextView title, song,starttime,endtime;
	SeekBar seekbar;
	private MediaPlayer mediaPlayer;
	/**
	 * Created during activity construction on the main thread, so posted ticks run on the UI
	 * thread and may touch views directly.
	 */
	private final Handler handler = new Handler();
	/**
	 * Refreshed from the player on every play/pause tap rather than once at creation.
	 */
	private int mediaFileLengthInMilliseconds;
	/**
	 * Index into heading, lyrics and playlist, taken from the "position" intent extra.
	 */
	int position;
	
	/**
	 * Holds the most recently posted progress tick so it can be removed before a new loop starts
	 * and in onDestroy.
	 */
	Runnable notification;

    
    /**
     * Parallel to lyrics and playlist: the same index selects the title, the letter text and the
     * audio resource, so an entry added to one array must be added to all three at the same index.
     */
    public static String[] heading = {
    		
    "Krankenversichertenkarte","heiraten",
    "Lessingschule","Waschmaschine","Computerkurs",
    "Ausflugsweg","Tageszeitung","eingeladen","Deutsckurs",null};
    
    /**
     * Each entry is HTML with entities such as &uuml;, holding a task prompt with its points and a
     * sample letter; onCreate turns it into plain text before display.
     */
    public static String[] lyrics = {
    	
      //Brief	    
    "<p>Sehr geehrte Damen und Herren,</p>"
    +"<p>ich teile Ihnen mit, dass ich meine Krankenversichertenkarte verloren habe. Es ist vor einer Woche passiert, als jemand mir meine Brieftasche gestohlen hat. Ich war schon bei der Polizei, aber ohne Erfolg.<br />Jetzt brauche ich dringend eine neue Krankenversichertenkarte und deshalb habe ich einige Fragen an Sie. Wie viel wird eine neue Krankenversichertenkarte kosten und wie lange dauert die Neuausstellung?<br />Meine Daten :<br />Geburtsdatum: 5. M&auml;rz 1980, meine Versichertennummer: 0655534567 und Status: 1.<br />Ich warte auf Ihre baldige Antwort und bedanke mich im Voraus.</p>"
    +"<p>Mit freundlichen Gr&uuml;&szlig;en</p>"
    +"<p>(Ihr Vor- und Familienname)</p>",
    
    
  //Hochzeit  
    "<p>Ihre guten Freunde Martina und Klaus wollen heiraten und haben Ihen eine Einladung zur Hochzeit geschickt. Antworten Sie den beiden auf die Einladung.</p>"
    +"<p>Schreiben Sie etwas &uuml;ber folgende Punkte:</p>"
    +"<div>"
    +"<p>a) Grund des Schreibens</p>"
    +"<p>b) ob Sie kommen k&ouml;nnen</p>"
    +"<p>c) Geschenk?</p>"
    +"<p>d) Wegbeschreibung (YOLTARIFI)</p>"
    +"<p>&nbsp;</p>"
    +"<p>Liebe Martina ,Leiber Klaus,</p>"
    +"<p>ich danke f&uuml;r die nette Einladung.Ich m&ouml;chte gerne zur Hochzeit kommen.Ich kenne den Stadt aber diese Adresse nicht,kannst du mir den Weg beschreiben.Und ich m&ouml;chte f&uuml;r euch einen Geschenk mitbringen,w&uuml;ncht Ihr was?</p>"
    +"<p>Deine Kati</p>"
    +"</div>",

    
  //Schulefest  
    "<p>Die Eltern der Lessingschule veranstalten einen internationalen Sch&uuml;lertag am Nachmittag des 5.Mai. Es gibt ein Programm mit deutscher und internationaler Kultur (z.B. Musik, Theater, Ausstellung). Sie sollen die Einladung an die Lehrer und an die Eltern schreiben.</p>"
    +"<p>Schreiben Sie &uuml;ber folgende Punkte:</p>"
    +"<div >"
    +"<p>a) Grund des Schreibens</p>"
    +"<p>b) Zeit und Ort</p>"
    +"<p>c) Programm der Veranstaltung</p>"
    +"<p>d) Essen und Trinken</p>"
    +"<p><br />Sehr geehrte Damen und Herren,</p>"
    +"<p>wir veranstalten einen internationalen Sch&uuml;lertag am Nacmittag des . Mai vor den Lessingschule.Es gibt ein Program mit deutscher und internationaler Kultur(z.B Musik,Theater,Ausstellung).Wir bieten auch f&uuml;r Sie aber Sie sollen Essen und Trinken besorgen.</p>"
    +"<p>Mit Freundlichen Gr&uuml;&szlig;en</p>"
    +"<p>(Ihr Vor- und Familienname)</p>"
    +"</div>",
    
  //Waschmaschine  
    "<p>Sie haben vor einem halben Jahr bei der Firma Neumann eine Waschmaschine gekauft. Jetzt ist sie kaputt. Sie erreichen bei der Firma telefonisch niemanden. Deshalb schreiben Sie eine E-Mail.</p>"
    +"<p>Schreiben Sie etwas &uuml;ber folgende Punkte. Vergessen Sie nicht die Anrede und den Gru&szlig;.</p>"
    +"<div>"
    + "<p>1- Grund des Schreibens</p>"
    +"<p>2- Garantie</p>"
    +"<p>3- Reparatur oder neue Waschmaschine</p>"
    +"<p>4- wie Sie erreichbar sind...</p>"
    +"<p>&nbsp;</p>"
    +"<p>Sehr geehrte Firma Neumann,</p>"
    +"<p>ich habe vor einem halben Jahr eine Waschmaschine gekauft aber jetz ist sie kaputt.Ich habe Sie angerufen aber nimand war dran.Ich brauche dringend einen Teckniker f&uuml;r den reparatur oder eine neue Waschmachine,weil sie noch Garantivplichtig ist .Sie k&ouml;nnen mir unter diese Nummer 0172..... erreichen.</p>"
    +"<p>Mit freundlichen Gr&uuml;&szlig;en</p>"
    +"<p>(Ihr Vor- und Familienname)</p>"
    +"</div>",
    
  //Computerkurs  
    "<p>Sie nehmen am kommenden Montag und Dienstag an einem Computerkurs teil, der in der Volkshochschule stattfindet. Deshalb k&ouml;nnen Sie nicht ins B&uuml;ro gehen. Ihre Kollegin, Frau Sommer, soll Sie vertreten</p>"
    +"<p>Schreiben Sie etwas zu folgenden Punkten an Ihre Kollegin, Frau Sommer:</p>"
    +"<div >"
    +"<p>a) Grund f&uuml;r Ihr Schreiben</p>"
    +"<p>b) Dauer Ihrer Abwesenheit</p>"
    +"<p>c) Aufgaben im B&uuml;ro</p>"
    +"<p>d) B&uuml;roschl&uuml;ssel</p>"
    +"<p>&nbsp;</p>"
    +"<p>Liebe Frau Sommer,</p>"
    +"<p>ich nehme am kommenden Montag und Dienstag an einem Computerkurs teil,der in der Volkshochschule stattdindet.Deshalb kann ich nicht ins B&uuml;ro kommen.Sollst du mich vertreten?<br />Ich werde alle Aufgaben erledigen,sollst nur die Telefone antworten und notizen.B&uuml;roschl&uuml;ssel bringe ich morgen mit.Danke f&uuml;r die Hilfe</p>"
    +"<p>Liebe Gr&uuml;&szlig;e</p>"
    +"</div>",
    
  //Ausflug  
    "<p>Schreiben Sie in Ihrem Brief etwas zu allen vier Punkten.&Uuml;berlegen Sie sich dabei eine passende Reihenfolge der Punkte.Vergessen Sie nicht Datum und Anrede,und schreiben Sie auch eine passende Einleitung und einen passenden Schluss.Sie haben 30 Minuten Zeit,den Brief zu schreiben.</p>"
    +"<p>Schreiben Sie Ihrem Freund einen Antwortbrief,der die folgenden Punkte enth&auml;lt:</p>"
    +"<div >"
    +"<p>1 Ausflugsweg und -ziel</p>"
    +"<p>2 Kleidung</p>"
    +"<p>3 Essen/Getr&auml;nke</p>"
    +"<p>4 Wer alles mitkommt</p>"
    +"<p>Lieber Stefan,</p>"
    +"<p>ich w&uuml;nsche dir gute Besserung.Der Ausflug findet 2 Tage statt,aber wir werden Camping machen.Campingplatz hat ein Parkplatz deswegen wir werden nicht zu viele Sachen tragen m&uuml;ssen.Du musst dicke Kleidungen mitnehmen,Weil es im Nach sehr kalt wird.Essen und Getr&auml;nke besorgen wir bevor wegfahren.Du hast mir gefragt,wer mitkommen wird?.Alex,Mark,Hans,Claus,ich und du.Es wird sehr sch&ouml;n:)</p>"
    +"<p>Viele Gr&uuml;&szlig;e,</p>"
    +"<p>(Ihr Vorname)</p>"
    +"</div>",
    
  //Tageszeitung  
    "<p>Sie haben in Ihrer Tageszeitung ein interessantes Wohnungsangebot gelesen. Sie Schreiben einen Brief an die Zeitung, weil Sie sich f&uuml;r die Wohnung interessieren.</p>"
    +"<p>Schreiben Sie etwas &uuml;ber folgende Punkte. Vergessen Sie nicht die Anrede und den Gru&szlig;.</p>"
    +"<div >"
    +"<p>1- Grund des Schreibens</p>"
    +"<p>2- Angaben zu Ihrer Person</p>"
    +"<p>3- Termin f&uuml;r Besichtigung</p>"
    +"<p>4- m&ouml;glicher Einzugstermin</p>"
    +"<p>&nbsp;</p>"
    +"<p>Sehr geehrte Damen und Herren,</p>"
    +"<p>ich habe in der Tageszeitung ein Wochnungsangebot gelesen.ich interresiere mich f&uuml;r die Wohnung.Wir sind eine junge,nette Famiele. Wir haben keine Kinder,wenn es geht,m&ouml;chte ich einen Termin f&uuml;r die Besichtigung haben.Ich kann ab n&auml;chsten Monat umziehen.ich warte auf ihre Pozitive Antwort.</p>"
    +"<p>Freundliche Gr&uuml;&szlig;e</p>"
    +"<p>(Ihr Vor- und Familienname)</p>"
    +"</div>",
    
  //eingeladen  
    "<p>Sie haben Ihren Freund zu einem gemeinsamen Ausflug eingeladen.Er hat sich sehr gefreut und will auch mitfahren.Jetzt hat er Ihnen folgenden Brief geschrieben:</p>"
    +"<p>&nbsp;</p>"
    +"<div >"
    +"<p>Dortmund,5.Mai.....</p>"
    +"<p>Liebe(r).......</p>"
    +"<p>vielen Dank f&uuml;r deine Einladung,&uuml;ber die ich mich nat&uuml;rlich sehr gefreut habe.Ich m&ouml;chte auch wirklich gern mitkommen.Es gibt aber ein Problem.Ich hatte einen Sportunfall.Ich habe mir vor sechs Wochen beim Basketballspielen den rechten Fu&szlig; gebrochen und kann immer noch nicht weit laufen.Ich hoffe,der Ausflug wird nicht zu anstrengend.Und wer kommt alles mit ? Und was sollte ich mitnehmen? (Ich kann ja nicht viel tragen.)-Findet der Ausflug eigentlich bei jedem Wetter statt?<br />Also,schreib mir bitte bald,damit ich wei&szlig;,ob ich bei eurem Ausflug mitmachen kann.</p>"
    +"<p>Viele Gr&uuml;&szlig;e</p>"
    +"<p>(Ihr Vorname)</p>"
    +"</div>",
    
  //Deutsckurs  
    "<p>Sie Besuchen einen Deutsckurs.Sie k&ouml;nnen diese Woche nicht in den Unterricht kommen.N&auml;chste Woche wird im Unterricht aber ein Modelltest zur Deutschpr&uuml;fung gemacht.</p>"
    +"<p>Schreiben Sie Ihrer Kursleiter ,Frau Schuster.</p>"
    +"<div >"
    +"<p>-Grund f&uuml;r ihr Schreiben</p>"
    +"<p>-Entschuldigung</p>"
    +"<p>-Wie zu Hause lernen?</p>"
    +"<p>-Wann sind Sie wieder im Kurs?</p>"
    +"<p>&nbsp;</p>"
    +"<p>Liebe Lehrerin,</p>"
    +"<p>ich m&ouml;chte von Ihnen enschuldigen,weil ich n&auml;chste Woche leider in den unterrich kommen kann.Ich weiss schon,dass n&auml;chste Woche im Untterich eun Modeltest zur Pr&uuml;ffung gemacht wird,wie ich zu Hause lernen soll?&Uuml;ber n&auml;chste Woche bin ich wieder da.</p>"
    +"<p>Viele Gr&uuml;&szlig;e</p>"
    +"<p>(Ihr Vorname)</p>"
    +"</div>",
    
    null,
	};
 
 	/**
 	 * Raw audio resource ids in the same order as heading; the value is handed straight to
 	 * MediaPlayer.create.
 	 */
 	public static int[] playlist = {
 		R.raw.krankenversichertenkarte, R.raw.heiraten,
 		R.raw.lessingschule, R.raw.waschmaschine,R.raw.computerkurs,
 		R.raw.ausflugsweg, R.raw.tageszeitung,R.raw.eingeladen,R.raw.deutsckurs,
 		0,
 		};
 
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature request has to be made before setContentView adds content, which is why
        // it comes first here.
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
        
        // getInt falls back to 0 when the extras bundle lacks the key, but getExtras itself is
        // dereferenced, so the launching intent must carry extras.
        position = this.getIntent().getExtras().getInt("position");
       
        title.setText(heading[position]);
        // fromHtml decodes the entities and paragraph tags, and toString drops any styling spans,
        // so the view receives plain text with line breaks.
        song.setText(Html.fromHtml(lyrics[position]).toString());

        
        
        // create returns a player that is already prepared, so start can be called on the first
        // tap with no separate prepare step.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), playlist[position]);
        
        // Only installs the click listener; playback does not begin until the user taps the
        // button.
        play();
        
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // While paused, a touch moves the thumb without seeking, and the new position is
                // not applied to the player.
                if (mediaPlayer.isPlaying()) {
                    SeekBar sb = (SeekBar) v;
                    int playPositionInMilliseconds = sb.getProgress();
                    
                    //update MediaPlayer current position
                    mediaPlayer.seekTo(playPositionInMilliseconds);
                }
                // Returning false leaves the event unconsumed, so the SeekBar still handles the
                // drag and moves its own thumb.
                return false;
            }
        });
        // The buffering percent, 0 to 100, is passed through unchanged as the secondary progress
        // value.
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                //update SeekBar secondary progress
                seekbar.setSecondaryProgress(percent);
            }
        });
        
        // Once playback ends, isPlaying is false, so the next queued tick updates the label and
        // then posts nothing, which stops the loop.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
            	play.setImageResource(R.drawable.play_btn);
            }
        });
    }
    
    @Override
	public void onDestroy(){
    	 super.onDestroy();
    	 // Stop and release must come before the reference is cleared, and nothing can use the
    	 // player afterwards.
    	 mediaPlayer.stop();
         mediaPlayer.release();
         mediaPlayer = null;
         // Removing the tick after clearing the player is fine because ticks run on this same main
         // thread and cannot run between these lines.
         handler.removeCallbacks(notification);
    }
    
    // Moves the seek bar to the playback position and reposts itself every 100 ms while playing
    private void SeekBarProgressUpdater() {
    	
    	// The isPlaying check is the only thing that ends the loop; when playback pauses or
    	// completes, no new tick is posted.
    	if (mediaPlayer.isPlaying()) {
             // A resume within 100 ms of a pause finds the old loop's tick still queued; drop it
             // so only one loop runs.
             handler.removeCallbacks(notification);
             notification = new Runnable() {
              @Override
              public void run() {
            	  // The next tick is scheduled first, and the label is then set from the position
            	  // read after that call.
            	  SeekBarProgressUpdater();
            	  int mCurrentPosition = mediaPlayer.getCurrentPosition();
            	  // Example: 125000 ms gives 125 % 60 = 5 seconds and 2 minutes, which displays as
            	  // "02.05".
            	  int seconds = (mCurrentPosition / 1000) % 60;
            	  int minutes = (mCurrentPosition / (1000*60)) % 60;
            	  String currentTime = String.format("%02d.%02d", minutes, seconds);
            	  
            	  starttime.setText(currentTime);
            	 
              }
             };
             // Progress is in milliseconds, which matches the max that the click handler sets from
             // getDuration.
             seekbar.setProgress(mediaPlayer.getCurrentPosition());
             // Each tick is a new Runnable, and notification always points at the one still
             // pending.
             handler.postDelayed(notification,100);
    	}
     

    }
    
    public void play(){
    	// The same listener handles both directions: it reads the current player state to decide
    	// whether this tap starts or pauses.
    	play.setOnClickListener(new View.OnClickListener() {
           
            public void onClick(View view) {
                // The duration is read again on every tap, so the end label and seek bar max are
                // set before the first start as well.
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                
                
          	  	// Example: 185000 ms gives minutes 3 and seconds 5, so the end label shows "03.05".
          	  	int seconds = (mediaFileLengthInMilliseconds / 1000) % 60;
          	  	int minutes = (mediaFileLengthInMilliseconds / (1000*60)) % 60;
          	  	String mediaTime = String.format("%02d.%02d", minutes, seconds);
          	  	endtime.setText(mediaTime);
          	  	
          	  // The seek bar works in milliseconds, so progress values map directly onto seekTo
          	  // positions.
          	  seekbar.setMax(mediaPlayer.getDuration());
          	  
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    // The pause image is shown while playing because the next tap will pause.
                    play.setImageResource(R.drawable.pause_btn);
                    // Stops the blinking that a previous pause started on the elapsed-time label.
                    starttime.clearAnimation();
                } else {
                    mediaPlayer.pause();
                    // Blink the elapsed time while paused
                    final AlphaAnimation anim2 = new AlphaAnimation(0.0f, 1.0f);
                    anim2.setDuration(1000);
                    anim2.setStartOffset(20);
                    anim2.setRepeatCount(Animation.INFINITE);
        			starttime.startAnimation(anim2);
                    play.setImageResource(R.drawable.play_btn);
                }

                // After a start this begins a fresh 100 ms loop. After a pause it posts nothing,
                // though a tick already queued still runs once and refreshes the label.
                SeekBarProgressUpdater();
            }
        });
    }
}
