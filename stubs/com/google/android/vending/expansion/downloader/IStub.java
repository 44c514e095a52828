/*
 * Lacks the library's getMessenger method; only connect and disconnect are declared.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;

/**
 * Stand-in for Google Play's APK expansion downloader library (see README).
 */
public interface IStub
{
	void connect(Context c);

	void disconnect(Context c);
}
