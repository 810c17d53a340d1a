/*
 * Shows SignListEntity check-in records. Each row gets a name, a formatted and a raw work_time,
 * the work_address, a title and, when work_img holds comma-separated paths, an image grid. The
 * name comes from setTrue_name when a non-empty one was given, and otherwise from the config
 * loaded once in the constructor. A tap on a row's address area reaches the registered listener
 * along with that row's position. Because rows are recycled, every visibility the code can change
 * is set again on each bind.
 */
package com.velvelin.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelin.system.R;
import com.velvelin.system.entity.ConfigEntity;
import com.velvelin.system.entity.SignListEntity;
import com.velvelin.system.util.ConfigUtil;
import com.velvelin.system.util.ListUtils;
import com.velvelin.system.util.MyDate;
import com.velvelin.system.util.StringUtil;
import com.velvelin.system.wibget.MyGridView;

import java.util.Arrays;
import java.util.List;

public class SighAdapter extends AbsBaseAdapter<SignListEntity> {

    private String true_name;
    private List<SignListEntity> mData;
    private Context context;
    LayoutInflater inflater;
    private ConfigEntity configEntity;

    public SighAdapter(List<SignListEntity> data, Context context) {
        this.context = context;
        mData = data;
        inflater = LayoutInflater.from(context);
        configEntity = ConfigUtil.loadConfig(context);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }
    @Override
    public SignListEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void setData(List<SignListEntity> data) {
        this.mData = data;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_sign, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


            final SignListEntity entity = getItem(position);
            // A new listener is set on each bind so that the captured position matches the record
            // a recycled row now shows. The listener field is read at click time, so a listener
            // registered after binding still receives taps.
            holder.rlSignAddr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickSignAddr( position);
                    }
                }
            });
            if(StringUtil.isEmpty(true_name)){
                holder.tvSignName.setText(configEntity.true_name);
            }else {
                holder.tvSignName.setText(true_name);
            }

            holder.tvSignTimeBf.setText(MyDate.getTimeFormatText(entity.work_time));
            holder.tvSignTime.setText("签到时间:"+entity.work_time);
            holder.tvSignAddr.setText(entity.work_address);
            // Reset to visible before the image check, because a recycled row may have had its
            // title hidden by an earlier record.
            holder.tvSignTitle.setVisibility(View.VISIBLE);
            if(StringUtil.isEmpty(entity.work_content)){
                holder.tvSignTitle.setText("外勤签到");
            }else {
                holder.tvSignTitle.setText(entity.work_content);
            }
            // For example, "a.jpg,b.jpg" gives a two-entry list, and an empty work_img gives null,
            // which leads to the else branch.
            List<String> electricList = StringUtil.isEmpty(entity.work_img) ? null : Arrays.asList(entity.work_img.split(","));
            // The list check also covers a value that splits into no entries, such as one made
            // only of commas.
            if (!StringUtil.isEmpty(entity.work_img)&&!ListUtils.isEmpty(electricList)) {
                holder.tvSignImg.setVisibility(View.VISIBLE);
                // Each bind builds a new ElectricPhotoAdapter over this row's paths instead of
                // reusing the grid's previous one.
                ElectricPhotoAdapter electricPhotoAdapter = new ElectricPhotoAdapter(context, electricList);
                electricPhotoAdapter.setIsDetail(1);
                holder.gvSign.setVisibility(View.VISIBLE);
                holder.gvSign.setAdapter(electricPhotoAdapter);
                // With images present and no work_content, the title is hidden. The default label
                // therefore shows only for records that have neither text nor images.
                if(StringUtil.isEmpty(entity.work_content)){
                    holder.tvSignTitle.setVisibility(View.GONE);
                }

            }else {
                holder.gvSign.setVisibility(View.GONE);
                holder.tvSignImg.setVisibility(View.GONE);
            }


        return convertView;

    }
    public void setOnSignAddrListener(onSignAddrListener listener) {
        this.listener = listener;
    }

    private onSignAddrListener listener;

    /**
     * Receives the adapter position of the row whose address area was tapped.
     */
    public interface onSignAddrListener {
        public void clickSignAddr( int position);
    }

    static class ViewHolder {
       @Bind(R.id.tv_sign_name)
        TextView tvSignName;
       @Bind(R.id.tv_sign_time_bf)
        TextView tvSignTimeBf;
       @Bind(R.id.tv_sign_time)
        TextView tvSignTime;
       @Bind(R.id.tv_sign_title)
        TextView tvSignTitle;
       @Bind(R.id.tv_sign_img)
        TextView tvSignImg;
       @Bind(R.id.gv_sign)
        MyGridView gvSign;
       @Bind(R.id.tv_sign_addr)
        TextView tvSignAddr;
       @Bind(R.id.rl_sign_addr)
        RelativeLayout rlSignAddr;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Sets the name shown on every row. A null or empty value falls back to the config name on the
     * next bind.
     */
    public void setTrue_name(String true_name){
        this.true_name=true_name;
    }
}
