/*
 * Gives fragments a small HTTP layer on top of Volley: httpGetRequest and httpPostRequest queue a
 * StringRequest on the host activity's mRequestQueue, and replies are unwrapped and handed to the
 * httpResponse or httpError hooks with the action code the caller passed. The host must be a
 * BaseActivity, and configEntity is loaded in onCreate so subclasses can use it from onCreateView
 * on.
 */
package com.velvelin.system.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvelin.system.R;
import com.velvelin.system.entity.ConfigEntity;
import com.velvelin.system.entity.FieldErrors;
import com.velvelin.system.ui.activity.BaseActivity;
import com.velvelin.system.util.ConfigUtil;
import com.velvelin.system.util.ToastUtil;

import java.util.Map;

/**
 * The fragment twin of BaseActivity: requests go out on the activity's queue and come back to
 * httpResponse or httpError by action code.
 */
public class BaseFragment extends Fragment {

    public ConfigEntity configEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configEntity = ConfigUtil.loadConfig(getActivity().getApplicationContext());
    }

    public void httpGetRequest(String url, int action) {
        send(url, null, action);
    }

    public void httpPostRequest(String url, Map<String, String> params, int action) {
        send(url, params, action);
    }

    private void send(String url, final Map<String, String> params, final int action) {
        // A null params map is what makes the request a GET; any map, even an empty one, makes it
        // a POST whose body Volley builds from getParams.
        StringRequest request = new StringRequest(params == null ? Request.Method.GET : Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String content) {
                        httpOnResponse(content, action);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Replies after the fragment is detached are dropped, since getString and
                        // getActivity need an attached fragment; subclasses get a null error for
                        // network failures.
                        if (isAdded()) {
                            ToastUtil.showToast(getString(R.string.netError), getActivity(), 700);
                            httpError(null, action);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        ((BaseActivity) getActivity()).mRequestQueue.add(request);
    }

    /**
     * Reads the envelope as BaseActivity.httpOnResponse does.
     */
    private void httpOnResponse(String json, int action) {
        if (!isAdded()) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject == null) {
            return;
        }
        Object error = jsonObject.get("error");
        // Only a missing error field or the exact string "1" counts as success.
        if (error == null || "1".equals(error)) {
            Object data = jsonObject.get("datas");
            // A success whose datas is missing or a plain value reaches neither hook, so the
            // subclass hears nothing back.
            if (data instanceof JSONObject || data instanceof JSONArray) {
                httpResponse(JSON.toJSONString(data), action);
            }
        } else {
            FieldErrors fieldErrors = JSON.parseObject(json, FieldErrors.class);
            // Only error "-1" shows the server's message; every error reply still goes to
            // httpError.
            if ("-1".equals(fieldErrors.error)) {
                ToastUtil.showToast(fieldErrors.message, getActivity(), 700);
            }
            httpError(fieldErrors, action);
        }
    }

    protected void httpResponse(String json, int action) {
    }

    protected void httpError(FieldErrors error, int action) {
    }
}
