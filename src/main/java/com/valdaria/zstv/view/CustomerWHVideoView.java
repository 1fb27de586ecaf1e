/*
 * Overrides VideoView's measuring so the picture is stretched to whatever box the parent allows
 * instead of being letterboxed.
 */
package com.valdaria.zstv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that takes the width and height its layout gives it, not the video's aspect ratio.
 */
public class CustomerWHVideoView extends VideoView {

    public CustomerWHVideoView(Context context) {
        super(context);
    }

    public CustomerWHVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec's size for AT_MOST and EXACTLY, and 0 for
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
