/*
 * Stand-in for the ad service, which is not rebuilt here. No ad is ever shown: the banner
 * container stays empty, and a full-screen ad reports itself closed at once, so the caller goes on.
 */
package com.pritelor.add;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdControllerPanel_test {

    public AdControllerPanel_test(Activity activity) {
    }

    public void LoadAdaptiveBanner(Activity activity, LinearLayout container) {
    }

    public void showOnAdLoad(AdClickListener.CustomAdListener listener) {
        listener.onAdClosed();
    }
}
