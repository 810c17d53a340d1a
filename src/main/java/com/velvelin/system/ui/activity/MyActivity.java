package com.velvelin.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.api.LoginApi;
import com.velvelin.system.entity.UserEntity;
import com.velvelin.system.util.ConfigUtil;
import com.velvelin.system.util.StringUtil;

import java.util.HashMap;

/**
 * 我的：未登录时登录或注册，登录后显示姓名、手机、积分、费率和我的报价
 */
public class MyActivity extends BaseActivity implements View.OnClickListener {

    private EditText edPhone;
    private EditText edPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        initTopView();
        setLeftBackButton();
        setTitle("我的");
        edPhone = (EditText) findViewById(R.id.ed_login_phone);
        edPwd = (EditText) findViewById(R.id.ed_login_pwd);
        initListener();
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_my_price).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
        if (configEntity.isLogin) {
            httpGetRequest(LoginApi.getPointUrl(configEntity.ukey, configEntity.pwkey), LoginApi.API_POINT);
        }
    }

    private void showUser() {
        findViewById(R.id.ll_login).setVisibility(configEntity.isLogin ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_user).setVisibility(configEntity.isLogin ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_my_name)).setText(configEntity.true_name);
        ((TextView) findViewById(R.id.tv_my_phone)).setText("手机号：" + configEntity.phone);
        ((TextView) findViewById(R.id.tv_my_point)).setText("积分：" + configEntity.point);
        ((TextView) findViewById(R.id.tv_my_rate)).setText("代理费率：" + configEntity.ag_price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String phone = edPhone.getText().toString().trim();
                String pwd = edPwd.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(pwd)) {
                    Toast.makeText(this, "请先输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("username", phone);
                    params.put("password", pwd);
                    showDialog();
                    httpPostRequest(LoginApi.getLoginUrl(), params, LoginApi.API_LOGIN);
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_my_price:
                Intent intent = new Intent(this, QuotedPriceActivity.class);
                intent.putExtra("isMy", "1");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void httpResponse(String json, int action) {
        super.httpResponse(json, action);
        UserEntity user = JSON.parseObject(json, UserEntity.class);
        if (user == null) {
            return;
        }
        if (action == LoginApi.API_LOGIN) {
            configEntity.ukey = user.ukey;
            configEntity.pwkey = user.pwkey;
            configEntity.user_no = user.user_no;
            configEntity.true_name = user.true_name;
            configEntity.username = user.username;
            configEntity.phone = user.username;
            configEntity.role_rights = user.role_rights;
            configEntity.isLogin = true;
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        }
        configEntity.point = user.point;
        configEntity.ag_price = user.ag_price;
        ConfigUtil.saveConfig(this, configEntity);
        showUser();
    }
}
