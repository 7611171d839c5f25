// Stand-in for the ad network SDK: the ads are plain dialogs; the points are kept on the device.
package cn.waps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

public class AppConnect {
	private static AppConnect instance;
	private final SharedPreferences prefs;
	private Dialog popAd;

	private AppConnect(Context context) {
		prefs = context.getSharedPreferences("waps", Context.MODE_PRIVATE);
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) instance = new AppConnect(context);
		return instance;
	}

	public void initPopAd(Context context) {
		popAd = new AlertDialog.Builder(context).setMessage("Pop ad").create();
	}

	public void showPopAd(Context context) {
		popAd.show();
	}

	public Dialog getPopAdDialog() {
		return popAd;
	}

	public void showOffers(Context context) {
		new AlertDialog.Builder(context).setMessage("Offers").show();
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("points", prefs.getInt("points", 0));
	}

	public void spendPoints(int cost, UpdatePointsNotifier notifier) {
		int total = prefs.getInt("points", 0);
		if (cost > total) notifier.getUpdatePointsFailed("not enough points: " + total);
		else {
			prefs.edit().putInt("points", total - cost).commit();
			getPoints(notifier);
		}
	}

	@Override
	public void finalize() {
		if (instance == this) instance = null;
	}
}
