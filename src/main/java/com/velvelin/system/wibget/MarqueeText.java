/*
 * Reports focus at all times, so a TextView set to marquee keeps its text scrolling without real
 * focus.
 */
package com.velvelin.system.wibget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：始终当作有焦点，文字才会滚动
 */
public class MarqueeText extends TextView {

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
