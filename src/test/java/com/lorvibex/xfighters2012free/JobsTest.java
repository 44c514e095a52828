/*
 * Robolectric tests of the launch chain. The launcher starts xfightersgame for result, then Fuse
 * when the game is cancelled, and then ends. The download step and FuseAlarmReceiver start
 * FuseDownloaderService only when the main expansion file is missing.
 */
package com.lorvibex.xfighters2012free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	ContextWrapper mApp = RuntimeEnvironment.getApplication();

	/**
	 * Builds the launcher through setup (create, start, resume) and checks that it asked for
	 * xfightersgame with request code 1. It then feeds back gameResult as that request's result
	 * and returns the launcher for further checks.
	 */
	Activity launch(int gameResult)
	{
		Activity launcher = Robolectric.buildActivity(xfighters2012free.class).setup().get();
		IntentForResult game = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(1, game.requestCode);
		assertEquals(xfightersgame.class.getName(), game.intent.getComponent().getClassName());
		shadowOf(launcher).receiveResult(game.intent, gameResult, null);
		return launcher;
	}

	/**
	 * Pops the next service start recorded on the application, so each call consumes one entry;
	 * null means none is queued.
	 */
	String startedService()
	{
		Intent service = shadowOf(mApp).getNextStartedService();
		return service == null ? null : service.getComponent().getClassName();
	}

	@Test
	public void launcherOpensFuseWhenGameIsCancelledThenEnds()
	{
		Activity launcher = launch(Activity.RESULT_CANCELED);
		IntentForResult fuse = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(2, fuse.requestCode);
		assertEquals("com.lorvibex.fuse.Fuse", fuse.intent.getComponent().getClassName());
		assertFalse(launcher.isFinishing());
		shadowOf(launcher).receiveResult(fuse.intent, Activity.RESULT_CANCELED, null);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void launcherEndsOnOtherResult()
	{
		Activity launcher = launch(Activity.RESULT_OK);
		assertTrue(launcher.isFinishing());
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());
	}

	@Test
	public void recreatedLauncherEndsWithoutSecondGame()
	{
		// A non-null saved state stands for a recreated launcher, which must finish without asking
		// for the game again.
		Activity launcher = Robolectric.buildActivity(xfighters2012free.class).create(new Bundle()).get();
		assertTrue(launcher.isFinishing());
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());
	}

	@Test
	public void uncaughtExceptionKillsProcess()
	{
		Robolectric.buildActivity(xfighters2012free.class).create();
		// Calls whatever default handler remains after the launcher's create, and checks through
		// ShadowProcess that it killed this process.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void downloadStepShowsNotLicensedWithoutExpansionFile()
	{
		Activity game = Robolectric.buildActivity(xfightersgame.class).setup().get();
		assertEquals(FuseDownloaderService.class.getName(), startedService());
		// Running the stub service's start command reports STATE_FAILED_UNLICENSED to the game
		// activity, which setup connected in onStart.
		Robolectric.buildService(FuseDownloaderService.class).create().startCommand(0, 1);
		assertEquals(mApp.getString(R.string.state_failed_unlicensed), ((TextView) game.findViewById(R.id.statusText)).getText().toString());
	}

	@Test
	public void downloadStepFinishesAtOnceWithExpansionFile() throws Exception
	{
		// An empty file is enough because the stub marshaller checks only existence. The result
		// stays RESULT_CANCELED because finish() sets none.
		Start.mainFile().createNewFile();
		Activity game = Robolectric.buildActivity(xfightersgame.class).create().get();
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
		assertNull(startedService());
	}

	@Test
	public void receiverStartsServiceOnlyWhenRequired() throws Exception
	{
		FuseAlarmReceiver receiver = new FuseAlarmReceiver();
		receiver.onReceive(mApp, null);
		assertEquals(FuseDownloaderService.class.getName(), startedService());
		Start.mainFile().createNewFile();
		receiver.onReceive(mApp, null);
		assertNull(startedService());
		Start.mainFile().delete();
		// With the package removed, the marshaller's getPackageInfo throws NameNotFoundException,
		// and the receiver must start nothing.
		shadowOf(mApp.getPackageManager()).removePackage(mApp.getPackageName());
		receiver.onReceive(mApp, null);
		assertNull(startedService());
	}
}
