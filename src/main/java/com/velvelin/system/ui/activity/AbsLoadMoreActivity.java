/*
 * A base class for list screens with pull-to-refresh and paging. Subclasses supply the refresh
 * view and loadData. onRefresh stamps the last-update label and then calls loadData. appendData
 * takes a batch plus the time its load began. On a worker thread it pads the wait to at least 500
 * ms, then posts the list growth, the page bump and the adapter refresh to the UI thread, and
 * later ends the spinner. clearData resets the page and the list, and errorResponseHandler also
 * ends the spinner.
 */
package com.velvelin.system.ui.activity;

import android.text.format.DateUtils;
import android.widget.AbsListView;

import com.velvelin.system.adapter.AbsBaseAdapter;
import com.velvelin.system.entity.Pager;
import com.velvelin.system.util.ListUtils;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsLoadMoreActivity<V extends AbsListView, T> extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener<V> {

    /**
     * Page counter. appendData adds one for each non-empty batch, and clearData sets it back to 0.
     */
    protected Pager mPager = new Pager();

    protected AbsBaseAdapter<T> mAdapter;

    /**
     * Rows shared with the adapter. This is null until the first non-empty batch arrives, and
     * again after clearData.
     */
    protected List<T> mData;

    /**
     * 获取刷新界面
     */
    protected abstract PullToRefreshAdapterViewBase<V> getRefreshView();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 添加新数据到旧的集合中
     *
     * @param infos
     */
    public  void appendData(final List<T> infos, final long start) {
        // Runs off the UI thread so the sleep below cannot block it; every list and view change is
        // posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                long end = System.currentTimeMillis();
                // Keeps the spinner up for at least 500 ms. For example, start 1000 and end 1200
                // gives a sleep of 500 + 1000 - 1200 = 300 ms.
                if (end - start < 500) {
                    try {
                        Thread.sleep(500 + start - end);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // An empty batch only ends the refresh; the page and the data stay as they were.
                if (ListUtils.isEmpty(infos)) {
                    getRefreshView().post(new Runnable() {
                        @Override
                        public void run() {
                            getRefreshView().onRefreshComplete();

                        }
                    });
                    return;
                }
                // The list and the page change on the UI thread, in order with clearData.
                getRefreshView().post(new Runnable() {

                    @Override
                    public void run() {
                        if (mData == null) {
                            mData = new ArrayList<T>();
                        }
                        mPager.setPage(mPager.getPage()+1);
                        mData.addAll(infos);
                        // mAdapter must already be set by the subclass when a batch arrives, as
                        // clearData also assumes.
                        mAdapter.setData(mData);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                // Ends the spinner one second later. Both runnables share the view's queue, so the
                // data post above runs first.
                getRefreshView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRefreshView().onRefreshComplete();
                    }
                }, 1000);
            }
        }.start();

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(PullToRefreshBase<V> refreshView) {
        // The label shows the abbreviated date and time of this refresh.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        loadData();
    }

    @Override
    public void errorResponseHandler(int error, Throwable e, int actionid) {
        // The view is read once and captured for the posted Runnable. The spinner stops on the UI
        // thread even though the request failed, while the base class still handles the error.
        final PullToRefreshAdapterViewBase<V> refreshView = getRefreshView();
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        });
        super.errorResponseHandler(error, e, actionid);
    }

    /**
     * Resets paging to 0 and empties the adapter. Call it on the UI thread, because appendData's
     * posted work changes the same list and page there.
     */
    public void clearData() {
        mPager.setPage(0);
        mData = null;
        mAdapter.setData(null);
        mAdapter.notifyDataSetChanged();
    }
}
