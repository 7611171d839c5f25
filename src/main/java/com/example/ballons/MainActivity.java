/*
 * Connects a Unity game to the cn.waps ad and points SDK. onCreate sets up the SDK, preloads the
 * pop ad, requests the points balance and adds a banner. The public methods let callers show ads
 * or offers, query points or spend them. Balance results come back through getUpdatePoints, which
 * forwards the total to Unity. ShowPopAd uses mHandler, so it works only after onCreate has run.
 */
package com.example.ballons;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.waps.AdView;
import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Date;

@SuppressLint("HandlerLeak")
public class MainActivity extends UnityPlayerActivity implements UpdatePointsNotifier
{
	
	Context context=null;
	private Handler mHandler;
	java.util.Date last=null;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		
		context=this;
		AppConnect.getInstance(context);
		AppConnect.getInstance(context).initPopAd(context);
		GetPoints();
		// Message 1 shows the pop ad on the main thread
		mHandler=new Handler(context.getMainLooper()) { 
			 public void handleMessage(Message msg) { 		    
				    switch (msg.what) { 
				        case 1: 
				            AppConnect.getInstance(context).showPopAd(context); 			                     
				            break; 
				    } 
				    super.handleMessage(msg); 
				   }
		};
		
		// The empty LinearLayout is laid over Unity's view, sized to its content and pinned
		// bottom-centre, giving AdView a container for the banner.
		LinearLayout viewLayout = new LinearLayout(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		addContentView(viewLayout, params);
		AdView adView = new AdView(this, viewLayout); 
		adView.DisplayAd();
	
	}
    
	@Override 
	public void onWindowFocusChanged(boolean hasFocus) { 
	  
		Log.i("info","onWindowFocusChanged");
	  super.onWindowFocusChanged(hasFocus); 
	  Dialog dialog; 
	  // Each focus change fetches the pop ad dialog again and attaches the cancel listener again;
	  // a null dialog is only logged.
	  dialog = AppConnect.getInstance(this).getPopAdDialog(); 
	  if (dialog!=null) { 
		  if (dialog.isShowing()) 
		  {
			  Log.i("info","popad is showing");
		  }

	    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() { 
	        @Override 
	        public void onCancel(DialogInterface dialog) { 
				Log.i("info","popad is closed");  
				AppConnect.getInstance(context).finalize();
	        } 
	    }); 
	  }
	  else Log.i("info","dialog is null");
	   
	} 
	
	public void ShowPopAd()
	{

			// Only message 1 is queued here, so the method returns before the pop ad is shown.
			Message m =new Message();
			m.what=1;
			mHandler.sendMessage(m);

	}
	
	public void ShowOffers()
	{
		AppConnect.getInstance(this).showOffers(this);
		Log.i("info","ShowOffers");
		
	}
	
	public void GetPoints()
	{

		// No balance is returned here; it arrives through the getUpdatePoints or
		// getUpdatePointsFailed callbacks this activity implements.
		AppConnect.getInstance( this ).getPoints( this );

	}
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal  )
	{
		// The total is sent as text, so a pointTotal of 250 reaches the updatePoints method on the
		// Unity object named pm as "250".
		UnityPlayer.UnitySendMessage("pm", "updatePoints", String.valueOf(pointTotal));
		Log.i("info",currencyName+" pointTotal");

	}
	@Override
	public void getUpdatePointsFailed(String error)
	{
		Log.i("info",error);
	}
	

	public void Pay(int cost)
	{
		
		// This activity is passed as the notifier, so the result of spending is reported through
		// the same points callbacks.
		AppConnect.getInstance( this ).spendPoints(cost , this);
		
	}

}
