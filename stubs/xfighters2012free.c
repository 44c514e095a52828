/* Stand-in for the game's native library (the engine), which is not rebuilt here: blank, so that System.loadLibrary finds it. */
