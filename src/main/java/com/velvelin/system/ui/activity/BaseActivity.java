/*
 * Base screen that the app's activities extend: it builds a Volley request queue on an
 * OkHttpStack, registers non-main screens with the shared AppManager, loads the config, and offers
 * top-bar, loading-view and progress-dialog helpers. GET, form POST and multipart requests are
 * tagged with the activity, so onDestroy can cancel them. Each reply runs through httpOnResponse,
 * which unwraps the JSON reply's "error" and "datas" fields and calls the overridable httpResponse
 * or httpError. Subclasses call setContentView after super.onCreate, then initTopView before any
 * top-bar or loading method, and initListener before initSideBarListener.
 */
package com.velvelin.system.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velvelin.system.R;
import com.velvelin.system.UIApplication;
import com.velvelin.system.entity.ConfigEntity;
import com.velvelin.system.entity.FieldErrors;
import com.velvelin.system.http.MultipartRequest;
import com.velvelin.system.http.OkHttpStack;
import com.velvelin.system.listener.TopBarClickListener;
import com.velvelin.system.util.AppManager;
import com.velvelin.system.util.ConfigUtil;
import com.velvelin.system.util.ToastUtil;
import com.velvelin.system.util.TopClickUtil;
import com.velvelin.system.wibget.MyProgressDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class BaseActivity extends FragmentActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Created on the thread that builds the activity, so the Runnables that showLoading,
     * hiddenLoading, showDialog and hiddenDialog post run on that thread's looper.
     */
    public Handler mHandler = new MyHandler(this);
    public UIApplication application;
    public ConfigEntity configEntity;
    public RequestQueue mRequestQueue;
    private ImageView loadView;
    private AnimationDrawable animationDrawable;
    public View emptyView;
    protected TextView tipTextView;
    public AppManager appManager;
    public MyProgressDialog myDialog;
    protected TextView top_title;
    protected EditText top_title_search;
    private ImageView img_top_title;
    public View btn_top_goback;
    public View btn_top_save;
    protected TextView tv_top_save;
    private ImageView img_top_right;
    private ImageView loading_img_faild;
    private TopBarClickListener topBarClickListener;
    private int showPwd = 0;
    /**
     * Hook for messages sent to mHandler; the default ignores them, so subclasses override it to
     * react.
     */
    protected void processMessage(Message msg) {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the subclass calls setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mRequestQueue = Volley.newRequestQueue(this, new OkHttpStack());
        application = (UIApplication) getApplication();

        appManager = AppManager.getInstance();
        // MainActivity is never pushed onto the AppManager stack, while finish pops for every
        // screen.
        if (!(this instanceof MainActivity)) {
            appManager.PushActivity(this);
        }
        configEntity = ConfigUtil.loadConfig(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Has to run before initSideBarListener, or that method registers a null listener.
     */
    public void initListener() {
        topBarClickListener = new TopBarClickListener(this);
    }

    /**
     * 初始化顶部栏和加载视图
     */
    public void initTopView() {
        btn_top_goback = findViewById(R.id.btn_top_goback);
        top_title = (TextView) findViewById(R.id.top_title);
        top_title_search = (EditText) findViewById(R.id.top_title_search);
        btn_top_save = findViewById(R.id.btn_top_save);
        tv_top_save = (TextView) findViewById(R.id.tv_top_save);
        img_top_right = (ImageView) findViewById(R.id.img_top_right);
        img_top_title = (ImageView) findViewById(R.id.img_top_title);

        top_title_search = (EditText) findViewById(R.id.top_title_search);
        emptyView = findViewById(R.id.empty_view);
        tipTextView = (TextView) findViewById(R.id.tip_text);
        loadView = (ImageView) findViewById(R.id.loading_img);
        loading_img_faild = (ImageView) findViewById(R.id.loading_img_faild);
        // Read without a null check, so every layout that calls initTopView must contain
        // loading_img with an AnimationDrawable as its image.
        animationDrawable = (AnimationDrawable) loadView.getDrawable();
        if (emptyView != null) {
            // Stretching the empty view to the full screen height lets the loading or failure
            // state cover the whole page; the cast needs the view to sit inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
            if (params != null) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                params.height = displayMetrics.heightPixels;
                emptyView.setLayoutParams(params);
            }
        }
    }

    public void setLeftBackButton() {
        btn_top_goback.setVisibility(View.VISIBLE);
        // The tag lets the shared TopBarClickListener tell the back button apart from other
        // top-bar views.
        btn_top_goback.setTag(TopClickUtil.TOP_BACK);
    }

    public void setLeftBackButtonVissible(boolean vissible) {
        if (vissible) {
            btn_top_goback.setVisibility(View.VISIBLE);
        } else {
            btn_top_goback.setVisibility(View.GONE);
        }
    }

    protected void setTitle(String title) {
        // An empty title hides the title view, and any other text shows it; for example,
        // setTitle("") collapses the title and setTitle("Login") displays it.
        if ("".equals(title)) {
            top_title.setVisibility(View.GONE);
        } else {
            top_title.setVisibility(View.VISIBLE);
            top_title.setText(title);
        }
    }

    protected void setTitleimg() {
        img_top_title.setVisibility(View.VISIBLE);
    }

    /**
     * The icon sits inside the btn_top_save container, so both are made visible.
     */
    public void setRightButton(int id) {
        img_top_right.setImageResource(id);
        img_top_right.setVisibility(View.VISIBLE);
        btn_top_save.setVisibility(View.VISIBLE);
    }

    public void setSearchShow(boolean isShowBack) {
        top_title_search.setVisibility(View.VISIBLE);
        // Passing true leaves the back button in whatever state it had; it is not forced visible.
        if (!isShowBack)
            btn_top_goback.setVisibility(View.GONE);
    }

    protected void setRightTv() {
        tv_top_save.setVisibility(View.VISIBLE);
    }

    public void initSideBarListener() {
        btn_top_goback.setOnClickListener(topBarClickListener);
        top_title_search.setOnClickListener(topBarClickListener);
    }
    public void setButtonClick(Button btn, boolean isClick){

    }
    /**
     * Toggles one password field between two states and returns the new one, which the caller must
     * store and pass back next time. Passing 0 shows the text with the "see" icon and returns 1;
     * passing 1 masks it again and returns 0.
     */
    public int showPwd(EditText edit, ImageView img, int showPwdTemp){
        int showPwd;
        if (showPwdTemp == 0) {
            img.setBackgroundResource(R.drawable.bg_pwd_see);
            edit.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPwd = 1;
        } else {
            img.setBackgroundResource(R.drawable.bg_pwd_unsee);
            edit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            showPwd = 0;
        }
        return showPwd;
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Answers to this screen's requests are dropped once it is gone.
        mRequestQueue.cancelAll(this);
        // The drawable is only dereferenced here; showLoading reads it again from loadView if it
        // is still null.
        if (animationDrawable != null) {
            animationDrawable = null;
        }
        // Dismissing before super.onDestroy stops the dialog from outliving its window.
        if (myDialog != null) {
            myDialog.dismiss();
            myDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Pops the AppManager stack before the normal finish.
        appManager.PopActivity();
        super.finish();
    }

    /**
     * Holds the activity only weakly, so queued messages don't keep a destroyed screen in memory;
     * messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> mActivity;

        public MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                mActivity.get().processMessage(msg);
            }
        }
    }

    /**
     * 基础请求 Get
     *
     * @param url
     * @param action
     */
    @SuppressLint("LongLogTag")
    public void httpGetRequest(String url, final int action) {
        Log.e(TAG, url);
        // Rebuilds the queue if it was cleared, so a request can still be sent.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this, new OkHttpStack());
        }
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String content) {
                        httpOnResponse(content, action);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Code 0 means Volley got no HTTP response at all, for example a timeout
                        // or no connection, and errorResponseHandler shows the network-error toast
                        // for it.
                        errorResponseHandler(error.networkResponse == null ? 0 : error.networkResponse.statusCode, error, action);
                    }
                });
        // Tagging with the activity lets mRequestQueue.cancelAll(this) in onDestroy find this
        // request.
        stringRequest.setTag(this);
        mRequestQueue.add(stringRequest);
    }

    /**
     * 基础请求 Post
     *
     * @param url
     * @param params
     * @param action
     */
    @SuppressLint("LongLogTag")
    public void httpPostRequest(String url, final Map<String, String> params, final int action) {
        Log.e(TAG, url);
        // Only the keys are logged, and params must not be null, because keySet is called on it
        // here.
        Log.e(TAG, params.keySet().toString());
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this, new OkHttpStack());
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String content) {
                        httpOnResponse(content, action);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorResponseHandler(error.networkResponse == null ? 0 : error.networkResponse.statusCode, error, action);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        stringRequest.setTag(this);
        mRequestQueue.add(stringRequest);
    }

    @SuppressLint("LongLogTag")
    public void httpPostObjectRequest(String url, final Map<String, String> params, final Map<String, List<File>> fileMap, final int action) {
        Log.e(TAG, url);
        Log.e(TAG, params.keySet().toString());
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this, new OkHttpStack());
        }
        MultipartRequest jsonObjectRequest = new MultipartRequest(url, fileMap, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String content) {
                httpOnResponse(content, action);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorResponseHandler(error.networkResponse == null ? 0 : error.networkResponse.statusCode, error, action);
            }
        });

        jsonObjectRequest.setTag(this);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * 获取 JsonObject数据
     *
     * @param json
     * @param action
     */
    @SuppressLint("LongLogTag")
    public void httpOnResponse(String json, final int action) {

        // Both hide calls are posted, so they take effect after this callback returns.
        hiddenLoading();
        hiddenDialog();
        Log.e(TAG, "response " + action);
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject != null) {
                // A reply without an "error" key counts as success, and its "datas" go straight to
                // parseData.
                if (jsonObject.get("error") == null) {
                    parseData(action, jsonObject);
                } else {
                    FieldErrors error = JSON.parseObject(json, FieldErrors.class);
                    if (error != null) {
                        // Error "-1" shows the server message as a toast and then still reports
                        // httpError with the parsed reply.
                        if ("-1".equalsIgnoreCase(error.error)) {
                            ToastUtil.showToast(error.message, BaseActivity.this, 700);
                        } else if ("1".equalsIgnoreCase(error.error)) {
                            parseData(action, jsonObject);
                            return;
                        }
                        httpError(error, action);
                    }
                }
            }
        } catch (JSONException e) {
            // A body that is not valid JSON reaches subclasses as httpError with null content.
            e.printStackTrace();
            httpError(null, action);
        }
    }

    private void parseData(final int action, JSONObject jsonObject) {
        // Only an object or array under "datas" is passed on, as re-serialized JSON text; a
        // missing, string or number value leads to neither httpResponse nor httpError.
        Object data = jsonObject.get("datas");
        if (data instanceof JSONObject) {
            httpResponse(((JSONObject) data).toJSONString(), action);
        } else if (data instanceof JSONArray) {
            httpResponse(((JSONArray) data).toJSONString(), action);
        }
    }

    public void errorResponseHandler(final int code, Throwable throwable, final int action) {
        hiddenDialog();
        // Turns the empty view into its failure state with a fixed message, hiding the spinner.
        showLoading("不小心，迷路了！", false);
        switch (code) {
            // 400 and 404 share one message, and every other status shows its raw code and
            // exception text, for example "code = 500 message = …".
            case 0:
                ToastUtil.showToast(getResources().getString(R.string.netError), BaseActivity.this, 700);
                break;
            case 404:
            case 400:
                ToastUtil.showToast(getResources().getString(R.string.Error_404), BaseActivity.this, 700);
                break;
            default:
                ToastUtil.showToast("code = " + code + " message = " + throwable.getMessage(), BaseActivity.this, 700);
                break;
        }
        // Every transport or HTTP failure ends in httpError with null content, after the toast.
        httpError(null, action);
    }

    //子类都可以重写
    protected void httpResponse(String json, int action) {

    }

    /**
     * content is null for transport and HTTP errors and for a reply that is no JSON, and holds the
     * parsed reply for server-reported errors.
     */
    protected void httpError(FieldErrors content, int action) {

    }

    /**
     * With load true it shows the spinning animation; with load false it shows the failure icon
     * and msg, and stops the animation. Nothing happens if the layout has no empty_view.
     */
    public void showLoading(final String msg, final boolean load) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    if (load) {
                        loadView.setVisibility(View.VISIBLE);
                        // Re-reads the drawable here because onDestroy may have cleared the field.
                        if (animationDrawable == null) {
                            animationDrawable = (AnimationDrawable) loadView.getDrawable();
                        }
                        animationDrawable.start();
                    } else {
                        loading_img_faild.setVisibility(View.VISIBLE);
                        tipTextView.setVisibility(View.VISIBLE);
                        tipTextView.setText(msg);
                        // INVISIBLE instead of GONE keeps the spinner's space, so the layout does
                        // not shift.
                        loadView.setVisibility(View.INVISIBLE);
                        if (animationDrawable != null)
                            animationDrawable.stop();
                    }
                }
            }
        });
    }

    /**
     * Hides the whole empty view and stops the animation; the failure icon and text keep the
     * visibility they had and appear again with the next showLoading.
     */
    public void hiddenLoading() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                    if (animationDrawable != null)
                        animationDrawable.stop();
                }
            }
        });
    }

    public void showDialog() {
        // The check happens before posting, so a dialog that is already showing is not shown
        // again; the dialog is created lazily on first use and kept for reuse.
        if (myDialog == null || !myDialog.isShowing()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (myDialog == null) {
                        myDialog = new MyProgressDialog(BaseActivity.this, 0);
                        myDialog.setCanceledOnTouchOutside(false);
                    }
                    myDialog.show();
                }
            });
        }
    }

    /**
     * Only dismisses the dialog; the instance is kept so showDialog can show it again, and
     * onDestroy releases it.
     */
    public void hiddenDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (myDialog != null) {
                    myDialog.dismiss();
                }
            }
        });
    }
}
