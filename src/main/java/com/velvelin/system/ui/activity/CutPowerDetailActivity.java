/*
 * Shows one article page in a WebView. The title reads as an outage detail or an industry
 * information detail, depending on the isCutPower extra. onCreate reads the article id and flag,
 * sets up the title bar and binds the view, then calls setData. setData configures the WebView,
 * loads the page and shows a progress dialog while each page loads.
 */
package com.velvelin.system.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelin.system.R;

public class CutPowerDetailActivity extends BaseActivity {

    /**
     * 停电详情
     **/
    @Bind(R.id.cut_power_web)
    WebView cutPowerWeb;

    private String id;
    /**
     * onCreate overwrites this default with the intent extra, so a missing extra leaves null and
     * selects the industry title.
     */
    private String isCutPower = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_power_detail);

        id = getIntent().getStringExtra("id");
        isCutPower = getIntent().getStringExtra("isCutPower");
        initView();
        initListener();

        ButterKnife.bind(this);

        setData();
    }

    private void initView() {
        initTopView();
        setLeftBackButton();
        if ("0".equals(isCutPower)) {
            setTitle("停电详情");
        } else {
            setTitle("行业信息详情");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
    }

    private void setData() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            cutPowerWeb.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // From Jelly Bean on, the background is black with an alpha of 1, which is almost but
            // not fully transparent.
            cutPowerWeb.setBackgroundColor(Color.argb(1, 0, 0, 0));
        }
        WebSettings webSettings = cutPowerWeb.getSettings();
        // Content is always fetched fresh. Single-column layout, overview mode and a wide viewport
        // together fit the page to the screen width.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        cutPowerWeb.loadUrl("http://portal.example/index.php?c=site&a=article_detail&id=" + id);
        cutPowerWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links load inside this WebView, and returning true keeps the system
                // from handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showDialog();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hiddenDialog();
                super.onPageFinished(view, url);
            }
        });
    }
}
