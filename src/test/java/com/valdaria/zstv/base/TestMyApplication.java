package com.valdaria.zstv.base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric uses this in place of MyApplication: Fresco's SoLoader needs a native library
 * folder that the host does not give, so it is put in test mode first.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
