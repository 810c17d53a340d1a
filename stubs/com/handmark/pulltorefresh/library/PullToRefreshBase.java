/*
 * Stand-in for the pull-to-refresh library (served only as source for an old Android build
 * plug-in, and without autoRefresh()). A small working replacement with just the members the
 * app calls: a refresh header row at the top of the list, pull down at the top to refresh, pull
 * up at the end for more.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replaces the library's animated pull with one check on touch release, so a drag of over 60
 * pixels at the top or end refreshes at once.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface ILoadingLayout {
        void setLastUpdatedLabel(CharSequence label);
    }

    /** How far, in pixels, a pull must go before it counts. */
    private static final int PULL_DISTANCE = 60;

    protected final T mRefreshableView;
    protected final TextView mHeader;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private boolean mRefreshing;
    private boolean mScrollingWhileRefreshing;
    private CharSequence mLastUpdated = "";
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new TextView(context);
        mHeader.setGravity(android.view.Gravity.CENTER);
        mHeader.setPadding(0, 20, 0, 20);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshableView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onPull(event);
            }
        });
        showHeader(false);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isAtTop();

    protected abstract boolean isAtEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    /**
     * Unlike the library, setting one kind of listener here does not clear the other.
     */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        mScrollingWhileRefreshing = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                mLastUpdated = label;
                showHeader(mRefreshing);
            }
        };
    }

    /** Shows the header and calls the listener, as a pull down would. */
    public void autoRefresh() {
        refresh(true);
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        showHeader(false);
    }

    private void showHeader(boolean refreshing) {
        mHeader.setText(refreshing ? "正在刷新…\n" + mLastUpdated : "");
        mHeader.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private void refresh(boolean down) {
        mRefreshing = true;
        showHeader(true);
        // The two-method listener is tried first, where the library tries OnRefreshListener first,
        // and pull up works here in every mode, where the library allows only pull down by
        // default.
        if (mListener2 != null) {
            if (down) {
                mListener2.onPullDownToRefresh(this);
            } else {
                mListener2.onPullUpToRefresh(this);
            }
        } else if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private boolean onPull(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - mDownY;
                if (!mRefreshing && dy > PULL_DISTANCE && isAtTop()) {
                    refresh(true);
                } else if (!mRefreshing && dy < -PULL_DISTANCE && isAtEnd()) {
                    refresh(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                return mRefreshing && !mScrollingWhileRefreshing;
        }
        return false;
    }
}
