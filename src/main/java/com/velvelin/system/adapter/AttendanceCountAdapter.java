/*
 * Backs an attendance count list, one row per CommunicationEntity showing name, count and time,
 * and lets a fast-scroll index jump by first letter. getView recycles rows through a ViewHolder
 * stored as the view tag. getSectionForPosition and getPositionForSection both use the upper-cased
 * first character of sortLetters as the section number, so the two mappings agree. updateListView
 * swaps the list and triggers a redraw.
 */
package com.velvelin.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelin.system.R;
import com.velvelin.system.entity.CommunicationEntity;
import com.velvelin.system.util.ScreenUtil;

import java.util.List;

//实现SectionIndexer，方法见下面
public class AttendanceCountAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * May be null: getCount then returns 0, and the loop in getPositionForSection runs zero times
     * and returns -1.
     */
    private List<CommunicationEntity> mData;
    LayoutInflater inflater;
    private Context ctx;

    public AttendanceCountAdapter(List<CommunicationEntity> data, Context context) {
        mData = data;
	    inflater = LayoutInflater.from(context);
	    ctx = context;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CommunicationEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attendance_count, null);
            holder = new ViewHolder(convertView);
            // Runs only for newly inflated rows, so the name view's 55dp height is set once per
            // row view and carried over when that view is reused.
            RelativeLayout.LayoutParams param= (RelativeLayout.LayoutParams) holder.tvAttendanceCountName.getLayoutParams();//取控件textView当前的布局参数
            param.height = ScreenUtil.dip2px(ctx,55);// 控件的高强制设成55dp
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommunicationEntity entity = getItem(position);
	    holder.tvAttendanceCountName.setText(entity.true_name);
	    holder.tvAttendanceCountNum.setText(entity.work_list_count);
	    holder.tvAttendanceCountTime.setText(entity.time);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_attendance_count_name)
        TextView tvAttendanceCountName;
        @Bind(R.id.tv_attendance_count_num)
        TextView tvAttendanceCountNum;
        @Bind(R.id.tv_attendance_count_time)
        TextView tvAttendanceCountTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

	@Override
	public int getSectionForPosition(int position) {
		// The section is the character code of the upper-cased first sort letter, e.g. "a..." gives
		// 65, as getPositionForSection reads it. sortLetters must be non-empty or charAt(0) throws.
		return mData.get(position).sortLetters.toUpperCase().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan that returns the first row whose upper-cased first sort letter equals the
		// section; e.g. section 66 matches the first row starting with 'b' or 'B', and -1 is
		// returned if none does.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mData.get(i).sortLetters;
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section labels are supplied; only the position-to-section mapping and its reverse are
		// provided.
		return null;
	}

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the list view re-reads the
     * count and rebuilds its rows.
     */
    public void updateListView(List<CommunicationEntity> list){
        this.mData = list;
        notifyDataSetChanged();
    }
}
