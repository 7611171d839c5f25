// Stand-in for the ad network SDK's banner: a solid bar with the word "Ad".
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView {
	private final LinearLayout layout;

	public AdView(Context context, LinearLayout layout) {
		this.layout = layout;
	}

	public void DisplayAd() {
		TextView banner = new TextView(layout.getContext());
		banner.setText("Ad");
		banner.setTextColor(0xFF000000);
		banner.setBackgroundColor(0xFFFFC800);
		layout.addView(banner);
	}
}
