package com.tortatia.LocketPhotoFrames;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
