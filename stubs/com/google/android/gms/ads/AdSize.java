// Stand-in for Google's ads SDK AdSize: the banner's size.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
