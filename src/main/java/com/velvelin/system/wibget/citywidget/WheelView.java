/*
 * Draws a vertical picker of visibleItems rows with currentItem in a tinted middle band and its
 * neighbours in gray above and below. Taps and drags end in setCurrentItem, which clamps the index
 * to the adapter and tells every added listener of a real change before redrawing. Row height is
 * the view height split evenly over visibleItems.
 */
package com.velvelin.system.wibget.citywidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvelin.system.util.ScreenUtil;
import com.velvelin.system.wibget.citywidget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示当前项和上下各几项，拖动或点选另一项即换当前项
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float downY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(ScreenUtil.dip2px(context, 15));
        textPaint.setTextAlign(Paint.Align.CENTER);
        bandPaint.setColor(Color.rgb(220, 232, 245));
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamped to the adapter's items; a change is told to the listeners.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Example: with 5 items, 7 becomes 4 and -3 becomes 0; with no adapter the count is 0, min
        // gives -1, and max brings it back to 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private float itemHeight() {
        // Before layout the height is 0, so a fixed 30 dp row keeps the touch maths from dividing
        // by zero.
        return getHeight() > 0 ? (float) getHeight() / visibleItems : ScreenUtil.dip2px(getContext(), 30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        // With 5 rows half is 2, so slots -2 to 2 are drawn and the band fills slot 2.
        int half = visibleItems / 2;
        canvas.drawRect(0, half * h, getWidth(), (half + 1) * h, bandPaint);
        if (adapter == null) {
            return;
        }
        for (int i = -half; i <= half; i++) {
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Indices past either end come back from the adapter as empty text. A third of the
            // text size lowers the baseline so the glyphs sit near the slot's middle.
            canvas.drawText(adapter.getItemText(currentItem + i), getWidth() / 2f,
                    (half + i) * h + h / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Taking the down event is what makes the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                float h = itemHeight();
                float dy = event.getY() - downY;
                if (Math.abs(dy) > h / 2) {
                    // A drag of more than half a row moves by whole rows against the finger: with
                    // h at 60, a dy of -130 rounds to -2, so the wheel moves two items forward.
                    setCurrentItem(currentItem - Math.round(dy / h));
                } else {
                    // Otherwise it is a tap: y 250 with h 60 falls in slot 4, and minus half (2)
                    // that moves two items forward.
                    setCurrentItem(currentItem + (int) (event.getY() / h) - visibleItems / 2);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
