package com.velvelin.system.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvelin.system.R;
import com.velvelin.system.entity.CommunicationEntity;

import java.util.List;
import java.util.Set;

/**
 * 同事列表：姓名、职称、时间、电话；给出已选的 user_id 集合时每行带勾选
 */
public class CommunicationAdapter extends AbsListAdapter<CommunicationEntity> {

	private Set<String> checkedIds;

	public CommunicationAdapter(List<CommunicationEntity> data, Context context) {
		super(data, context);
	}

	public void setCheckedIds(Set<String> checkedIds) {
		this.checkedIds = checkedIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_staff, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommunicationEntity entity = getItem(position);
		holder.tvName.setText(entity.true_name);
		holder.tvTitle.setText(entity.zhicheng);
		holder.tvTime.setText(entity.time);
		holder.tvPhone.setText(entity.mobile);
		holder.cbStaff.setVisibility(checkedIds == null ? View.GONE : View.VISIBLE);
		holder.cbStaff.setChecked(checkedIds != null && checkedIds.contains(entity.user_id));
		return convertView;
	}

	static class ViewHolder {
		CheckBox cbStaff;
		TextView tvName;
		TextView tvTitle;
		TextView tvTime;
		TextView tvPhone;

		ViewHolder(View view) {
			cbStaff = (CheckBox) view.findViewById(R.id.cb_staff);
			tvName = (TextView) view.findViewById(R.id.tv_staff_name);
			tvTitle = (TextView) view.findViewById(R.id.tv_staff_title);
			tvTime = (TextView) view.findViewById(R.id.tv_staff_time);
			tvPhone = (TextView) view.findViewById(R.id.tv_staff_phone);
		}
	}
}
