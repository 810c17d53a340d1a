/*
 * Shows the contact list: onCreateView builds a bare ListView with an empty CommunicationAdapter
 * and requests the list, and the reply is parsed into CommunicationEntity rows, passed through
 * PinyinComparator.sort and given to the adapter. The host must be an AttendanceActivity, whose
 * top button is hidden while this page is built.
 */
package com.velvelin.system.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.adapter.CommunicationAdapter;
import com.velvelin.system.api.CommunicationListApi;
import com.velvelin.system.entity.CommunicationEntity;
import com.velvelin.system.ui.activity.AttendanceActivity;
import com.velvelin.system.util.PinyinComparator;

/**
 * Description:通讯录
 */
public class CommunicationFragment extends BaseFragment {

	private CommunicationAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((AttendanceActivity) getActivity()).btn_top_save.setVisibility(View.GONE);
		ListView listView = new ListView(getActivity());
		mAdapter = new CommunicationAdapter(null, getActivity());
		listView.setAdapter(mAdapter);
		// The request is sent each time the view is created, so coming back to this page reloads
		// the list.
		httpGetRequest(CommunicationListApi.getCommunicationUrl(configEntity.ukey, configEntity.pwkey), CommunicationListApi.API_GET_COMMUNICATION_LIST);
		return listView;
	}

	@Override
	protected void httpResponse(String json, int action) {
		super.httpResponse(json, action);
		if (action == CommunicationListApi.API_GET_COMMUNICATION_LIST) {
			mAdapter.setData(PinyinComparator.sort(JSON.parseArray(json, CommunicationEntity.class)));
			mAdapter.notifyDataSetChanged();
		}
	}
}
