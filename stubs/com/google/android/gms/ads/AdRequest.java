// A plain stand-in for the Google Mobile Ads service, which is not served here: a request holds
// nothing, since no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Ignores deviceId, unlike the real builder, which records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
