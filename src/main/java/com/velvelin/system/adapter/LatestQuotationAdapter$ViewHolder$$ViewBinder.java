/*
 * Fills the view fields of a LatestQuotationAdapter row holder from an inflated row, and clears
 * them again. ButterKnife.bind, called from the holder's constructor, finds this class by its name
 * and calls bind with the row view as the source. unbind is the reverse step. Each of the eight
 * fields is looked up by layout id and then cast to the field's declared type, so the row layout
 * must contain every id with a matching widget type.
 */
package com.velvelin.system.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvelin.system.R;

public class LatestQuotationAdapter$ViewHolder$$ViewBinder<T extends LatestQuotationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls works the same way. findRequiredView fails with the quoted field
   * description when the id is absent from source, and castView fails with the same text when the
   * widget's class does not match the field. A layout change therefore shows up at bind time
   * rather than as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_latest_quotation_title, "field 'tvLatestQuotationTitle'");
    target.tvLatestQuotationTitle = finder.castView(view, R.id.tv_latest_quotation_title, "field 'tvLatestQuotationTitle'");
    view = finder.findRequiredView(source, R.id.ll_latest_quotation_title, "field 'llLatestQuotationTitle'");
    target.llLatestQuotationTitle = finder.castView(view, R.id.ll_latest_quotation_title, "field 'llLatestQuotationTitle'");
    view = finder.findRequiredView(source, R.id.rl_latest_quotation_context, "field 'rlLatestQuotationContext'");
    target.rlLatestQuotationContext = finder.castView(view, R.id.rl_latest_quotation_context, "field 'rlLatestQuotationContext'");
    view = finder.findRequiredView(source, R.id.tv_latest_quotation_text, "field 'tvLatestQuotationText'");
    target.tvLatestQuotationText = finder.castView(view, R.id.tv_latest_quotation_text, "field 'tvLatestQuotationText'");
    view = finder.findRequiredView(source, R.id.tv_latest_quotation_time, "field 'tvLatestQuotationTime'");
    target.tvLatestQuotationTime = finder.castView(view, R.id.tv_latest_quotation_time, "field 'tvLatestQuotationTime'");
    view = finder.findRequiredView(source, R.id.tv_latest_quotation_money, "field 'tvLatestQuotationMoney'");
    target.tvLatestQuotationMoney = finder.castView(view, R.id.tv_latest_quotation_money, "field 'tvLatestQuotationMoney'");
    view = finder.findRequiredView(source, R.id.tv_latest_quotation_electric, "field 'tvLatestQuotationElectric'");
    target.tvLatestQuotationElectric = finder.castView(view, R.id.tv_latest_quotation_electric, "field 'tvLatestQuotationElectric'");
    view = finder.findRequiredView(source, R.id.tv_latest_quotation_company, "field 'tvLatestQuotationCompany'");
    target.tvLatestQuotationCompany = finder.castView(view, R.id.tv_latest_quotation_company, "field 'tvLatestQuotationCompany'");
  }

  /**
   * Nulls every field that bind set, so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvLatestQuotationTitle = null;
    target.llLatestQuotationTitle = null;
    target.rlLatestQuotationContext = null;
    target.tvLatestQuotationText = null;
    target.tvLatestQuotationTime = null;
    target.tvLatestQuotationMoney = null;
    target.tvLatestQuotationElectric = null;
    target.tvLatestQuotationCompany = null;
  }
}
