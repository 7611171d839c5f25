// Stand-in for the Unity engine's player: no game runs here, so a message to it is logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String object, String method, String message) {
		// Unlike Unity, which hands the message to the named object's method, this stub only logs
		// it.
		Log.i("Unity", object + "." + method + "(" + message + ")");
	}
}
