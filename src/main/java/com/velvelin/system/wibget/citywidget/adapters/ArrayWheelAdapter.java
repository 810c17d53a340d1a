/*
 * Wraps an array for the wheel, giving its length (0 for null) and each item's text.
 */
package com.velvelin.system.wibget.citywidget.adapters;

import android.content.Context;

/**
 * 滚轮的数据：一个数组
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public String getItemText(int index) {
        // An index out of range gives empty text, so wheel rows past the ends draw blank.
        return index >= 0 && index < getItemsCount() ? String.valueOf(items[index]) : "";
    }
}
