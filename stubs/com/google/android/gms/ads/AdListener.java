// Stand-in for Google's ads SDK AdListener: told when an ad has loaded, which with no ad server never happens.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
