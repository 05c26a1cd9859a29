// Stand-in for com.google.android.gms.ads.AdRequest: a request for an ad (no ad network is reached here).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
