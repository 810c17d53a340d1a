/*
 * Shows the site's average quote next to the user's own agent rate and lets the user submit a new
 * rate. onCreate fetches the average with action 1, and the submit button sends the typed rate
 * with action 2; httpResponse tells the two replies apart by that action number. A successful
 * submit also stores the new rate in configEntity and saves it through ConfigUtil, so the label
 * and later screens read the updated value.
 */
package com.velvelin.system.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.api.QuotedPriceApi;
import com.velvelin.system.api.SendPriceApi;
import com.velvelin.system.entity.SendPriceEntity;
import com.velvelin.system.util.ConfigUtil;
import com.velvelin.system.util.StringUtil;

/**
 * 发报价：平均报价和自己的代理费率，提交新的费率
 */
public class SendPriceActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAverage;
    private TextView tvMine;
    private EditText edPrice;
    /**
     * Kept from onClick until the action 2 reply arrives, because httpResponse writes this value,
     * not the field's current text, into configEntity.
     */
    private String newPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_price);
        initTopView();
        setLeftBackButton();
        setTitle("发报价");
        tvAverage = (TextView) findViewById(R.id.tv_send_price_average);
        tvMine = (TextView) findViewById(R.id.tv_send_price_mine);
        edPrice = (EditText) findViewById(R.id.ed_send_price);
        initListener();
        // Filled from the saved config before the network request, so the user's own rate is set
        // whatever the fetch returns.
        showMine();
        httpGetRequest(SendPriceApi.getSendPriceUrl(configEntity.ukey, configEntity.pwkey), 1);
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
        findViewById(R.id.btn_send_price).setOnClickListener(this);
    }

    private void showMine() {
        // An empty or missing rate leaves only the label prefix.
        tvMine.setText("我的代理费率：" + (StringUtil.isEmpty(configEntity.ag_price) ? "" : configEntity.ag_price));
    }

    @Override
    public void onClick(View v) {
        newPrice = edPrice.getText().toString().trim();
        if (StringUtil.isEmpty(newPrice)) {
            Toast.makeText(this, "请先输入代理费率", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog();
        httpGetRequest(QuotedPriceApi.getSendQuotedPriceUrl(configEntity.ukey, configEntity.pwkey, newPrice), 2);
    }

    @Override
    public void httpResponse(String json, int action) {
        super.httpResponse(json, action);
        switch (action) {
            case 1:
                SendPriceEntity entity = JSON.parseObject(json, SendPriceEntity.class);
                if (entity != null) {
                    tvAverage.setText("平均报价：" + entity.site_average);
                }
                break;
            case 2:
                configEntity.ag_price = newPrice;
                ConfigUtil.saveConfig(this, configEntity);
                showMine();
                edPrice.setText("");
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
