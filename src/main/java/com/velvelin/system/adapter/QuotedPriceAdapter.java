package com.velvelin.system.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvelin.system.R;
import com.velvelin.system.entity.QuotedPriceEntity;

import java.util.List;

/**
 * 项目列表：公司编号、起止时间、说明
 */
public class QuotedPriceAdapter extends AbsListAdapter<QuotedPriceEntity> {


	public QuotedPriceAdapter(List<QuotedPriceEntity> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_quoted_price, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QuotedPriceEntity entity = getItem(position);
		holder.tvNo.setText("公司编号：" + entity.site_no);
		holder.tvTime.setText(entity.pt_start + " 至 " + entity.pt_end);
		holder.tvExplain.setText(entity.explain);
		return convertView;
	}

	static class ViewHolder {
		TextView tvNo;
		TextView tvTime;
		TextView tvExplain;

		ViewHolder(View view) {
			tvNo = (TextView) view.findViewById(R.id.tv_quoted_price_no);
			tvTime = (TextView) view.findViewById(R.id.tv_quoted_price_time);
			tvExplain = (TextView) view.findViewById(R.id.tv_quoted_price_explain);
		}
	}
}
