package com.brarirel.xmvsf;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
