// Stand-in for the Google Mobile Ads SDK, an ad service that is not on the registries:
// only the members the app calls, so its screens run. It asks no server for ads.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
