/*
 * Pages forward on a timer and lets those timed changes animate slower than a swipe. The
 * constructor puts a FactorScroller into ViewPager's mScroller field. nextPage raises
 * autoScrolling only around its own setCurrentItem call, so only a scroll started then is
 * stretched by autoScrollFactor, and the stretched length is kept to delay the next turn.
 * startAutoScroll must be called to begin the cycle, which then reposts itself until the view is
 * detached.
 */
package com.velvelin.system.wibget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 自动翻页的 ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 3000;
    private double autoScrollFactor = 1.0;
    private boolean autoScrolling;
    /** How long the last automatic change animates; the page then rests interval before the next. */
    private int autoScrollDuration;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Reset first: when no scroll starts, as with one page or no adapter, the wait is just
            // interval.
            autoScrollDuration = 0;
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                autoScrolling = true;
                setCurrentItem(getCurrentItem() + 1, true);
                autoScrolling = false;
            }
            // Example: a 400 ms scroll with factor 2.5 lasts 1000 ms, so at the default interval
            // the next turn comes 4000 ms later.
            postDelayed(this, interval + autoScrollDuration);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FactorScroller(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * How many times slower than a swipe an automatic page change animates.
     */
    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollFactor = factor;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls to a single pending turn.
        removeCallbacks(nextPage);
        postDelayed(nextPage, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private class FactorScroller extends Scroller {

        FactorScroller(Context context) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    // Ease-out curve: (t-1)^5+1 goes from 0 to 1 and is already about 0.97 at
                    // t=0.5.
                    return t * t * t * t * t + 1.0f;
                }
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            if (autoScrolling) {
                // The cast truncates, and the stored length is what nextPage adds to its next
                // delay.
                duration = autoScrollDuration = (int) (duration * autoScrollFactor);
            }
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
