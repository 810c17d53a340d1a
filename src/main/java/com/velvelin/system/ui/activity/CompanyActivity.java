/*
 * Shows one company site's details and lets the user toggle it as a favourite or call its phone
 * number. onCreate reads the site id, binds views and requests the details. The shared
 * httpResponse callback routes each reply by request id: it either fills the views through handler
 * or flips the favourite state. handler sets entity and isCollect, which the click handler reads
 * later, so the phone row does nothing until the details arrive.
 */
package com.velvelin.system.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.api.CollectApi;
import com.velvelin.system.api.QuotedPriceApi;
import com.velvelin.system.entity.CompanyEntity;
import com.velvelin.system.util.StringUtil;

public class CompanyActivity extends BaseActivity {

    @Bind(R.id.img_collection)
    ImageView imgCollection;
    @Bind(R.id.tv_collection)
    TextView tvCollection;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_company_num)
    TextView tvCompanyNum;
    @Bind(R.id.tv_company_money)
    TextView tvCompanyMoney;
    @Bind(R.id.tv_company_electric)
    TextView tvCompanyElectric;
    @Bind(R.id.tv_company_next_electric)
    TextView tvCompanyNextElectric;
    @Bind(R.id.tv_company_time)
    TextView tvCompanyTime;
    @Bind(R.id.tv_company_addr)
    TextView tvCompanyAddr;

    private String site_id;
    private CompanyEntity entity;
    /**
     * Local favourite state. handler sets it from the server, and each collect reply flips it; it
     * selects the toast, icon and label.
     */
    private boolean isCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);

        site_id = getIntent().getStringExtra("site_id");
        ButterKnife.bind(this);
        initView();
        initListener();
        loadData();
    }

    private void initView() {
        initTopView();
        setLeftBackButton();
        setTitle("公司详情");
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
    }

    private void loadData() {
        String url = QuotedPriceApi.getCompanyUrl(configEntity.ukey,
                configEntity.pwkey, site_id);
        httpGetRequest(url, QuotedPriceApi.API_GET_COMPANY);
    }

    @Override
    public void httpResponse(String result, int id) {
        super.httpResponse(result, id);
        // Both requests return through this one callback, and the id passed to httpGetRequest
        // selects the branch; other ids fall through untouched.
        switch (id) {
            case QuotedPriceApi.API_GET_COMPANY:
                handler(result);
                break;

            case CollectApi.API_GET_COLLECT:
                //收藏
                if (isCollect) {
                    //取消收藏
                    isCollect = false;
                    Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    imgCollection.setBackgroundResource(R.drawable.bg_un_collection);
                    tvCollection.setText("收藏");
                } else {
                    //收藏
                    isCollect = true;
                    Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    imgCollection.setBackgroundResource(R.drawable.bg_collection);
                    tvCollection.setText("取消收藏");
                }
                break;
        }
    }

    private void handler(String result) {
        // If parsing yields null, the views keep their layout defaults and entity stays null,
        // which also leaves the phone action inert.
        entity = JSON.parseObject(result, CompanyEntity.class);
        if (entity != null) {
            tvPhone.setText(entity.phone);
            tvCompanyNum.setText(entity.site_no);
            // Values are shown with their units appended; for example, a site_regp of 500 displays
            // as "500万元", and the two power figures get "万kwh".
            tvCompanyMoney.setText(entity.site_regp + "万元");
            tvCompanyElectric.setText(entity.site_upy + "万kwh");
            tvCompanyNextElectric.setText(entity.site_downy + "万kwh");
            tvCompanyTime.setText(entity.site_regtime);
            tvCompanyAddr.setText(entity.site_content);

            // Only the exact string "1" counts as favourited; null or any other value shows the
            // un-collected state.
            if ("1".equals(entity.favorite)) {
                isCollect = true;
                imgCollection.setBackgroundResource(R.drawable.bg_collection);
                tvCollection.setText("取消收藏");
            } else {
                isCollect = false;
                imgCollection.setBackgroundResource(R.drawable.bg_un_collection);
                tvCollection.setText("收藏");
            }
        }
    }

    @OnClick({R.id.ll_collection, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collection:
                // Sends the toggle request for this site, and the reply then flips the UI in
                // httpResponse.
                String url = CollectApi.getCollectUrl(configEntity.ukey,
                        configEntity.pwkey, site_id);
                httpGetRequest(url, CollectApi.API_GET_COLLECT);
                break;

            case R.id.ll_phone:
                if (entity != null && !StringUtil.isEmpty(entity.phone)) {
                    // From Android 6.0 on, the call permission is checked at runtime. If it is not
                    // yet granted, it is requested with code 1 and this tap places no call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int hasPermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
                        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                            callPhone(entity.phone);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    } else {
                        callPhone(entity.phone);
                    }
                }
                break;
        }
    }

    private void callPhone(String phone) {
        if (!StringUtil.isEmpty(phone)) {
            // ACTION_CALL dials directly instead of opening the dialer, which is why the
            // CALL_PHONE permission is needed.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
