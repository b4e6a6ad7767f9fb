// Stand-in for Google's ads SDK InterstitialAd: with no ad server no ad ever loads, so it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
	}

	public void setAdListener(AdListener pAdListener) {
	}

	public void loadAd(AdRequest pAdRequest) {
	}

	public void show() {
	}
}
