/*
 * Submits a field check-in: the typed address, an optional note and, when fine location permission
 * is held, the device's last known coordinates. The coordinates are read once in onCreate and kept
 * in lon and lat, which onClick posts with the other fields under SighApi.API_GET_SEND_SIGN. The
 * reply for that action shows a success toast and closes the page.
 */
package com.velvelin.system.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velvelin.system.R;
import com.velvelin.system.api.SighApi;
import com.velvelin.system.util.StringUtil;

import java.util.HashMap;

/**
 * 外勤签到：地址、备注，有定位权限时带上最近一次的经纬度
 */
public class SignAddActivity extends BaseActivity implements View.OnClickListener {

    private EditText edAddress;
    private EditText edContent;
    /**
     * Empty strings until readLocation finds a fix; without one they are still posted, as empty
     * values rather than left out.
     */
    private String lon = "";
    private String lat = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_add);
        initTopView();
        setLeftBackButton();
        setTitle("外勤签到");
        setRightTv();
        tv_top_save.setText("提交");
        edAddress = (EditText) findViewById(R.id.ed_sign_address);
        edContent = (EditText) findViewById(R.id.ed_sign_content);
        initListener();
        readLocation();
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
        btn_top_save.setOnClickListener(this);
    }

    private void readLocation() {
        // Only checks the permission, never asks for it, and only reads a fix the system already
        // holds; no new location request is started, so without a cached fix the coordinates stay
        // empty.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                // GPS is preferred; the network provider's cached fix is the fallback.
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                lon = String.valueOf(location.getLongitude());
                lat = String.valueOf(location.getLatitude());
            }
        }
        ((TextView) findViewById(R.id.tv_sign_location)).setText(StringUtil.isEmpty(lon)
                ? "未取得位置" : "经度 " + lon + "，纬度 " + lat);
    }

    @Override
    public void onClick(View v) {
        String address = edAddress.getText().toString().trim();
        // The address is the only required field; the note may be empty.
        if (StringUtil.isEmpty(address)) {
            Toast.makeText(this, "请先输入签到地址", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ukey", configEntity.ukey);
        params.put("pwkey", configEntity.pwkey);
        params.put("work_address", address);
        params.put("work_content", edContent.getText().toString().trim());
        params.put("work_lon", lon);
        params.put("work_lat", lat);
        showDialog();
        httpPostRequest(SighApi.getSendSignUrl(), params, SighApi.API_GET_SEND_SIGN);
    }

    @Override
    public void httpResponse(String json, int action) {
        super.httpResponse(json, action);
        if (action == SighApi.API_GET_SEND_SIGN) {
            Toast.makeText(this, "签到成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
