/*
 * Lists work journals with pull-to-refresh paging, ten rows per page, on top of
 * AbsLoadMoreFragment. loadData and loadDownData set isUp before sending, and the reply passes
 * that flag to appendUpDownData to decide whether the rows are replaced or extended. The host must
 * be an AttendanceActivity: its top button opens SendJournalActivity and its position decides
 * whether onResume reloads.
 */
package com.velvelin.system.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvelin.system.R;
import com.velvelin.system.adapter.JournalAdapter;
import com.velvelin.system.api.JournalApi;
import com.velvelin.system.entity.JournalListEntity;
import com.velvelin.system.ui.activity.AttendanceActivity;
import com.velvelin.system.ui.activity.SendJournalActivity;

/**
 * Description:工作日志
 */
public class JournalFragment extends AbsLoadMoreFragment<ListView, JournalListEntity> implements View.OnClickListener {
	private PullToRefreshListView lv_journal;//日志列表

	/**
	 * Shared by all journal requests; if a second pull is sent before the first reply, both
	 * replies use the flag of the later one.
	 */
	private boolean isUp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_my_sign, null);
		lv_journal = (PullToRefreshListView) mView.findViewById(R.id.lv_sign);
		AttendanceActivity activity = (AttendanceActivity) getActivity();
		activity.setRightButton(R.drawable.bg_add_journal);
		activity.btn_top_save.setOnClickListener(this);
		lv_journal.setOnRefreshListener(this);
		lv_journal.setScrollingWhileRefreshingEnabled(true);
		mAdapter = new JournalAdapter(null, getActivity());
		lv_journal.getRefreshableView().setAdapter(mAdapter);
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 on each resume while the host shows position 0, so a journal added in
		// SendJournalActivity appears on return.
		if (getActivity() != null && ((AttendanceActivity) getActivity()).position == 0) {
			loadData();
		}
	}

	@Override
	protected PullToRefreshAdapterViewBase<ListView> getRefreshView() {
		return lv_journal;
	}

	@Override
	protected void loadData() {
		isUp = true;
		httpGetRequest(JournalApi.getJournalListUrl(configEntity.ukey, configEntity.pwkey, "1", "10"), JournalApi.API_GET_JOURNAL);
	}

	@Override
	protected void loadDownData() {
		isUp = false;
		httpGetRequest(JournalApi.getJournalListUrl(configEntity.ukey, configEntity.pwkey, mPager.getPage() + "", "10"), JournalApi.API_GET_JOURNAL);
	}

	@Override
	protected void httpResponse(String result, int action) {
		super.httpResponse(result, action);
		if (action == JournalApi.API_GET_JOURNAL) {
			// The start time is taken when the reply arrives, so appendUpDownData waits the full
			// 500 ms before showing the rows.
			appendUpDownData(JSON.parseArray(result, JournalListEntity.class), System.currentTimeMillis(), isUp);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_top_save && getActivity() != null) {
			Intent intent = new Intent(getActivity(), SendJournalActivity.class);
			intent.putExtra("id", "1");
			startActivity(intent);
		}
	}
}
