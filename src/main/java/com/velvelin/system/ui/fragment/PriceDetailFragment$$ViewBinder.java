/*
 * Wires the views of the price-detail layout into the fragment's fields and sends six clickable
 * views to one click handler. bind looks up each id in source through the finder, casts it to the
 * field's declared type unless that field is a plain View, and stores it on target. Each clickable
 * view gets a debouncing listener that forwards to target.onViewClicked. unbind nulls every field
 * that bind set; the listeners stay on the views themselves. bind must run before the fragment
 * reads any bound field.
 */
package com.velvelin.system.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvelin.system.R;

public class PriceDetailFragment$$ViewBinder<T extends com.velvelin.system.ui.fragment.PriceDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves every id against source, the inflated root. The quoted description names the field or
   * method, so a missing id or a wrong view type fails with an error that says which binding broke
   * rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored on target or given a listener
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.ed_reason, "field 'edReason'");
    target.edReason = finder.castView(view, R.id.ed_reason, "field 'edReason'");
    view = finder.findRequiredView(source, R.id.tv_electricity_fees_first, "field 'tvElectricityFeesFirst'");
    target.tvElectricityFeesFirst = finder.castView(view, R.id.tv_electricity_fees_first, "field 'tvElectricityFeesFirst'");
    view = finder.findRequiredView(source, R.id.tv_electricity_fees_first_text, "field 'tvElectricityFeesFirstText'");
    target.tvElectricityFeesFirstText = finder.castView(view, R.id.tv_electricity_fees_first_text, "field 'tvElectricityFeesFirstText'");
    view = finder.findRequiredView(source, R.id.tv_electricity_fees_second, "field 'tvElectricityFeesSecond'");
    target.tvElectricityFeesSecond = finder.castView(view, R.id.tv_electricity_fees_second, "field 'tvElectricityFeesSecond'");
    view = finder.findRequiredView(source, R.id.tv_electricity_fees_second_text, "field 'tvElectricityFeesSecondText'");
    target.tvElectricityFeesSecondText = finder.castView(view, R.id.tv_electricity_fees_second_text, "field 'tvElectricityFeesSecondText'");
    view = finder.findRequiredView(source, R.id.tv_electricity_fees_third, "field 'tvElectricityFeesThird'");
    target.tvElectricityFeesThird = finder.castView(view, R.id.tv_electricity_fees_third, "field 'tvElectricityFeesThird'");
    view = finder.findRequiredView(source, R.id.tv_electricity_fees_third_text, "field 'tvElectricityFeesThirdText'");
    target.tvElectricityFeesThirdText = finder.castView(view, R.id.tv_electricity_fees_third_text, "field 'tvElectricityFeesThirdText'");
    view = finder.findRequiredView(source, R.id.tv_send_tender_start_time_text, "field 'tvSendTenderStartTimeText'");
    target.tvSendTenderStartTimeText = finder.castView(view, R.id.tv_send_tender_start_time_text, "field 'tvSendTenderStartTimeText'");
    view = finder.findRequiredView(source, R.id.tv_send_tender_end_time_text, "field 'tvSendTenderEndTimeText'");
    target.tvSendTenderEndTimeText = finder.castView(view, R.id.tv_send_tender_end_time_text, "field 'tvSendTenderEndTimeText'");
    view = finder.findRequiredView(source, R.id.tv_electricity_fees_buy_electric, "field 'tv_electricity_fees_buy_electric'");
    target.tv_electricity_fees_buy_electric = finder.castView(view, R.id.tv_electricity_fees_buy_electric, "field 'tv_electricity_fees_buy_electric'");
    view = finder.findRequiredView(source, R.id.ed_send_remark, "field 'edSendRemark'");
    target.edSendRemark = finder.castView(view, R.id.ed_send_remark, "field 'edSendRemark'");
    // llQquotedPrice is declared as a plain View, so the found view is stored directly with no
    // cast; the same holds for rlcbSendElectric below.
    view = finder.findRequiredView(source, R.id.ll_quoted_price, "field 'llQquotedPrice'");
    target.llQquotedPrice = view;
    view = finder.findRequiredView(source, R.id.cb_send_electric, "field 'cbSendElectric'");
    target.cbSendElectric = finder.castView(view, R.id.cb_send_electric, "field 'cbSendElectric'");
    view = finder.findRequiredView(source, R.id.rl_cb_send_electric, "field 'rlcbSendElectric'");
    target.rlcbSendElectric = view;
    view = finder.findRequiredView(source, R.id.tv_send_tender_price, "field 'tvSendTenderPrice'");
    target.tvSendTenderPrice = finder.castView(view, R.id.tv_send_tender_price, "field 'tvSendTenderPrice'");
    view = finder.findRequiredView(source, R.id.ed_send_tender_average_price, "field 'edSendTenderAveragePrice'");
    target.edSendTenderAveragePrice = finder.castView(view, R.id.ed_send_tender_average_price, "field 'edSendTenderAveragePrice'");
    // This one view is both stored in a field and wired to the click handler, so its description
    // names both uses.
    view = finder.findRequiredView(source, R.id.btn_send_pay, "field 'btnSendPay' and method 'onViewClicked'");
    target.btnSendPay = finder.castView(view, R.id.btn_send_pay, "field 'btnSendPay'");
    // The debouncing listener collapses a fast double tap into one call, so the send action is not
    // started twice by a single gesture.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged so the shared handler can switch on its
          // id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_zhifubao_pay, "field 'ivZhifubaoPay'");
    target.ivZhifubaoPay = finder.castView(view, R.id.iv_zhifubao_pay, "field 'ivZhifubaoPay'");
    view = finder.findRequiredView(source, R.id.iv_weixin_pay, "field 'ivWeixinPay'");
    target.ivWeixinPay = finder.castView(view, R.id.iv_weixin_pay, "field 'ivWeixinPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.ll_select_pay, "field 'llSelectPay'");
    target.llSelectPay = finder.castView(view, R.id.ll_select_pay, "field 'llSelectPay'");
    // This and the four views below are looked up only to receive clicks; no field keeps them,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_cb_send_electric, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Tapping the payment rows, not just their check icons, changes the selected payment method.
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The confirm-payment button starts whichever payment method is selected at the moment of the
    // tap.
    view = finder.findRequiredView(source, R.id.btn_pay_money, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the same fields bind set, in the same order, so the fragment no longer holds views
   * after its view is destroyed. Any code that writes to these fields after this runs would find
   * them null.
   */
  @Override
  public void unbind(T target) {
    target.edReason = null;
    target.tvElectricityFeesFirst = null;
    target.tvElectricityFeesFirstText = null;
    target.tvElectricityFeesSecond = null;
    target.tvElectricityFeesSecondText = null;
    target.tvElectricityFeesThird = null;
    target.tvElectricityFeesThirdText = null;
    target.tvSendTenderStartTimeText = null;
    target.tvSendTenderEndTimeText = null;
    target.tv_electricity_fees_buy_electric = null;
    target.edSendRemark = null;
    target.llQquotedPrice = null;
    target.cbSendElectric = null;
    target.rlcbSendElectric = null;
    target.tvSendTenderPrice = null;
    target.edSendTenderAveragePrice = null;
    target.btnSendPay = null;
    target.ivZhifubaoPay = null;
    target.ivWeixinPay = null;
    target.tvPayMoney = null;
    target.llSelectPay = null;
  }
}
