package com.velvelin.system.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.adapter.AttendanceCountAdapter;
import com.velvelin.system.api.AttendanceCountListApi;
import com.velvelin.system.entity.CommunicationEntity;
import com.velvelin.system.util.PinyinComparator;

import java.util.HashMap;

/**
 * 外勤统计：每位同事的签到次数和最近时间
 */
public class AttendanceCountActivity extends BaseActivity {

    private AttendanceCountAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTopView();
        setLeftBackButton();
        setTitle("外勤统计");
        initListener();
        initSideBarListener();
        mAdapter = new AttendanceCountAdapter(null, this);
        ((ListView) findViewById(R.id.lv_list)).setAdapter(mAdapter);

        HashMap<String, String> params = new HashMap<>();
        params.put("ukey", configEntity.ukey);
        params.put("pwkey", configEntity.pwkey);
        showLoading("", true);
        httpPostRequest(AttendanceCountListApi.getAttendanceCountUrl(), params, AttendanceCountListApi.API_GET_ATTENDANCE_LIST);
    }

    @Override
    public void httpResponse(String json, int action) {
        super.httpResponse(json, action);
        if (action == AttendanceCountListApi.API_GET_ATTENDANCE_LIST) {
            mAdapter.updateListView(PinyinComparator.sort(JSON.parseArray(json, CommunicationEntity.class)));
        }
    }
}
