/*
 * Runs the app end to end as a host would. It first copies the expansion file named by the obb
 * property into place, if given, then opens the launch intent. Each activity the launcher asks for
 * is started, its queued services are run and its status is printed. It is then finished as Back
 * would, and its result is handed back to the launcher, until nothing more is asked for.
 */
package com.lorvibex.xfighters2012free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (see README): the host's part in running the app.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/**
	 * The name matches the marshaller's path only when the package version code is 1. mkdirs lets
	 * callers create or copy the file straight away.
	 */
	static File mainFile()
	{
		File mainFile = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.lorvibex.xfighters2012free/main.1.com.lorvibex.xfighters2012free.obb");
		mainFile.getParentFile().mkdirs();
		return mainFile;
	}

	@Test
	public void run() throws Exception
	{
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		if (System.getProperty("obb") != null)
		{
			Files.copy(Paths.get(System.getProperty("obb")), mainFile().toPath());
		}
		Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		IntentForResult next;
		while ((next = shadowOf(launcher).getNextStartedActivityForResult()) != null)
		{
			Activity activity = start(next.intent);
			Intent service;
			while ((service = shadowOf(app).getNextStartedService()) != null)
			{
				// Each queued service is built with its own intent and run once, so the downloader
				// stub reports to connected clients before the status text is read.
				Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
			}
			TextView status = activity.findViewById(R.id.statusText);
			System.out.println("started " + activity.getClass().getName() + (status == null ? "" : ": " + status.getText()));
			// The user leaves it with Back.
			activity.finish();
			shadowOf(launcher).receiveResult(next.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		}
	}

	Activity start(Intent intent) throws Exception
	{
		var controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
		// An activity that finishes in onCreate, such as xfightersgame with its file present, is
		// not started or resumed, as on Android.
		if (!controller.get().isFinishing())
		{
			controller.start().resume();
		}
		return controller.get();
	}
}
