package com.velvelin.system.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.velvelin.system.R;
import com.velvelin.system.adapter.CommunicationAdapter;
import com.velvelin.system.entity.AttendanceLateEntity;
import com.velvelin.system.entity.CommunicationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 今天迟到的人员：姓名、职称、签到时间、电话
 */
public class AttendanceLateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTopView();
        setLeftBackButton();
        setTitle("迟到人员");
        initListener();
        initSideBarListener();

        List<AttendanceLateEntity> listTemp = (List<AttendanceLateEntity>) getIntent().getSerializableExtra("listTemp");
        List<CommunicationEntity> rows = new ArrayList<>();
        if (listTemp != null) {
            for (AttendanceLateEntity late : listTemp) {
                CommunicationEntity row = new CommunicationEntity();
                row.true_name = late.true_name;
                row.zhicheng = late.zhicheng;
                row.time = late.work_time;
                row.mobile = late.mobile;
                rows.add(row);
            }
        }
        ((ListView) findViewById(R.id.lv_list)).setAdapter(new CommunicationAdapter(rows, this));
    }
}
