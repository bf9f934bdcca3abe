/*
 * Shows the home screen after checking the app's package name, then wires four buttons. onCreate
 * joins two string pieces and Base64-decodes the result three times, reading each step as UTF-8,
 * and compares the final text with getPackageName(). If the check passes, the buttons open the
 * letter list, a store search, the store rating page for this package, and a plain-text share
 * chooser.
 */
package com.PelvaFen.DeutscheBriefB1Prufung;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;

import java.io.UnsupportedEncodingException;

public class ZActvity extends Activity {

public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

setContentView(R.layout.first);

		
String first="V1RJNWRFeHJVbXhrV0ZKNldUSm9WR05JU214Wk1taHNZbWsxUlZwWVZqQm";
String two="pNazV2V2xWS2VXRlhWbTFSYWtaUlkyNVdiV1JYTlc0PQ==";
String ss=first.concat(two);

// Flag 0 is Base64.DEFAULT; each round's UTF-8 text becomes the input of the next round.
byte[] abc2 = Base64.decode(ss, 0);
String block = null;
try {
    block = new String(abc2, "UTF-8");
} catch (UnsupportedEncodingException e) {
    e.printStackTrace();
}

byte[] qwe2 = Base64.decode(block, 0);
String block1 = null;
try {
  block1 = new String(qwe2, "UTF-8");
} catch (UnsupportedEncodingException e) {
 e.printStackTrace();
 }
String block2 = block1;
 byte[] xyz2 = Base64.decode(block2, 0);
 String block3 = null;
 try {
    block3 = new String(xyz2, "UTF-8");
} catch (UnsupportedEncodingException e) {
    e.printStackTrace();
}
String realme=block3;
// Deliberately crash when the package name does not match the expected one
if(this.getPackageName().compareTo(realme) !=0){
 String illegal = null;
// The NullPointerException escapes onCreate, so the activity ends before any button listener is
// set.
illegal.getBytes();}

Button btnn = (Button)findViewById(R.id.btnfirst);
Button btnn2 = (Button)findViewById(R.id.btntwo);
Button rate = (Button) findViewById(R.id.Ratte);
Button share = (Button) findViewById(R.id.share);

btnn.setOnClickListener(new View.OnClickListener(){

public void onClick(View v) {
	Intent myintent2 = new Intent(ZActvity.this, ListActivity.class);
	startActivity(myintent2);
	}
});



		rate.setOnClickListener(new View.OnClickListener() {          
    public void onClick(View v) {          
    	// Builds the store details link from this app's own package name.
    	String packageName = ZActvity.this.getPackageName(); //or any package you need
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse("market://details?id=" + packageName));
    	// A device without an app store has nothing that opens the link.
    	try {
    	    startActivity(intent);
    	} catch (ActivityNotFoundException e) {
    	    e.printStackTrace();
    	}
        

    }          
});
		
		btnn2.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	Intent intent = new Intent(Intent.ACTION_VIEW);
		        // The market scheme is handled by an installed store app, and the catch covers
		        // devices without one.
		        intent.setData(Uri.parse("market://search?q=pub:\"SamplePublisher\""));
		        try {
		            startActivity(intent);
		        } catch (ActivityNotFoundException e) {
		            e.printStackTrace();
		        }
		    }
		});
		share.setOnClickListener(
				new View.OnClickListener() { 
		public void onClick(View v) { 
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The shared text carries a web store link built from this app's package name, so any
		// sharing target can open it.
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Try this..wow ! https://play.google.com/store/apps/details?id="+ 
                ZActvity.this.getPackageName());
		sendIntent.setType("text/plain");
		startActivity(sendIntent);        
		}
		});
		


}


     


}
