package com.selvorio;

/**
 * The host's side of the app: Robolectric leaves ApplicationInfo.nativeLibraryDir null, which a
 * device always sets and Fresco's SoLoader needs, so it is given a folder before the app starts.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getAbsolutePath();
        super.onCreate();
    }
}
