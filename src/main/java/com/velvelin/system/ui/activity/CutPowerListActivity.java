package com.velvelin.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvelin.system.R;
import com.velvelin.system.adapter.CutPowerAdapter;
import com.velvelin.system.api.CutPowerListApi;
import com.velvelin.system.entity.CutPowerEntity;

/**
 * 停电信息列表；InformationListActivity 换成行业信息
 */
public class CutPowerListActivity extends AbsLoadMoreActivity<ListView, CutPowerEntity>
        implements AdapterView.OnItemClickListener {

    private PullToRefreshListView mPullToRefreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_price);
        initTopView();
        setLeftBackButton();
        setTitle(getListTitle());
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pre_price_list);
        initListener();
        mAdapter = new CutPowerAdapter(null, this);
        mPullToRefreshListView.setAdapter(mAdapter);
        loadData();
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullToRefreshListView.setOnItemClickListener(this);
    }

    protected String getListTitle() {
        return "停电信息";
    }

    protected String getListUrl(String page) {
        return CutPowerListApi.getCutPowerUrl(configEntity.ukey, configEntity.pwkey, page, "10");
    }

    /**
     * "0" opens the detail as a power-cut notice, "1" as industry news.
     */
    protected String getIsCutPower() {
        return "0";
    }

    @Override
    public PullToRefreshAdapterViewBase<ListView> getRefreshView() {
        return mPullToRefreshListView;
    }

    @Override
    protected void loadData() {
        httpGetRequest(getListUrl(mPager.getPage() + ""), CutPowerListApi.API_GET_CUT_POWER_LIST);
    }

    @Override
    public void httpResponse(String json, int method) {
        super.httpResponse(json, method);
        if (method == CutPowerListApi.API_GET_CUT_POWER_LIST) {
            appendData(JSON.parseArray(json, CutPowerEntity.class), System.currentTimeMillis());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 第一行是下拉刷新头
        if (position >= 1 && position - 1 < mAdapter.getCount()) {
            Intent intent = new Intent(this, CutPowerDetailActivity.class);
            intent.putExtra("id", mAdapter.getItem(position - 1).id);
            intent.putExtra("isCutPower", getIsCutPower());
            startActivity(intent);
        }
    }
}
