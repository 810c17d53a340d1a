/*
 * Binds the two text views of a PriceCompanyAdapter row holder by layout id and clears them on
 * unbind. A missing id or a widget of another type makes bind fail with the quoted field name.
 */
package com.velvelin.system.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvelin.system.R;

public class PriceCompanyAdapter$ViewHolder$$ViewBinder<T extends PriceCompanyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price_company_num, "field 'tvPriceCompanyNum'");
    target.tvPriceCompanyNum = finder.castView(view, R.id.tv_price_company_num, "field 'tvPriceCompanyNum'");
    view = finder.findRequiredView(source, R.id.tv_price_company, "field 'tvPriceCompany'");
    target.tvPriceCompany = finder.castView(view, R.id.tv_price_company, "field 'tvPriceCompany'");
  }

  /**
   * Nulls both fields set in bind.
   */
  @Override public void unbind(T target) {
    target.tvPriceCompanyNum = null;
    target.tvPriceCompany = null;
  }
}
