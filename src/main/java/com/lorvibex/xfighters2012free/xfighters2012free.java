/*
 * Launcher activity that loads the native library, makes itself the default handler for uncaught
 * exceptions, and chains two activities. A fresh create starts xfightersgame with request 1. If
 * that returns cancelled, it starts Fuse with request 2. Any other game result, or Fuse returning,
 * finishes this activity.
 */
package com.lorvibex.xfighters2012free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorvibex.fuse.Fuse;

public class xfighters2012free extends Activity implements Thread.UncaughtExceptionHandler
{        
	static final String LOG_TAG = "xfighters2012free";
	static final boolean mDebug = true;
	
	static
    {
    	System.loadLibrary("xfighters2012free");
    }
	
	@Override
	public void uncaughtException(Thread t, Throwable e) 
	{
		Log.e(LOG_TAG, "uncaughtException");
		e.printStackTrace();
		
		int pid = android.os.Process.myPid();
		// Killing the own process ends the app right after logging.
		android.os.Process.killProcess(pid);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Applies to every thread without its own handler, so a crash anywhere reaches
		// uncaughtException.
		Thread.setDefaultUncaughtExceptionHandler(this);
		
		Log.i(LOG_TAG, "onCreate Bundle:"+savedInstanceState);
		
		// A saved state means the system recreated this activity, so the game is not relaunched
		// and this instance closes.
		if (savedInstanceState == null)
		{
	        Intent intent = new Intent(this, xfightersgame.class);
	        startActivityForResult(intent, 1);
		}
		else
		{			
			finish();
		}
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		
		Log.i(LOG_TAG, "onStart");
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		
		Log.i(LOG_TAG, "onStop");
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		
		Log.i(LOG_TAG, "onPause");
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		
		Log.i(LOG_TAG, "onResume");
		System.gc();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		Log.i(LOG_TAG, "onDestroy");
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Log.i(LOG_TAG, "onActivityResult request:"+requestCode+" result:"+resultCode);
		
		if (requestCode == 1)
		{
			if (resultCode == RESULT_CANCELED)
			{
				finishActivity(1);
				
		        Intent intent = new Intent(this, Fuse.class);
		        startActivityForResult(intent, 2);
			}		
			else
			{
				finish();
			}
		}
		else
		{
			//Fuse activity finished
			finish();
		}
	}
}
