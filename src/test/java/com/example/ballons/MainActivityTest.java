/*
 * Robolectric tests that launch MainActivity with a chosen points total and check what it does
 * through the stubbed SDK. Messages to the game are expected as log lines under tag Unity,
 * refusals as lines under tag info, and ads as dialogs. Every test starts through launch, which
 * first drops the static AppConnect instance so that no connection or dialog carries over from an
 * earlier test. The host field keeps the controller so a test can drive lifecycle events such as
 * focus changes.
 */
package com.example.ballons;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;
import cn.waps.AppConnect;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Set by launch, so it always refers to the most recently launched activity.
	 */
	ActivityController<MainActivity> host;

	MainActivity launch(int points) {
		// end the last test's static connection
		AppConnect.getInstance(RuntimeEnvironment.getApplication()).finalize();
		// The total is written before the activity is built so that setup already reads it; commit
		// writes synchronously, which matters because setup runs on the next line.
		RuntimeEnvironment.getApplication().getSharedPreferences("waps", 0).edit().putInt("points", points).commit();
		host = Robolectric.buildActivity(MainActivity.class).setup();
		return host.get();
	}

	static String lastLog(String tag) {
		// If nothing was logged under the tag, get(-1) throws IndexOutOfBoundsException instead of
		// returning null.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void launchSendsPointsAndPinsBanner() {
		MainActivity game = launch(7);
		assertEquals("pm.updatePoints(7)", lastLog("Unity"));
		// Child 0 of the content frame is the view set by UnityPlayerActivity. Child 1 is the
		// banner bar, which must sit at bottom centre and hold only the one view that AdView adds.
		ViewGroup bar = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity);
		assertEquals(1, bar.getChildCount());
	}

	@Test
	public void showPopAdFromScriptThreadShowsOnMainLooper() throws InterruptedException {
		MainActivity game = launch(0);
		// ShowPopAd runs off the main thread, as a script call would, and the dialog is expected
		// only once the main looper has idled, so the show must be posted to the main thread.
		Thread scripts = new Thread(game::ShowPopAd);
		scripts.start();
		scripts.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppConnect.getInstance(game).getPopAdDialog().isShowing());
	}

	@Test
	public void cancellingPopAdAfterFocusChangeEndsConnection() {
		MainActivity game = launch(0);
		// After focus is lost, cancelling the pop ad is expected to finalize the connection, so
		// getInstance then builds a new object.
		host.windowFocusChanged(false);
		AppConnect connection = AppConnect.getInstance(game);
		connection.getPopAdDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(connection, AppConnect.getInstance(game));
	}

	@Test
	public void showOffersShowsOfferWall() {
		launch(0).ShowOffers();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void getPointsSendsStoredTotalToGame() {
		MainActivity game = launch(30);
		// Clearing the log ensures that the checked line comes from GetPoints, not from the update
		// sent at launch.
		ShadowLog.clear();
		game.GetPoints();
		assertEquals("pm.updatePoints(30)", lastLog("Unity"));
	}

	@Test
	public void payTakesCoveredCostAndRefusesTheRest() {
		MainActivity game = launch(30);
		// Worked case: with 30 stored, paying 10 leaves 20. Paying 50 exceeds 20, so the payment
		// is refused with the total. The final GetPoints shows that nothing was taken.
		game.Pay(10);
		assertEquals("pm.updatePoints(20)", lastLog("Unity"));
		game.Pay(50);
		assertEquals("not enough points: 20", lastLog("info"));
		game.GetPoints();
		assertEquals("pm.updatePoints(20)", lastLog("Unity"));
	}
}
