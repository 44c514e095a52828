/*
 * Only the state callback is declared; the library's interface also has connection and progress
 * callbacks.
 */
package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for Google Play's APK expansion downloader library (see README).
 */
public interface IDownloaderClient
{
	int STATE_FAILED_UNLICENSED = 15;

	void onDownloadStateChanged(int newState);
}
