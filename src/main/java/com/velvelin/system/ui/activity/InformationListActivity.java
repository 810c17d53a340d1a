package com.velvelin.system.ui.activity;

import com.velvelin.system.api.CutPowerListApi;

/**
 * 行业信息列表
 */
public class InformationListActivity extends CutPowerListActivity {

    @Override
    protected String getListTitle() {
        return "行业信息";
    }

    @Override
    protected String getListUrl(String page) {
        return CutPowerListApi.getInformationUrl(configEntity.ukey, configEntity.pwkey, page, "10");
    }

    @Override
    protected String getIsCutPower() {
        return "1";
    }
}
