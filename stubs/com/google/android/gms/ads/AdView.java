// Stand-in for Google Mobile Ads' banner AdView: there is no ad network on this machine, so a
// loaded banner is a plain view that shows the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
	private AdSize size = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdSize(AdSize size) {
		this.size = size;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
		setText("Ad");
	}

	public void destroy() {
		setText("");
	}
}
