/*
 * Gives native game code a way to show Android UI: a toast, an OK/Cancel dialog, vibration, and
 * opening a URL. Each public show/run method packs its arguments into a Bundle, tags a Message
 * with a code (0 toast, 1 dialog, 2 vibrate, 3 web) and sends it to myHandler. handleMessage then
 * carries out the action on the handler's thread. The constructor stores the activity and this
 * instance in static fields, so a CCDialog must be built before any call, and native code reaches
 * it through rtnInstance. Dialog button presses go back to native code through nativeOnOK and
 * nativeOnCancel.
 */
package com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.my.MaLiv2.R;

public class CCDialog {
	/**
	 * Static so the handler and static callers share the activity set by the most recent
	 * constructor call.
	 */
	public static Activity actInstance;

	public static CCDialog dlgInstance;

	private static native void nativeOnOK();

	private static native void nativeOnCancel();

	/**
	 * Returns the last constructed instance as a plain Object, or null if no CCDialog has been
	 * constructed yet.
	 */
	public static Object rtnInstance() {
		return dlgInstance;
	}

	public CCDialog(Activity act) {
		actInstance = act;
		dlgInstance = this;
		// The no-argument Handler binds to the Looper of the constructing thread, so the
		// constructor must run on a thread that has one, as the activity's onCreate does; every
		// queued action later runs on that thread.
		myHandler = new MyHandler();
	}

	public void showWeb( final String url ) {
        Log.e("test", "showMessage");
        Message msg = new Message();
        Bundle b = new Bundle();  
        b.putString("url", url);    
        msg.setData(b);  
        msg.what = 3;  
        // Only queues the work; the page opens when the handler's thread processes message 3.
        myHandler.sendMessage(msg);
	}
	
	public void showMessage( final String text ) {
        Log.e("test", "showMessage");
        Message msg = new Message();
        Bundle b = new Bundle();  
        b.putString("text", text);    
        msg.setData(b);  
        msg.what = 0;  
        myHandler.sendMessage(msg);
	}
	public void showDialog(final String title, final String message) {  
        Log.e("test", "showDialog");
        Message msg = new Message();
        Bundle b = new Bundle();  
        b.putString("title", title);  
        b.putString("message", message);   
        msg.setData(b);  
        msg.what = 1;  
        myHandler.sendMessage(msg);
	}

	public void runVibrator( final int milliseconds ) {
        Log.e("test", String.valueOf(milliseconds));
        Message msg = new Message();
        Bundle b = new Bundle();  
        // The duration travels as a string and is parsed back with Integer.valueOf in case 2; for
        // 250 the bundle holds "250" and the vibrator gets 250 ms.
        b.putString("milliseconds", String.valueOf(milliseconds));  
        msg.setData(b);  
        msg.what = 2;  
        myHandler.sendMessage(msg);
	}
    MyHandler myHandler;
    
    class MyHandler extends Handler {  
        public MyHandler() {  
        }  
  
        public MyHandler(Looper l) {    
            super(l);  
        }  
  
        @Override  
        public void handleMessage(Message msg) {  
            // Codes are checked in separate ifs; a message whose code is outside 0 to 3 does
            // nothing.
            super.handleMessage(msg);  
            if (msg.what == 0) {    
                String str=msg.getData().getString("text");
                final Toast toast = Toast.makeText(actInstance, str, Toast.LENGTH_LONG);
                //将提示框显示在屏幕中间
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (msg.what == 1) {  
            	Bundle b = msg.getData();  
            	String title = b.getString("title");  
            	String message = b.getString("message");  
            			// Button labels come from string resources, and each click calls the
            			// matching native callback, so native code learns which choice was made.
            			new AlertDialog.Builder(actInstance).setTitle(title).setMessage(message).setPositiveButton(
            					actInstance.getString(R.string.ok_button),
            					new DialogInterface.OnClickListener() { 
            						 public void onClick(DialogInterface dialog, int whichButton) {
            							CCDialog.nativeOnOK();
            						 } 
            					}).setNegativeButton(
            					actInstance.getString(R.string.can_button),
            					new DialogInterface.OnClickListener() {  
            						public void onClick(DialogInterface dialog, int whichButton) { 
            							CCDialog.nativeOnCancel();
            						}
            					}).show();

            }

            if (msg.what == 2) {    
                String str=msg.getData().getString("milliseconds");
                int milliseconds = Integer.valueOf(str);
            	 // The vibrator is looked up from the stored activity, so the constructor must
            	 // have run with a live activity.
            	 Vibrator vib = (Vibrator) CCDialog.actInstance.getSystemService(Service.VIBRATOR_SERVICE);
                 vib.vibrate(milliseconds);
            }
            if (msg.what == 3) {
                String str=msg.getData().getString("url");
            	 Intent intent = new Intent(Intent.ACTION_VIEW); 
                 // ACTION_VIEW lets the system choose the app for the parsed URI; for an http URL
                 // this is usually a browser.
                 intent.setData(Uri.parse(str)); 
                 CCDialog.actInstance.startActivity(intent); 
            }
        }  
    }  
}
