/*
 * Decides whether the game needs its expansion file downloaded: onCreate asks the marshaller and
 * finishes at once when no download is required; otherwise it creates a client stub and shows the
 * layout. onStart and onStop connect and disconnect the stub, so state callbacks reach this
 * activity only between them.
 */
package com.lorvibex.xfighters2012free;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IStub;

/**
 * Finishes at once when the expansion file is in place; else downloads it, showing the state.
 */
public class xfightersgame extends Activity implements IDownloaderClient
{
	private IStub mDownloaderClientStub;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			if (DownloaderClientMarshaller.startDownloadServiceIfRequired(this, getIntent(), FuseDownloaderService.class) == DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED)
			{
				// Because finish() runs inside onCreate, onStart and onStop are never reached, so
				// the stub left null here is not used.
				finish();
				return;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If the package lookup fails, execution falls through and the download screen is
			// shown anyway.
			e.printStackTrace();
		}

		mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, FuseDownloaderService.class);
		setContentView(R.layout.main);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		mDownloaderClientStub.connect(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		mDownloaderClientStub.disconnect(this);
	}

	@Override
	public void onDownloadStateChanged(int newState)
	{
		// Every other state is ignored, and the status text keeps its layout value.
		if (newState == STATE_FAILED_UNLICENSED)
		{
			((TextView) findViewById(R.id.statusText)).setText(R.string.state_failed_unlicensed);
		}
	}
}
