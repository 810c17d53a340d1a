package com.velvelin.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvelin.system.R;

/**
 * 选择项目状态：预报价 / 报价中 / 已结束
 */
public class QuotedPriceActivity extends BaseActivity implements View.OnClickListener {

    private String isMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quoted_price);
        isMy = getIntent().getStringExtra("isMy");
        if (isMy == null) {
            isMy = "0";
        }
        initTopView();
        setLeftBackButton();
        setTitle("1".equals(isMy) ? "我的报价" : "报价");
        initListener();
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
        findViewById(R.id.tv_pre_price).setOnClickListener(this);
        findViewById(R.id.tv_quoting).setOnClickListener(this);
        findViewById(R.id.tv_ended).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String id = "0";
        if (v.getId() == R.id.tv_quoting) {
            id = "1";
        } else if (v.getId() == R.id.tv_ended) {
            id = "2";
        }
        Intent intent = new Intent(this, PriceActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isMy", isMy);
        startActivity(intent);
    }
}
