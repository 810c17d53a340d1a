/*
 * Lists the user's sign-in records in a pull-to-refresh ListView hosted by AttendanceActivity.
 * onCreateView inflates the layout, wires refresh and the host's top button, and installs an empty
 * SighAdapter; onResume then fetches page 1 when the host's position is 1. loadData and
 * loadDownData both request SighApi.API_GET_SIGN, each first setting isUp. httpResponse routes the
 * reply to handleSignList, which parses the JSON and passes it with isUp to appendUpDownData.
 */
package com.velvelin.system.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.adapter.SighAdapter;
import com.velvelin.system.api.SighApi;
import com.velvelin.system.entity.SignListEntity;
import com.velvelin.system.ui.activity.AttendanceActivity;
import com.velvelin.system.ui.activity.SignAddActivity;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Description:我的签到
 */
public class SignFragment extends AbsLoadMoreFragment<ListView, SignListEntity>implements View.OnClickListener {
	private View mView;
	private PullToRefreshListView lv_sign;//签到列表

	/**
	 * True for a page-1 request and false for a next-page request; handleSignList reads it when
	 * the reply arrives.
	 */
	private boolean isUp;
	private List<SignListEntity>listData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initView(inflater);
		initListener();
		setData();
		return mView;
	}

	/**
	 * 初始化
	 * @param inflater
	 */
	private void initView(LayoutInflater inflater) {
		mView=inflater.inflate(R.layout.fragment_my_sign,null);
		// The host is cast to AttendanceActivity here and in initListener, so this fragment only
		// works inside that activity.
		lv_sign = (PullToRefreshListView) mView.findViewById(R.id.lv_sign);
		((AttendanceActivity)getActivity()).setRightButton(R.drawable.bg_add_journal);
	}

	/**
	 * 监听事件
	 */
	private void initListener() {
		lv_sign.setOnRefreshListener(this);
		lv_sign.setScrollingWhileRefreshingEnabled(true);
		((AttendanceActivity)getActivity()).btn_top_save.setOnClickListener(this);
	}

	/**
	 * 设置数据
	 */
	private void setData(){
		if(getActivity()!=null) {
			// The adapter starts with a null list; rows arrive through appendUpDownData after the
			// first response.
			mAdapter = new SighAdapter(null,getActivity());
			lv_sign.getRefreshableView().setAdapter(mAdapter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This also reloads page 1 on returning from SignAddActivity, but only while the host's
		// position is 1.
		if(getActivity()!=null){
			int position = ((AttendanceActivity)getActivity()).position;
			if(position == 1){
				loadData();
			}
		}
	}

	@Override
	protected PullToRefreshAdapterViewBase<ListView> getRefreshView() {
		return lv_sign;
	}

	@Override
	protected void loadData() {
		isUp=true;
		String ukey = configEntity.ukey;
		String pwkey = configEntity.pwkey;
		String pageNo = "1";
		// The page size of 10 matches loadDownData, which takes its page number from mPager
		// instead of "1".
		String pageSize = 10 +"";
		httpGetRequest(SighApi.getSignListUrl(ukey,pwkey,pageNo,pageSize),SighApi.API_GET_SIGN);
	}

	@Override
	protected void loadDownData() {
		isUp=false;
		String ukey = configEntity.ukey;
		String pwkey = configEntity.pwkey;
		String pageNo = mPager.getPage()+"";
		String pageSize = 10 +"";
		httpGetRequest(SighApi.getSignListUrl(ukey,pwkey,pageNo,pageSize),SighApi.API_GET_SIGN);
	}

	@Override
	protected void httpResponse(String result, int action) {
		super.httpResponse(result, action);
		switch (action){
			case SighApi.API_GET_SIGN:
				handleSignList(result);
				break;
		}
	}

	//处理签到列表
	private void handleSignList(String result){
		long sTime = System.currentTimeMillis();
		listData = JSON.parseArray(result,SignListEntity.class);
		appendUpDownData(listData,sTime,isUp);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_top_save:
				if(getActivity()!=null){
					Intent intent = new Intent(getActivity(),SignAddActivity.class);
					getActivity().startActivity(intent);
				}
				break;
		}
	}
}
