// Stand-in for the ad service's full-screen ad: no ad network is reached, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * The listener is dropped here, unlike the library, which calls it on ad events.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/** Always false: no ad ever loads here. */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
