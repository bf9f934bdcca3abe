/*
 * Shows the first chapter's menu: a grid of nine labelled tiles, each opening
 * SongKapitel1Activity01 with the tapped tile's index as the "position" extra. onCreate sets up an
 * interstitial ad, the title text, the grid and its listeners. A tap stores its target Intent in
 * mIntent. If an ad has loaded, the ad is shown and its close callback starts that Intent;
 * otherwise the Intent starts at once. A layout listener sizes the grid columns once the view has
 * a width.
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

public class MainKapitel1Activity01 extends Activity
{
	InterstitialAd mInterstitialAd;
	/**
	 * Set by each grid tap and read by onAdClosed, so the ad path opens the screen of the most
	 * recent tap.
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
		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreenactivity);
		
		
		// Decoded three times in a row, each stage's UTF-8 text feeding the next Base64.decode;
		// only the third result is used, as the ad unit id.
		String dbbase1 =  "V1RKRmRGbFlRbmRNV0VJeFdXa3dlazlFVFRCTmFtdDZUV" + "VJqZWs1NlozcE5WRTE2VEhwWk1VOUVRVE5PVkZFd1RVUkZQUT09";
		byte[] data1 = Base64.decode(dbbase1, Base64.DEFAULT);
		String base641 = null;
		// Every Java platform must support UTF-8, so this catch is not expected to run; if it did,
		// the string would stay null.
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
		// The unit id has to be in place before the first load request below.
		mInterstitialAd.setAdUnitId(text3);
		mInterstitialAd.setAdListener(new AdListener() 
		{
		  @Override
		  public void onAdClosed() 
		  {
		    // Reloads after every close so a later tap can find an ad ready, then opens the
		    // screen of the tap that showed the ad.
		    requestNewInterstitial();
		    startActivity(mIntent);
		    overridePendingTransition(R.anim.rightin, R.anim.rightout);
		  }
		 });
		// Starts the first asynchronous load; until it completes, isLoaded() is false and taps
		// open the chapter screen directly.
		requestNewInterstitial();
		 

		Typeface tf = Typeface.createFromAsset(getAssets(), "bubblegumsans.otf");
	    maintext = (TextView) findViewById(R.id.maintext);
	    maintext.setTypeface(tf);
	    maintext.setText("Deutsche Brief B1 Prüfung");

		// All nine tiles decode the same drawable; only their labels differ.
		Bitmap item01 = BitmapFactory.decodeResource(getResources(), R.drawable.eins);
		Bitmap item02 = BitmapFactory.decodeResource(getResources(), R.drawable.eins);
		Bitmap item03 = BitmapFactory.decodeResource(getResources(), R.drawable.eins);
		Bitmap item04 = BitmapFactory.decodeResource(getResources(), R.drawable.eins);
		Bitmap item05 = BitmapFactory.decodeResource(getResources(), R.drawable.eins);
		Bitmap item06 = BitmapFactory.decodeResource(getResources(), R.drawable.eins);
		Bitmap item07 = BitmapFactory.decodeResource(getResources(), R.drawable.eins);
		Bitmap item08 = BitmapFactory.decodeResource(getResources(), R.drawable.eins);
		Bitmap item09 = BitmapFactory.decodeResource(getResources(), R.drawable.eins);
		

		// The order of these adds fixes each label's index, which becomes the "position" extra on
		// tap, e.g. "Tageszeitung" is position 6.
		gridArray.add(new GridItemActivity(item01, "Krankenversichertenkarte"));
		gridArray.add(new GridItemActivity(item02, "heiraten"));
		gridArray.add(new GridItemActivity(item03, "Lessingschule"));
		gridArray.add(new GridItemActivity(item04, "Waschmaschine"));
		gridArray.add(new GridItemActivity(item05, "Computerkurs"));
		gridArray.add(new GridItemActivity(item06, "Ausflugsweg"));
		gridArray.add(new GridItemActivity(item07, "Tageszeitung"));
		gridArray.add(new GridItemActivity(item08, "eingeladen"));
		gridArray.add(new GridItemActivity(item09, "Deutsckurs"));

        gridlsv = (GridView) findViewById(R.id.gridview);

        adapter = new GridAdapterActivity(MainKapitel1Activity01.this, R.layout.gridphotoitem, gridArray);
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
                // The listener stays registered and fires on every layout pass; this check skips
                // the work once the adapter reports a nonzero column count.
                if (adapter.getNumColumns() == 0) 
                {
                    // Integer division already truncates, so floor changes nothing. Example: width
                    // 1080, photo size 300, spacing 20 gives 1080 / 320 = 3 columns and a column
                    // width of 1080 / 3 - 20 = 340, which is also passed as the item height.
                    final int numColumns = (int) Math.floor
                    						(gridlsv.getWidth() / (mPhotoSize + mPhotoSpacing));
                    // A width of 0 before layout, or one narrower than a photo plus spacing,
                    // yields 0 columns; nothing is set, so a later pass retries and the division
                    // below never divides by zero.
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
            	// Built before deciding on the ad, because the ad path starts this Intent later
            	// from onAdClosed.
            	mIntent = new Intent(getApplicationContext(), SongKapitel1Activity01.class);
            	mIntent.putExtra("position", position);
                 
            	// If an ad is loaded, this tap shows the ad first; the chapter screen opens when it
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
	 * Builds a request with no extra options and starts a load; the result arrives asynchronously,
	 * so isLoaded() reflects it only later.
	 */
	private void requestNewInterstitial() 
	{
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	  }

}
