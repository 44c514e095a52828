/*
 * Hands each received broadcast to the expansion downloader library, which starts
 * FuseDownloaderService only if it judges a download is still required.
 */
package com.lorvibex.xfighters2012free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class FuseAlarmReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		try
	    {
		    DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, FuseDownloaderService.class);
	    }
	    catch (PackageManager.NameNotFoundException e) 
	    {
		    // A lookup failure is only printed, so the broadcast ends without starting the
		    // service.
		    e.printStackTrace();
	    }
	}

}
