/*
 * Lists journal entries, each row showing the author, a formatted log time, three content fields,
 * and two section titles chosen from log_type. It extends AbsBaseAdapter, so setData replaces the
 * backing list, while getView recycles rows through a ViewHolder stored as the view tag.
 */
package com.velvelin.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelin.system.R;
import com.velvelin.system.entity.JournalListEntity;
import com.velvelin.system.util.MyDate;

import java.util.List;

public class JournalAdapter extends AbsBaseAdapter<JournalListEntity> {

	private Context context;
	LayoutInflater inflater;
	private List<JournalListEntity> mData;

	public JournalAdapter(List<JournalListEntity> data,Context context) {
		this.context = context;
		mData = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public JournalListEntity getItem(int position) {
		// Throws if mData is null or the position is out of range; callers must stay below
		// getCount.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public void setData(List<JournalListEntity> data) {
		// Only replaces the reference; nothing calls notifyDataSetChanged here, so the caller must
		// trigger the refresh.
		mData= data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_journal, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JournalListEntity entity = getItem(position);
		holder.tvJournalName.setText(entity.true_name);
		holder.tvJournalTime.setText(MyDate.getTimeFormatText(entity.log_time));
		holder.tvJournalToday.setText(entity.log_content1);
		holder.tvJournalTomorrow.setText(entity.log_content2);
		holder.tvJournalWork.setText(entity.log_content3);
		// Titles default to empty so a recycled row does not keep the previous entry's titles when
		// log_type is not "1", "2" or "3".
		String today = "";
		String tomorrow = "";
		// log_type "1", "2" and "3" select day, week and month wording for the summary and plan
		// titles: today/tomorrow, this week/next week, this month/next month.
		if ("1".equals(entity.log_type)) {
			today = "今日工作总结";
			tomorrow = "明日工作计划";
		} else if ("2".equals(entity.log_type)) {
			today = "本周工作总结";
			tomorrow = "下周工作计划";
		} else if ("3".equals(entity.log_type)) {
			today = "本月工作总结";
			tomorrow = "下月工作计划";
		}

		holder.tvJournalTodayTitle.setText(today);
		holder.tvJournalTomorrowTitle.setText(tomorrow);
		return convertView;
	}


	static class ViewHolder {
		@Bind(R.id.tv_journal_name)
		TextView tvJournalName;
		@Bind(R.id.tv_journal_time)
		TextView tvJournalTime;
		@Bind(R.id.tv_journal_today)
		TextView tvJournalToday;
		@Bind(R.id.tv_journal_tomorrow)
		TextView tvJournalTomorrow;
		@Bind(R.id.tv_journal_work)
		TextView tvJournalWork;
		@Bind(R.id.tv_journal_today_title)
		TextView tvJournalTodayTitle;
		@Bind(R.id.tv_journal_tomorrow_title)
		TextView tvJournalTomorrowTitle;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
