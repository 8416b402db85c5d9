/*
 * Stand-in for the ad service, which is not rebuilt here: the callback of a full-screen ad.
 */
package com.pritelor.add;

public interface AdClickListener {
    interface CustomAdListener {
        void onAdClosed();
    }
}
