// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ads are served.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
