// A plain stand-in for the Google Mobile Ads service, which is not served here: it only lets
// I_SplashScreen run. No ad is ever fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, unlike the real initializer.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
