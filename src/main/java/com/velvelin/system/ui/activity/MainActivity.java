/*
 * Runs the home screen: a pull-to-refresh list of latest quotations under a header holding an
 * auto-scrolling ad pager, a scrolling cut-power notice, coal and electric price labels and ten
 * navigation buttons. onCreate builds the list and header, binds the header views, then sends five
 * GET requests. Every reply comes back through httpResponse, which routes it by request code to a
 * parser that either fills part of the header or appends a page of quotations. Tapping an ad hands
 * its content to divide, which may place a phone call, and a second Back press within two seconds,
 * tracked by the static isExit flag and a delayed handler message, ends the process.
 */
package com.velvelin.system.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.velvelin.system.R;
import com.velvelin.system.adapter.LatestQuotationAdapter;
import com.velvelin.system.adapter.TopOneAdapter;
import com.velvelin.system.api.CutPowerListApi;
import com.velvelin.system.api.HomeApi;
import com.velvelin.system.api.PriceApi;
import com.velvelin.system.api.QuotedPriceApi;
import com.velvelin.system.entity.CutPowerEntity;
import com.velvelin.system.entity.HomeAdv;
import com.velvelin.system.entity.PriceEntity;
import com.velvelin.system.entity.QuotedPriceEntity;
import com.velvelin.system.entity.TopInfo;
import com.velvelin.system.util.ListUtils;
import com.velvelin.system.util.StringUtil;
import com.velvelin.system.wibget.AutoScrollViewPager;
import com.velvelin.system.wibget.MarqueeText;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 *
 */

public class MainActivity extends AbsLoadMoreActivity<ListView, QuotedPriceEntity>
        implements AdapterView.OnItemClickListener, TopOneAdapter.OnModelClickListener {

    /**
     * Static, so it outlives this instance; it is set by the first Back press and cleared by
     * message 0 two seconds later in processMessage.
     */
    private static boolean isExit = false;

    private PullToRefreshListView mPullToRefreshListView;

    @Bind(R.id.tv_main_msg)
    MarqueeText tvMainMsg;
    @Bind(R.id.home_pager)
    AutoScrollViewPager homePager;
    @Bind(R.id.home_pager_indicator)
    LinearLayout homePagerIndicator;
    @Bind(R.id.rl_home_pager)
    RelativeLayout rlHomePager;
    @Bind(R.id.home_adv)
    ImageView homeAdv;
    @Bind(R.id.tv_coal_price_main)
    TextView tvCoalPriceMain;
    @Bind(R.id.tv_electric_price_main)
    TextView tvElectricPriceMain;

    private List<HomeAdv> homeAdvList;

    private TopOneAdapter mAdAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appManager.PushActivity(this);
        BDAutoUpdateSDK.uiUpdateAction(this, new MyUICheckUpdateCallback());
        // initView must run before setAdapter and initListener because both use
        // mPullToRefreshListView, and it binds the header fields before any request is sent.
        initView();
        setAdapter();
        initListener();
        // Four loaders send five requests, and their replies are told apart only by the code each
        // one passes to httpGetRequest.
        getHome();
        getPrice();
        loadData();
        getCutPowerList();
    }

    private void initView() {
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        // Inflated with a null parent and added as a list header so it scrolls with the
        // quotations; this header is one reason list positions are shifted in onItemClick.
        View header = LayoutInflater.from(this).inflate(R.layout.main_list_header, null);
        mPullToRefreshListView.getRefreshableView().addHeaderView(header);

        // Binds the @Bind fields and the @OnClick method against the header rather than the
        // activity layout, because those views live in main_list_header.
        ButterKnife.bind(this, header);
    }

    @Override
    public void initListener() {
        mPullToRefreshListView.setOnItemClickListener(this);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
    }

    private void setAdapter() {
        // Created with null data; rows only appear once quotation replies are appended.
        mAdapter = new LatestQuotationAdapter(null, this);
        mPullToRefreshListView.setAdapter(mAdapter);
    }

    @Override
    public PullToRefreshAdapterViewBase<ListView> getRefreshView() {
        return mPullToRefreshListView;
    }

    @Override
    protected void loadData() {
        // Requests the page held by mPager with a fixed page size of 10, both sent as strings.
        httpGetRequest(QuotedPriceApi.getMainPriceUrl(configEntity.ukey, configEntity.pwkey, mPager.getPage() + "", 10 + ""), QuotedPriceApi.API_GET_PRICE_LIST);
    }

    /**
     * 获取广告位
     */
    private void getHome() {
        httpGetRequest(HomeApi.getHomeUrl(), HomeApi.API_GET_HOME);
    }

    /**
     * 获取标煤价和电企报价
     */
    private void getPrice() {
        httpGetRequest(PriceApi.getCoalPriceUrl(), PriceApi.API_GET_COAL_PRICE);
        // The coal price request sends no credentials, while the electric price request sends the
        // user's ukey and pwkey.
        httpGetRequest(PriceApi.getElectricPriceUrl(configEntity.ukey, configEntity.pwkey), PriceApi.API_GET_ELECTRIC_PRICE);
    }


    /**
     * 获取限电信息
     */

    private void getCutPowerList() {
        // Only the first returned entry is used, by cutPowerHander.
        httpGetRequest(CutPowerListApi.getCutPowerUrl(configEntity.ukey, configEntity.pwkey, "1", "1"), CutPowerListApi.API_GET_MAIN_CUT_POWER_LIST);
    }

    @Override
    public void httpResponse(String json, int method) {
        super.httpResponse(json, method);
        // Cases must match the codes given to httpGetRequest: quotations, cut-power notices, ads,
        // coal price, electric price. Other codes are ignored.
        switch (method) {
            case QuotedPriceApi.API_GET_PRICE_LIST:
                quotationHander(json);
                break;
            case CutPowerListApi.API_GET_MAIN_CUT_POWER_LIST:
                cutPowerHander(json);
                break;
            case HomeApi.API_GET_HOME:
                homeHander(json);
                break;
            case PriceApi.API_GET_COAL_PRICE:
                coalPrice(json);
                break;
            case PriceApi.API_GET_ELECTRIC_PRICE:
                electricPrice(json);
                break;
        }
    }

    private void homeHander(String json) {
        // The parsed list is kept in the field; when it is null or empty nothing else happens and
        // the header keeps the visibility its layout gave it.
        homeAdvList = JSON.parseArray(json, HomeAdv.class);
        if (!ListUtils.isEmpty(homeAdvList)) {
            List<TopInfo> topInfos = new ArrayList<>();
            for (HomeAdv adv : homeAdvList) {
                TopInfo topInfo = new TopInfo();
                topInfo.title = adv.name;
                topInfo.pciture = adv.content;
                topInfo.picUrl = adv.link;
                topInfos.add(topInfo);
            }
            // A new adapter is built for each reply, so a later ads reply replaces the shown set
            // instead of adding to it.
            mAdAdapter = new TopOneAdapter(this, "home");
            mAdAdapter.setData(topInfos);
            mAdAdapter.setInfiniteLoop(true);
            homePager.setAdapter(mAdAdapter);
            // The pager advances every 2000 ms, and the duration factor of 10 stretches each slide
            // animation.
            homePager.setAutoScrollDurationFactor(10);
            homePager.setInterval(2000);
            homePager.startAutoScroll();

            mAdAdapter.setOnModelClickListener(this);

            if (!ListUtils.isEmpty(topInfos)) {
                homePager.setCurrentItem(topInfos.size());
            }

            // INVISIBLE rather than GONE keeps the placeholder's space in the layout while the
            // pager shows on top.
            homeAdv.setVisibility(View.INVISIBLE);
            rlHomePager.setVisibility(View.VISIBLE);
        }
    }

    private void quotationHander(String json) {
        // The start time is read before parsing and handed to appendData with the parsed page.
        long start = System.currentTimeMillis();
        List<QuotedPriceEntity> quotations = JSON.parseArray(json, QuotedPriceEntity.class);
        appendData(quotations, start);
    }

    private void cutPowerHander(String json) {
        List<CutPowerEntity> mCutPowerList = JSON.parseArray(json, CutPowerEntity.class);
        if (!ListUtils.isEmpty(mCutPowerList)) {
            // Only the first notice's title goes into the marquee; an empty reply leaves the
            // earlier text in place.
            tvMainMsg.setText(mCutPowerList.get(0).title);
        }
    }

    private void coalPrice(String json) {
        PriceEntity priceEntity = JSON.parseObject(json, PriceEntity.class);
        // A null object or empty coalprice leaves the label unchanged, so a failed reply does not
        // blank an earlier value; electricPrice does the same for price.
        if (priceEntity != null && !StringUtil.isEmpty(priceEntity.coalprice)) {
            tvCoalPriceMain.setText(priceEntity.coalprice);
        }
    }

    private void electricPrice(String json) {
        PriceEntity priceEntity = JSON.parseObject(json, PriceEntity.class);
        if (priceEntity != null && !StringUtil.isEmpty(priceEntity.price)) {
            tvElectricPriceMain.setText(priceEntity.price);
        }
    }

    @OnClick({R.id.rl_main_top, R.id.ll_main_msg, R.id.img_main_quoted_price, R.id.img_main_electricity, R.id.img_main_send_price,
            R.id.img_main_information, R.id.img_main_cut_power, R.id.img_main_my, R.id.img_main_car, R.id.img_main_attendance})
    public void onViewClicked(View view) {
        Intent intent;
        // ll_main_msg and img_main_cut_power share one case and open the same list screen.
        switch (view.getId()) {
            case R.id.ll_main_msg:
            case R.id.img_main_cut_power:
                intent = new Intent(this, CutPowerListActivity.class);
                startActivity(intent);
                break;
            case R.id.img_main_quoted_price:
                intent = new Intent(this, QuotedPriceActivity.class);
                startActivity(intent);
                break;
            case R.id.img_main_electricity:
                intent = new Intent(this, ElectricityListActivity.class);
                intent.putExtra("keyword", "");
                startActivity(intent);
                break;
            case R.id.img_main_send_price:
                intent = new Intent(this, SendPriceActivity.class);
                startActivity(intent);
                break;
            case R.id.img_main_car:
                intent = new Intent(this, CarManageActivity.class);
                startActivity(intent);
                break;
            case R.id.img_main_attendance:
                intent = new Intent(this, AttendanceActivity.class);
                startActivity(intent);
                break;
            case R.id.img_main_information:
                intent = new Intent(this, InformationListActivity.class);
                startActivity(intent);
                break;
            case R.id.img_main_my:
                intent = new Intent(this, MyActivity.class);
                startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 前两项为下拉刷新头和首页头部
        if (mAdapter != null && position >= 2 && mAdapter.getCount() >= position - 2) {
            // Example: position 2 is the first quotation, adapter item 0, and its site_id opens
            // the company page.
            Intent intent = new Intent(this, CompanyActivity.class);
            intent.putExtra("site_id", mAdapter.getItem(position - 2).site_id);
            startActivity(intent);
        }
    }

    /**
     * Passed to the update check in onCreate; it takes no action when the check completes.
     */
    private class MyUICheckUpdateCallback implements UICheckUpdateCallback {

        @Override
        public void onCheckComplete() {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to exit() and super is not called, so a single press does not close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // Message 0 reaches processMessage after 2000 ms and clears isExit, so only a second
            // press inside that window exits.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            // System.exit(0) after finish() ends the whole process, not just this screen.
            System.exit(0);
        }
    }

    @Override
    protected void processMessage(Message msg) {
        super.processMessage(msg);
        switch (msg.what) {
            case 0:
                isExit = false;
                break;
        }
    }

    @Override
    public void gotoShop(String content) {
        // Called through the OnModelClickListener set on mAdAdapter when an ad is tapped, with
        // that ad's content string.
        divide(content);
    }

    //解析点击广告位跳转的连接
    private void divide(String content) {
        if (content != null && !"".equals(content)) {
            content = content.trim();
            //解析连接，ht开头：广告连接；//开头：电话号码
            String head;
            // A one-character string has no two-character head and is dropped.
            if (content.length() < 2) {
                head = null;
            } else {
                head = content.substring(0, 2);
            }
            // Content of two or three characters, or starting with "ht", takes no action here. Only
            // the "//" prefix goes on to a call.
            if (head != null && !"".equals(head) && content.length() > 3 && !"ht".equals(head)) {
                // Example: "//1234567" (length 9) gives head "//" and body substring(2, 7) =
                // "12345"; the last two characters are dropped whenever this line runs.
                String body = content.substring(2, content.length() - 2);//去掉前面的标志符//和最后两位

                if ("//".equals(head)) {
                    // From Android 6.0, CALL_PHONE is a runtime permission. If it is not already
                    // granted, the tap asks for it and does not call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            callPhone(body);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    } else {
                        callPhone(body);
                    }
                }
            }
        }
    }

    private void callPhone(String phone) {
        if (!StringUtil.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // ACTION_CALL dials straight away without the dialer's confirmation step, which is why
            // CALL_PHONE must be granted first.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
