package com.velvelin.system.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.adapter.CarAdapter;
import com.velvelin.system.api.CarApi;
import com.velvelin.system.entity.CarEntity;
import com.velvelin.system.entity.CarGpsEntity;
import com.velvelin.system.util.ListUtils;
import com.velvelin.system.util.MyDate;

import java.util.List;

/**
 * 车辆管理：车辆列表，点一辆车看它今天的定位
 */
public class CarManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private CarAdapter mAdapter;
    private TextView tvGps;
    private CarEntity selectedCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTopView();
        setLeftBackButton();
        setTitle("车辆管理");
        initListener();
        initSideBarListener();
        tvGps = (TextView) findViewById(R.id.tv_list_info);
        mAdapter = new CarAdapter(null, this);
        ListView listView = (ListView) findViewById(R.id.lv_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        httpGetRequest(CarApi.getCarUrl(configEntity.ukey, configEntity.pwkey), CarApi.API_GET_CAR);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedCar = mAdapter.getItem(position);
        String now = MyDate.getDateEN();
        httpGetRequest(CarApi.getCarGpsUrl(configEntity.ukey, configEntity.pwkey, selectedCar.id,
                now.substring(0, 10) + " 00:00:00", now, "10"), CarApi.API_GET_CAR_GPS);
    }

    @Override
    public void httpResponse(String json, int action) {
        super.httpResponse(json, action);
        switch (action) {
            case CarApi.API_GET_CAR:
                mAdapter.setData(JSON.parseArray(json, CarEntity.class));
                mAdapter.notifyDataSetChanged();
                break;
            case CarApi.API_GET_CAR_GPS:
                List<CarGpsEntity> points = JSON.parseArray(json, CarGpsEntity.class);
                StringBuilder text = new StringBuilder(selectedCar.name).append(" 今天的定位：");
                if (ListUtils.isEmpty(points)) {
                    text.append("\n今天没有定位记录");
                } else {
                    for (CarGpsEntity point : points) {
                        text.append('\n').append(point.gps_time).append("  ").append(point.lng).append(',')
                                .append(point.lat).append("  ").append(point.speed).append("km/h");
                    }
                }
                tvGps.setText(text);
                ((View) tvGps.getParent()).setVisibility(View.VISIBLE);
                break;
        }
    }
}
