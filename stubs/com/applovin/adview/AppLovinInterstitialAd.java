/* Stand-in of an ad SDK: shows no ad (see README). */
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
	}
}
