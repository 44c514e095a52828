package com.lorvibex.xfighters2012free;

import com.google.android.vending.expansion.downloader.DownloaderService;

/**
 * Downloads the expansion file when it is missing.
 */
public class FuseDownloaderService extends DownloaderService
{
}
