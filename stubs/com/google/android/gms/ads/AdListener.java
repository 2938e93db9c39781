// Stand-in for the ad service's AdListener: no ad network is reachable here.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the real AdListener has more callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
