/*
 * Used as the application in tests, so screens that load pictures, such as those checked by
 * assertPictureArrives, can decode them on the host JVM.
 */
package com.valdaria.zstv.base;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric uses this in place of MyApplication: Fresco's SoLoader needs a native library
 * folder that the host does not give, so it is put in test mode first. Fresco's default memory
 * pool needs its native library too, which the host cannot load, so that every picture request
 * would fail; Fresco is set up again to decode pictures on the Java heap.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        // Runs after super.onCreate, so this heap-backed setup is the one in place when screens
        // load pictures.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
    }
}
