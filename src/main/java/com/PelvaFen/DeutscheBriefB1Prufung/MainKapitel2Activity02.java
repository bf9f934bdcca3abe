/*
 * Shows the second chapter's menu: nine labelled tiles in a grid, each opening
 * SongKapitel2Activity02 with the tapped index as the "position" extra. onCreate prepares an
 * interstitial ad, the title, the grid, a layout listener for column sizing and a click listener.
 * The click listener and the ad's close callback share mIntent. A tap either shows a loaded ad,
 * whose closing then starts the stored Intent, or starts the Intent immediately when no ad is
 * ready.
 */
package com.PelvaFen.DeutscheBriefB1Prufung;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class MainKapitel2Activity02 extends Activity
{
	InterstitialAd mInterstitialAd;
	/**
	 * Written on every tap before the ad is shown, so onAdClosed starts the screen for that tap.
	 */
	Intent mIntent;
	private int mPhotoSize;
	private int mPhotoSpacing;
	
	TextView maintext;
	ArrayList<GridItemActivity> gridArray = new ArrayList<GridItemActivity>();
	GridAdapterActivity adapter;
	GridView gridlsv;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features can only be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreenactivity);
		
		
		// Goes through three Base64 decodes in sequence, each decoded UTF-8 string being the input
		// of the next; the last string becomes the ad unit id.
		String dbbase1 =  "V1RKRmRGbFlRbmRNV0VJeFdXa3dlazlFVFRCTmFtdDZUV" + "VJqZWs1NlozcE5WRTE2VEhwWk1VOUVRVE5PVkZFd1RVUkZQUT09";
		byte[] data1 = Base64.decode(dbbase1, Base64.DEFAULT);
		String base641 = null;
		// UTF-8 is a charset every Java platform must provide, so this handler should not be
		// reached; the variable would remain null if it were.
		try {
			base641 = new String(data1, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		byte[] data2 = Base64.decode(base641, Base64.DEFAULT);
		String text2 = null;
		try {
			text2 = new String(data2, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] data3 = Base64.decode(text2, Base64.DEFAULT);
		String text3 = null;
		try {
			text3 = new String(data3, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		
		mInterstitialAd = new InterstitialAd(this);
		// Set before any loadAd call, which needs the unit id.
		mInterstitialAd.setAdUnitId(text3);
		mInterstitialAd.setAdListener(new AdListener() 
		{
		  @Override
		  public void onAdClosed() 
		  {
		    // Starts a new load each time the ad closes, so another is pending for a later tap,
		    // then opens the screen of the tap that showed the ad.
		    requestNewInterstitial();
		    startActivity(mIntent);
		    overridePendingTransition(R.anim.rightin, R.anim.rightout);
		  }
		 });
		// First load; taps arriving before it completes find isLoaded() false and skip the ad.
		requestNewInterstitial();

		Typeface tf = Typeface.createFromAsset(getAssets(), "bubblegumsans.otf");
	    maintext = (TextView) findViewById(R.id.maintext);
	    maintext.setTypeface(tf);
	    maintext.setText("Deutsche Brief B1 Prüfung");

		// The same drawable is decoded nine times, once per tile.
		Bitmap item01 = BitmapFactory.decodeResource(getResources(), R.drawable.zwei);
		Bitmap item02 = BitmapFactory.decodeResource(getResources(), R.drawable.zwei);
		Bitmap item03 = BitmapFactory.decodeResource(getResources(), R.drawable.zwei);
		Bitmap item04 = BitmapFactory.decodeResource(getResources(), R.drawable.zwei);
		Bitmap item05 = BitmapFactory.decodeResource(getResources(), R.drawable.zwei);
		Bitmap item06 = BitmapFactory.decodeResource(getResources(), R.drawable.zwei);
		Bitmap item07 = BitmapFactory.decodeResource(getResources(), R.drawable.zwei);
		Bitmap item08 = BitmapFactory.decodeResource(getResources(), R.drawable.zwei);
		Bitmap item09 = BitmapFactory.decodeResource(getResources(), R.drawable.zwei);
		

		// Each label's add position is the index sent as the "position" extra, e.g. "Freund Karl"
		// is position 5.
		gridArray.add(new GridItemActivity(item01, "Hausmeisterstelle"));
		gridArray.add(new GridItemActivity(item02, "Fernseher"));
		gridArray.add(new GridItemActivity(item03, "Wohnungsanzeige"));
		gridArray.add(new GridItemActivity(item04, "Freundin"));
		gridArray.add(new GridItemActivity(item05, "Heizung"));
		gridArray.add(new GridItemActivity(item06, "Freund Karl"));
		gridArray.add(new GridItemActivity(item07, "Petra"));
		gridArray.add(new GridItemActivity(item08, "Handy"));
		gridArray.add(new GridItemActivity(item09, "Berlin"));

        gridlsv = (GridView) findViewById(R.id.gridview);

        adapter = new GridAdapterActivity(MainKapitel2Activity02.this, R.layout.gridphotoitem, gridArray);
        gridlsv.setAdapter(adapter);

        //Calculate the total column width to set item height
        mPhotoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
        mPhotoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);
        ViewTreeObserver vto = gridlsv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout() 
            {
                // Runs on every layout pass, since the listener is never removed; the work is done
                // only while the adapter still reports zero columns.
                if (adapter.getNumColumns() == 0) 
                {
                    // Both operands are ints, so the division truncates before floor. Example:
                    // width 720, photo size 200, spacing 10 gives 720 / 210 = 3 columns and a
                    // column width of 720 / 3 - 10 = 230, also used as the item height.
                    final int numColumns = (int) Math.floor
                    						(gridlsv.getWidth() / (mPhotoSize + mPhotoSpacing));
                    // Zero columns, as with an unmeasured width of 0, leaves the adapter untouched
                    // so a later layout tries again, and it guards the division by numColumns.
                    if (numColumns > 0) 
                    {
                        final int columnWidth = (gridlsv.getWidth() / numColumns) - mPhotoSpacing;
                        adapter.setNumColumns(numColumns);
                        adapter.setItemHeight(columnWidth);
                    }
                }
            }
        });
        
        gridlsv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) 
            {
            	// Created before the ad check, since the ad path starts this Intent only once the
            	// ad closes.
            	mIntent = new Intent(getApplicationContext(), SongKapitel2Activity02.class);
            	mIntent.putExtra("position", position);
                 
            	// With an ad loaded, the tap shows the ad first; the chapter screen opens when it
            	// closes.
            	if (mInterstitialAd.isLoaded()) 
				{
					mInterstitialAd.show();
				} 
				else 
				{
					 startActivity(mIntent);	
					 overridePendingTransition(R.anim.rightin, R.anim.rightout);
				}
            }
        });
		
	}
	
	/**
	 * Sends a plain request; loading is asynchronous, so isLoaded() turns true only after it
	 * succeeds.
	 */
	private void requestNewInterstitial() 
	{
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	  }

}
