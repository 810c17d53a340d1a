package com.velvelin.system.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvelin.system.R;
import com.velvelin.system.entity.CutPowerEntity;

import java.util.List;

/**
 * 停电信息、行业信息列表
 */
public class CutPowerAdapter extends AbsListAdapter<CutPowerEntity> {


	public CutPowerAdapter(List<CutPowerEntity> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cut_power, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CutPowerEntity entity = getItem(position);
		holder.tvTitle.setText(entity.title);
		holder.tvTime.setText(entity.create_time);
		return convertView;
	}

	static class ViewHolder {
		TextView tvTitle;
		TextView tvTime;

		ViewHolder(View view) {
			tvTitle = (TextView) view.findViewById(R.id.tv_cut_power_title);
			tvTime = (TextView) view.findViewById(R.id.tv_cut_power_time);
		}
	}
}
