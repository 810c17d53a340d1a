package com.velvelin.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.adapter.CommunicationAdapter;
import com.velvelin.system.api.CommunicationListApi;
import com.velvelin.system.entity.CommunicationEntity;
import com.velvelin.system.util.PinyinComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择抄送的同事：从 data 里的已选名单开始，确定后把勾选的同事放回 data
 */
public class SelectCcActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final Set<String> checkedIds = new HashSet<>();
    private CommunicationAdapter mAdapter;
    private List<CommunicationEntity> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTopView();
        setLeftBackButton();
        setTitle("抄送范围");
        setRightTv();
        tv_top_save.setText("确定");
        initListener();

        List<CommunicationEntity> selected = (List<CommunicationEntity>) getIntent().getSerializableExtra("data");
        if (selected != null) {
            for (CommunicationEntity entity : selected) {
                checkedIds.add(entity.user_id);
            }
        }
        mAdapter = new CommunicationAdapter(null, this);
        mAdapter.setCheckedIds(checkedIds);
        ListView listView = (ListView) findViewById(R.id.lv_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        httpGetRequest(CommunicationListApi.getCommunicationUrl(configEntity.ukey, configEntity.pwkey), CommunicationListApi.API_GET_COMMUNICATION_LIST);
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
        btn_top_save.setOnClickListener(this);
    }

    @Override
    public void httpResponse(String json, int action) {
        super.httpResponse(json, action);
        if (action == CommunicationListApi.API_GET_COMMUNICATION_LIST) {
            mData = PinyinComparator.sort(JSON.parseArray(json, CommunicationEntity.class));
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userId = mAdapter.getItem(position).user_id;
        if (!checkedIds.remove(userId)) {
            checkedIds.add(userId);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        ArrayList<CommunicationEntity> result = new ArrayList<>();
        if (mData != null) {
            for (CommunicationEntity entity : mData) {
                if (checkedIds.contains(entity.user_id)) {
                    result.add(entity);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("data", (Serializable) result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
