package com.elrilia.nextlauncher.theme.bold;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
