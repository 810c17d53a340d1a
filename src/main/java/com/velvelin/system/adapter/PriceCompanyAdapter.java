/*
 * Lists PriceCompanyEntity rows, each showing a price and the entry's user_no prefixed with "#".
 * Which price is shown depends on the id set through setId: "0" selects ag_price, and any other
 * value, including null, selects py_bjprice. setData and setId only store values, so the caller
 * must refresh the list afterwards for changes to show.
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
import com.velvelin.system.entity.PriceCompanyEntity;
import com.velvelin.system.util.ListUtils;

import java.util.List;

public class PriceCompanyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PriceCompanyEntity> dataList;
    private String id;

    public PriceCompanyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty or absent list gives zero rows, so getView never meets the null that getItem
        // returns in that case.
        return ListUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    @Override
    public PriceCompanyEntity getItem(int i) {
        return ListUtils.isEmpty(dataList) ? null : dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (null == view) {
            view = inflater.inflate(R.layout.item_price_company, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final PriceCompanyEntity entity = getItem(i);
        // Comparing against the literal keeps a null id from throwing; a null id simply falls to
        // the py_bjprice branch.
        if ("0".equals(id)) {
            holder.tvPriceCompanyNum.setText(entity.ag_price);
        } else {
            // An empty py_bjprice shows a fixed placeholder label instead. A null py_bjprice does
            // not equal "" and is passed to setText as it is.
            if ("".equals(entity.py_bjprice)){
                holder.tvPriceCompanyNum.setText("未报价");
            }else {
                holder.tvPriceCompanyNum.setText(entity.py_bjprice);
            }
        }


        holder.tvPriceCompany.setText("#" + entity.user_no);

        return view;
    }

    public void setData(List<PriceCompanyEntity> dataList) {
        this.dataList = dataList;
    }

    public void setId(String id) {
        this.id = id;
    }

    static class ViewHolder {
        @Bind(R.id.tv_price_company_num)
        TextView tvPriceCompanyNum;
        @Bind(R.id.tv_price_company)
        TextView tvPriceCompany;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
