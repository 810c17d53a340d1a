package com.velvelin.system.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.adapter.ElectricityAdapter;
import com.velvelin.system.api.ElectricityApi;
import com.velvelin.system.entity.ElectricityUseListEntity;

/**
 * 用电列表，顶部搜索框按公司名筛选
 */
public class ElectricityListActivity extends BaseActivity {

    private ElectricityAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String keyword = getIntent().getStringExtra("keyword");
        initTopView();
        setLeftBackButton();
        setTitle("");
        setSearchShow(true);
        top_title_search.setText(keyword);
        initListener();
        initSideBarListener();
        mAdapter = new ElectricityAdapter(this);
        ((ListView) findViewById(R.id.lv_list)).setAdapter(mAdapter);
        httpGetRequest(ElectricityApi.getElectricityListUrl(configEntity.ukey, configEntity.pwkey, keyword),
                ElectricityApi.API_GET_ELECTRICITY_LIST);
    }

    @Override
    public void httpResponse(String json, int action) {
        super.httpResponse(json, action);
        if (action == ElectricityApi.API_GET_ELECTRICITY_LIST) {
            mAdapter.setData(JSON.parseArray(json, ElectricityUseListEntity.class));
            mAdapter.notifyDataSetChanged();
        }
    }
}
