package com.lorvibex.xfighters2012free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
