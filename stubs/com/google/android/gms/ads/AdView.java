// Stand-in for the ad service's banner view: no ad network is reached here, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, whereas the library's AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad network is reached: nothing loads and the banner shows nothing. */
	public void loadAd(AdRequest request) {
	}
}
