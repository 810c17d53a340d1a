/*
 * Lists electricity use entries, one row per ElectricityUseListEntity showing its site name and
 * watt value, with rows recycled through a ViewHolder stored as the view tag. No list is given at
 * construction; rows come from setData.
 */
package com.velvelin.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelin.system.R;
import com.velvelin.system.entity.ElectricityUseListEntity;
import com.velvelin.system.util.ListUtils;

import java.util.List;

public class ElectricityAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ElectricityUseListEntity> dataList;

	public ElectricityAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return ListUtils.isEmpty(dataList) ? 0 : dataList.size();
	}

	@Override
	public ElectricityUseListEntity getItem(int position) {
		return ListUtils.isEmpty(dataList) ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_electricity, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem gives null when ListUtils.isEmpty reports the list empty, but getCount is then
		// 0, so a list view asks for no rows in that state.
		ElectricityUseListEntity entity = getItem(position);
		holder.tvElectricityName.setText(entity.site_name);
		holder.tvElectricityNum.setText(entity.watt);
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_electricity_name)
		TextView tvElectricityName;
		@Bind(R.id.tv_electricity_num)
		TextView tvElectricityNum;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Only stores the list; the caller must call notifyDataSetChanged for the list view to pick up
	 * the new rows.
	 */
	public void setData(List<ElectricityUseListEntity> dataList) {
		this.dataList = dataList;

	}
}
