/*
 * Stand-in for the pull-to-refresh library: the list-backed part (see PullToRefreshBase).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Judges top and end from visible row positions alone, while the library also checks the edge
 * row's pixel offset.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isAtTop() {
        return mRefreshableView.getFirstVisiblePosition() == 0;
    }

    @Override
    protected boolean isAtEnd() {
        return mRefreshableView.getLastVisiblePosition() >= mRefreshableView.getCount() - 1;
    }

    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) mRefreshableView).setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }
}
