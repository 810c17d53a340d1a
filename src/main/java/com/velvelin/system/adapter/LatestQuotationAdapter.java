/*
 * Shows a list of QuotedPriceEntity rows, writing each entry's site_no, site_upy and site_downy
 * into the company, money and electric text views of a row. Rows are recycled: a new row is
 * inflated with its ViewHolder stored as the view's tag, and later calls reuse that holder.
 * setData only swaps the list reference, so the caller has to ask the list view to refresh.
 */
package com.velvelin.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelin.system.R;
import com.velvelin.system.entity.QuotedPriceEntity;

import java.util.List;

public class LatestQuotationAdapter extends AbsBaseAdapter<QuotedPriceEntity> {

    private List<QuotedPriceEntity> mData;
    private Context context;
    LayoutInflater inflater;

    public LatestQuotationAdapter(List<QuotedPriceEntity> data, Context context) {
        this.context = context;
        mData = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With no list set the adapter still reports one row. That row is inflated and shown with
        // its layout text untouched, because getView binds only when mData is non-null.
        return mData == null ? 1 : mData.size();
    }
    @Override
    public QuotedPriceEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void setData(List<QuotedPriceEntity> data) {
        this.mData = data;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_latest_quotation, null);
            holder = new ViewHolder(convertView);
            // The tag holds the holder so the else branch can get the bound views back without
            // looking them up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only three of the holder's views receive data here. The title, text and time views keep
        // the content they have in the row layout.
        if (mData != null) {
            final QuotedPriceEntity entity = getItem(position);
            holder.tvLatestQuotationCompany.setText(entity.site_no);
            holder.tvLatestQuotationMoney.setText(entity.site_upy);
            holder.tvLatestQuotationElectric.setText(entity.site_downy);
        }

        return convertView;

    }

    static class ViewHolder {

       @Bind(R.id.tv_latest_quotation_title)
        TextView tvLatestQuotationTitle;
       @Bind(R.id.ll_latest_quotation_title)
        LinearLayout llLatestQuotationTitle;
       @Bind(R.id.rl_latest_quotation_context)
        RelativeLayout rlLatestQuotationContext;
       @Bind(R.id.tv_latest_quotation_text)
        TextView tvLatestQuotationText;
       @Bind(R.id.tv_latest_quotation_time)
        TextView tvLatestQuotationTime;
       @Bind(R.id.tv_latest_quotation_money)
        TextView tvLatestQuotationMoney;
       @Bind(R.id.tv_latest_quotation_electric)
        TextView tvLatestQuotationElectric;
       @Bind(R.id.tv_latest_quotation_company)
        TextView tvLatestQuotationCompany;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
