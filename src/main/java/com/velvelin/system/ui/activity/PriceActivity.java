/*
 * Shows a paged pull-to-refresh list of quotations for the project id passed in the intent, either
 * the full list or only the user's own depending on the isMy extra. Each time the activity
 * resumes, setData drops the loaded rows, resets paging to page 1, installs a fresh adapter and
 * triggers a refresh. loadData builds the request for the current page and httpResponse appends
 * the parsed page. Tapping a row opens its detail screen with the project id and the row's pt_no.
 */
package com.velvelin.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.adapter.QuotedPriceAdapter;
import com.velvelin.system.api.QuotedPriceApi;
import com.velvelin.system.entity.QuotedPriceEntity;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class PriceActivity extends
        AbsLoadMoreActivity<ListView, QuotedPriceEntity> implements
        AdapterView.OnItemClickListener {
    PullToRefreshListView mPullToRefreshListView;
    /**
     * Project id from the intent, used both in list requests and as the "id" extra when a row is
     * opened.
     */
    private String id;
    private String isMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_price);
        id = getIntent().getStringExtra("id");
        isMy = getIntent().getStringExtra("isMy");
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is rebuilt
        // whenever the user returns from the detail screen.
        setData();
    }

    /**
     * 重新设置数据
     */

    private void setData() {
        mData = null;
        mPager.setPage(1);
        mAdapter = new QuotedPriceAdapter(null, this);
        mPullToRefreshListView.setAdapter(mAdapter);
        mPullToRefreshListView.autoRefresh();
    }

    private void initView() {
        initTopView();
        setLeftBackButton();
        setTitle("选择项目");
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pre_price_list);
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullToRefreshListView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        mAdapter = new QuotedPriceAdapter(null, this);
        mPullToRefreshListView.setAdapter(mAdapter);
    }

    @Override
    public PullToRefreshAdapterViewBase<ListView> getRefreshView() {
        return mPullToRefreshListView;
    }

    @Override
    protected void loadData() {
        // "0" selects the full list; any other value, including a missing extra (null), selects
        // the user's own quotations.
        if ("0".equals(isMy)) {
            httpGetRequest(QuotedPriceApi.getQuotedPriceUrl(configEntity.ukey, configEntity.pwkey, mPager.getPage()
                    + "", 10 + "", id), QuotedPriceApi.API_GET_PRICE_LIST);
        } else {
            httpGetRequest(QuotedPriceApi.getMyQuotedPriceUrl(configEntity.ukey, configEntity.pwkey, mPager.getPage()
                    + "", 10 + "", id), QuotedPriceApi.API_GET_PRICE_LIST);
        }
    }

    @Override
    public void httpResponse(String json, int method) {
        super.httpResponse(json, method);
        switch (method) {
            case QuotedPriceApi.API_GET_PRICE_LIST:
                quotedPriceHander(json);
                break;
        }
    }

    private void quotedPriceHander(String json) {
        long start = System.currentTimeMillis();
        List<QuotedPriceEntity> quotations = JSON.parseArray(json, QuotedPriceEntity.class);
        appendData(quotations, start);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter != null && mAdapter.getCount() >= position - 1) {
            Intent intent = new Intent(this, PriceDetailActivity.class);
            // this.id is the project id field; the id parameter of this method is the row id and
            // is not used here.
            intent.putExtra("id", this.id);
            // position - 1 skips the pull-to-refresh header, so position 1 is adapter item 0.
            intent.putExtra("pt_id", mAdapter.getItem(position - 1).pt_no);
            startActivity(intent);
        }
    }
}
