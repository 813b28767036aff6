// Stand-in for com.facebook.ads.AudienceNetworkAds: there is no ad network to start.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {}

    public static void initialize(Context context) {
        // Nothing to start.
    }
}
