/*
 * Runs MainActivity through one sequence of the calls the game's scripts make, printing log output
 * to standard output so each message can be read; it asserts nothing.
 */
package com.example.ballons;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cn.waps.AppConnect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The start: launches MainActivity and calls what the game's scripts call. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws InterruptedException {
		ShadowLog.stream = System.out;
		// Focus is gained here and lost before the pop ad is cancelled, the order in which the
		// cancel is expected to end the connection.
		var android = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
		var game = android.get();
		game.GetPoints();
		Thread scripts = new Thread(game::ShowPopAd);
		scripts.start();
		scripts.join();
		// Idling runs the pop ad that was posted from the script thread.
		shadowOf(Looper.getMainLooper()).idle();
		android.windowFocusChanged(false);
		AppConnect.getInstance(game).getPopAdDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		game.ShowOffers();
		game.Pay(10);
	}
}
