package com.lorvibex.fuse;

import android.app.Activity;

/**
 * Stand-in for the engine's activity that runs the game; the engine is not rebuilt here.
 */
public class Fuse extends Activity
{
}
