/*
 * Base for list fragments with pull-to-refresh: the refresh view's pull events call the subclass's
 * loadData or loadDownData, and the subclass feeds each parsed page back through appendUpDownData,
 * which updates mData, the page counter and the adapter. mAdapter must be set by the subclass
 * before any result arrives.
 */
package com.velvelin.system.ui.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvelin.system.adapter.AbsBaseAdapter;
import com.velvelin.system.entity.FieldErrors;
import com.velvelin.system.entity.Pager;
import com.velvelin.system.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment twin of AbsLoadMoreActivity: pull down reloads from page 1, pull up loads the
 * page in mPager.
 */
public abstract class AbsLoadMoreFragment<V extends AbsListView, T> extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2<V> {

    /**
     * Holds the next page to request: a reload sets it to 1 and each non-empty page adds 1, so
     * after the first page arrives it reads 2.
     */
    protected Pager mPager = new Pager();

    protected AbsBaseAdapter<T> mAdapter;

    protected List<T> mData;

    protected abstract PullToRefreshAdapterViewBase<V> getRefreshView();

    /** 下拉：从第一页重新加载 */
    protected abstract void loadData();

    /** 上拉：加载下一页 */
    protected abstract void loadDownData();

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        loadDownData();
    }

    /**
     * A pull-down result replaces the rows, a pull-up result is appended; the refresh ends
     * once the rows show, at least 500 ms after start.
     */
    public void appendUpDownData(final List<T> infos, long start, final boolean isUp) {
        // Keeps the spinner up for at least 500 ms: a reply 200 ms after start waits 300 ms, one
        // after 700 ms waits 0.
        long wait = Math.max(0, 500 - (System.currentTimeMillis() - start));
        getRefreshView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // true here is the reload case; JournalFragment's loadData is what sets it.
                if (isUp) {
                    mData = new ArrayList<>();
                    mPager.setPage(1);
                }
                // An empty page leaves the rows and the counter as they were, so the next pull-up
                // asks for the same page again.
                if (!ListUtils.isEmpty(infos)) {
                    if (mData == null) {
                        mData = new ArrayList<>();
                    }
                    mData.addAll(infos);
                    mPager.setPage(mPager.getPage() + 1);
                }
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                getRefreshView().onRefreshComplete();
            }
        }, wait);
    }

    @Override
    protected void httpError(FieldErrors error, int action) {
        super.httpError(error, action);
        // Ends the spinner on a failed request, which never reaches appendUpDownData.
        getRefreshView().onRefreshComplete();
    }
}
