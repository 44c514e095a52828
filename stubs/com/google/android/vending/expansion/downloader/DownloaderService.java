/*
 * onBind gives null here, whereas the library's service returns a messenger binder for its
 * clients.
 */
package com.google.android.vending.expansion.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Google Play's APK expansion downloader library (see README): the licensing server that a
 * download needs first can't be had, so it always refuses; the service reports that and stops.
 */
public abstract class DownloaderService extends Service
{
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		for (IDownloaderClient client : DownloaderClientMarshaller.sClients)
		{
			client.onDownloadStateChanged(IDownloaderClient.STATE_FAILED_UNLICENSED);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
