/*
 * Decides only by whether the main file exists, then starts the service directly; the library also
 * checks saved download state and file size.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for Google Play's APK expansion downloader library (see README).
 */
public class DownloaderClientMarshaller
{
	public static final int NO_DOWNLOAD_REQUIRED = 0;
	public static final int LVL_CHECK_REQUIRED = 1;

	static final ArrayList<IDownloaderClient> sClients = new ArrayList<>();

	public static int startDownloadServiceIfRequired(Context context, Intent notificationClient, Class<?> serviceClass) throws NameNotFoundException
	{
		String packageName = context.getPackageName();
		int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		File mainFile = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName + "/main." + versionCode + "." + packageName + ".obb");
		if (mainFile.exists())
		{
			return NO_DOWNLOAD_REQUIRED;
		}
		context.startService(new Intent(context, serviceClass));
		return LVL_CHECK_REQUIRED;
	}

	public static IStub CreateStub(final IDownloaderClient client, Class<?> serviceClass)
	{
		return new IStub()
		{
			@Override
			public void connect(Context c)
			{
				sClients.add(client);
			}

			@Override
			public void disconnect(Context c)
			{
				sClients.remove(client);
			}
		};
	}
}
