/*
 * Adds only the layout-inflation constructor to the stretched video view, so it can be created
 * from XML but not with a plain Context.
 */
package com.valdaria.zstv.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-screen video: laid out match_parent in its overlay, it fills the whole screen.
 */
public class FullScreenVideoView extends CustomerWHVideoView {

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
