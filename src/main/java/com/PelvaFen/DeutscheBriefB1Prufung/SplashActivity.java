package com.PelvaFen.DeutscheBriefB1Prufung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//No Title Bar show
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Splash Activity Class XML File set the content view
		setContentView(R.layout.splashactivity);
		
		//Starting a new thread
		Thread background = new Thread() {
			@Override
			public void run() {
								
				try {
					
					//Duration of wait
					sleep(1000);

					//Link ZActivity with Intent
					Intent intent = new Intent(getBaseContext(), ZActvity.class);
					
					//call ZActivity
					startActivity(intent);
					// Finishing removes the splash from the back stack, so Back from ZActvity does
					// not return here.
					finish();
				} catch (Exception e) {
				}
			}
		};

		background.start();
		}
	}
