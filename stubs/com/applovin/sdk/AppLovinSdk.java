/* Stand-in of an ad SDK: shows no ad (see README). */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
