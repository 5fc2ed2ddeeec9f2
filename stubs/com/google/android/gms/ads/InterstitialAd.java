// Stand-in for the Google Mobile Ads SDK's interstitial, an ad service that is not on the registries:
// the app only names it as a field type.
package com.google.android.gms.ads;

public class InterstitialAd {
}
