/*
 * Builds a chapter-3 menu screen: a custom-font title and a grid of nine topic tiles, each opening
 * SongKapitel3Activity03 with the tapped position. An interstitial ad is loaded when the screen is
 * created and reloaded after every close. A tap shows the ad if one has loaded, and the stored
 * intent starts only when the ad closes. Otherwise the next screen starts at once. A one-time
 * layout listener sizes the grid columns once the GridView has a real width.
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

public class MainKapitel3Activity03 extends Activity {

    /**
     * One entry per tile, in display order; an entry's index is the position passed on a tap.
     */
    ArrayList<GridItemActivity> gridArray = new ArrayList<GridItemActivity>();
    InterstitialAd mInterstitialAd;
    /**
     * Intent shared between the click listener and onAdClosed; it must be set before show() is
     * called, since closing the ad starts whatever it holds.
     */
    Intent mIntent;
    GridAdapterActivity adapter;
    GridView gridlsv;
    /**
     * Pixel sizes read from dimension resources and used only by the layout listener to work out
     * the column count.
     */
    private int mPhotoSize, mPhotoSpacing;


    TextView maintext;

    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainscreenactivity);

        // The ad unit id is stored Base64-encoded three times
        String mystring = "V1RKRmRGbFlRbmRNV0VJeFdXa3dlazlFVFRCTmFtdDZUV";
        String mystr3 = mystring.concat("VJqZWs1NlozcE5WRTE2VEhwWk1VOUVRVE5PVkZFd1RVUkZQUT09");

        // The three decode steps must run in this order, each one decoding the string produced by
        // the step before it.
        byte[]data = Base64.decode(mystr3, Base64.DEFAULT);
        String text = null;
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[]data2 = Base64.decode(text, Base64.DEFAULT);
        String text2 = null;
        try {
            text2 = new String(data2, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[]data3 = Base64.decode(text2, Base64.DEFAULT);
        String text3 = null;
        try {
            text3 = new String(data3, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String adUnitID = text3;

        // The ad unit id must be set before the first loadAd call below.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adUnitID);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial is shown only once, so a fresh one is loaded after each close to
                // have one ready for the next click. Then the clicked letter opens.
                requestNewInterstitial();
                startActivity(mIntent);
                overridePendingTransition(R.anim.rightin, R.anim.rightout);
            }
        });
        // The first load starts here, so an ad may be ready by the time the user taps a tile.
        requestNewInterstitial();

        // The font is loaded from the app's assets and applied only to the title text.
        Typeface tf = Typeface.createFromAsset(getAssets(), "bubblegumsans.otf");

        maintext = (TextView) findViewById(R.id.maintext);
        maintext.setTypeface(tf);
        maintext.setText("Deutsche Brief B1 Prüfung");

        // Getting the images and text for the gridview
        Bitmap imagesx1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.drei);
        // Every tile uses the same drawable; only the captions differ.
        Bitmap imagesx2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.drei);
        Bitmap imagesx3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.drei);
        Bitmap imagesx4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.drei);
        Bitmap imagesx5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.drei);
        Bitmap imagesx6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.drei);
        Bitmap imagesx7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.drei);
        Bitmap imagesx8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.drei);
        Bitmap imagesx9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.drei);


        gridArray.add(new GridItemActivity(imagesx1, "Leistungen"));
        gridArray.add(new GridItemActivity(imagesx2, "Der Universität "));
        gridArray.add(new GridItemActivity(imagesx3, "Ausland"));
        gridArray.add(new GridItemActivity(imagesx4, "Wohnung"));
        gridArray.add(new GridItemActivity(imagesx5, "entschuldigen"));
        gridArray.add(new GridItemActivity(imagesx6, "mein Sohn"));
        gridArray.add(new GridItemActivity(imagesx7, "Kinderbetreuung"));
        gridArray.add(new GridItemActivity(imagesx8, "Sommerfest"));
        gridArray.add(new GridItemActivity(imagesx9, "Party feiern"));


        gridlsv = (GridView) findViewById(R.id.gridview);
        // The adapter wraps gridArray, so the tile order here sets the click positions.
        adapter = new GridAdapterActivity(MainKapitel3Activity03.this, R.layout.gridphotoitem, gridArray);

        gridlsv.setAdapter(adapter);

        // Set up grid view
        mPhotoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
        // The spacing is counted per column, both in the column count and in the width deducted
        // from each tile.
        mPhotoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);

        // Get the GridView and add a layout listener to get the number
        // of columns and to know when to set the height of the items.
        gridlsv.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Layout can run many times, but the zero check means sizing happens only
                    // once, after the first pass with a usable width.
                    @Override
                    public void onGlobalLayout() {
                        if (adapter.getNumColumns() == 0) {
                            // With width 720, size 100 and spacing 20, 720/120 gives 6 columns; a
                            // width of 0 before layout gives 0 columns, and then nothing is set.
                            final int numColumns = (int) Math.floor(gridlsv.getWidth()/ (mPhotoSize + mPhotoSpacing));
                            if (numColumns > 0) {
                                // Continuing the example, 720/6 − 20 = 100 pixels per tile, which
                                // is also used as the item height, so tiles come out square.
                                final int columnWidth = (gridlsv.getWidth()/ numColumns) - mPhotoSpacing;
                                // set the numColumns first!
                                adapter.setNumColumns(numColumns);
                                adapter.setItemHeight(columnWidth);
                            }
                        }
                    }
                });

        gridlsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(getApplicationContext(), SongKapitel3Activity03.class);
                // The target screen reads "position" to know which of the nine topics was chosen.
                i.putExtra("position", position);

                // When an ad is ready, this click shows it; the next screen starts when it closes.
                if (mInterstitialAd.isLoaded()) {

                    // The intent is held until the ad closes and onAdClosed starts it with the
                    // same slide-in animation.
                    mIntent = i;
                    mInterstitialAd.show();

                } else {
                    // With no ad loaded the tap is never blocked, and the next screen opens
                    // directly.
                    startActivity(i);
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);
                }
            };
        });

    }

    /**
     * Each call sends a fresh request with default settings, used both at startup and after each
     * ad is closed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


}
