package com.selvorio;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * The host's side of the app: Robolectric leaves ApplicationInfo.nativeLibraryDir null, which a
 * device always sets and Fresco's SoLoader needs, so it is given a folder before the app starts.
 * Each test also gets a fresh event bus: a main-thread delivery still pending when the previous
 * test's looper was reset would otherwise hold back every later one.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getAbsolutePath();
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
