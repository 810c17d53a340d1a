package com.velvelin.system.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvelin.system.R;
import com.velvelin.system.entity.CarEntity;
import com.velvelin.system.util.StringUtil;

import java.util.List;

/**
 * 车辆列表：名称、车牌或 GPS 号、位置
 */
public class CarAdapter extends AbsListAdapter<CarEntity> {


	public CarAdapter(List<CarEntity> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarEntity entity = getItem(position);
		holder.tvName.setText(entity.name);
		holder.tvNum.setText(StringUtil.isEmpty(entity.gps_name) ? entity.gps_num : entity.gps_name);
		holder.tvAddress.setText(entity.gps_address);
		return convertView;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvNum;
		TextView tvAddress;

		ViewHolder(View view) {
			tvName = (TextView) view.findViewById(R.id.tv_car_name);
			tvNum = (TextView) view.findViewById(R.id.tv_car_num);
			tvAddress = (TextView) view.findViewById(R.id.tv_car_address);
		}
	}
}
