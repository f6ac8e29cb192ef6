// Stand-in for Google Mobile Ads' AdRequest: there is no ad network here to send its extras to.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
	public static class Builder {
		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
