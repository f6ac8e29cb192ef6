// Stand-in for Google Mobile Ads' AdRequest: holds the network extras that a caller adds.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
	final Map<Class<?>, Bundle> extras;

	AdRequest(Map<Class<?>, Bundle> extras) {
		this.extras = extras;
	}

	public static class Builder {
		private final Map<Class<?>, Bundle> extras = new HashMap<Class<?>, Bundle>();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
			extras.put(adapter, bundle);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(extras);
		}
	}
}
