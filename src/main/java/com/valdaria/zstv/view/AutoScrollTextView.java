/*
 * Scrolls its text left one step every 20 ms by moving the view's scroll offset through its own
 * message queue. init must run after the text is set and before startScroll, because it fixes the
 * text width at which the loop wraps.
 */
package com.valdaria.zstv.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 跑马灯：文字从屏幕右边进入，向左滚出后重新开始
 */
@SuppressWarnings({"deprecation"})
public class AutoScrollTextView extends TextView {

    private static final int STEP = 2;
    private static final int DELAY = 20;

    private int screenWidth;
    private float textWidth;
    private int offset;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            offset += STEP;
            if (offset > textWidth) {
                // Example: with a 1920 px screen and 600 px of text, offset starts at -1920. At 2
                // px per tick it passes 600 after 1261 ticks, about 25 s, then jumps back.
                offset = -screenWidth;
            }
            scrollTo(offset, 0);
            postDelayed(this, DELAY);
        }
    };

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the text against the screen width and sets the colour, e.g. "#FFFFFF".
     */
    public void init(WindowManager windowManager, String color) {
        setSingleLine(true);
        setTextColor(Color.parseColor(color));
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        textWidth = getPaint().measureText(getText().toString());
        offset = -screenWidth;
    }

    public void startScroll() {
        // Removing first keeps repeated calls from running two loops at double speed.
        removeCallbacks(scrollStep);
        post(scrollStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the posted runnable doesn't keep running after the view leaves the
        // window.
        removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
