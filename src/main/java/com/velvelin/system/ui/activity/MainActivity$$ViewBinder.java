/*
 * Connects the views of the main screen's list header to MainActivity. bind looks up seven views
 * by resource id and stores them in the activity's fields, then attaches a click listener to ten
 * more views, and all ten forward to the single onViewClicked method, which tells them apart by
 * view id. unbind clears the seven fields again but leaves the listeners on their views.
 * MainActivity calls ButterKnife.bind with the inflated header as the source, so every id here
 * must exist in that header layout.
 */
package com.velvelin.system.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvelin.system.R;
import com.velvelin.system.wibget.AutoScrollViewPager;
import com.velvelin.system.wibget.MarqueeText;

/**
 * The type parameter lets the same binder serve MainActivity or any subclass, since it only writes
 * the fields and calls the method declared there.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding rather than leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.tv_main_msg, "field 'tvMainMsg'");
    // castView converts the found view to the declared field type, here MarqueeText, inferred from
    // the assignment target.
    target.tvMainMsg = finder.castView(view, R.id.tv_main_msg, "field 'tvMainMsg'");
    view = finder.findRequiredView(source, R.id.home_pager, "field 'homePager'");
    target.homePager = finder.castView(view, R.id.home_pager, "field 'homePager'");
    view = finder.findRequiredView(source, R.id.home_pager_indicator, "field 'homePagerIndicator'");
    target.homePagerIndicator = finder.castView(view, R.id.home_pager_indicator, "field 'homePagerIndicator'");
    view = finder.findRequiredView(source, R.id.rl_home_pager, "field 'rlHomePager'");
    target.rlHomePager = finder.castView(view, R.id.rl_home_pager, "field 'rlHomePager'");
    view = finder.findRequiredView(source, R.id.home_adv, "field 'homeAdv'");
    target.homeAdv = finder.castView(view, R.id.home_adv, "field 'homeAdv'");
    view = finder.findRequiredView(source, R.id.tv_coal_price_main, "field 'tvCoalPriceMain'");
    target.tvCoalPriceMain = finder.castView(view, R.id.tv_coal_price_main, "field 'tvCoalPriceMain'");
    view = finder.findRequiredView(source, R.id.tv_electric_price_main, "field 'tvElectricPriceMain'");
    target.tvElectricPriceMain = finder.castView(view, R.id.tv_electric_price_main, "field 'tvElectricPriceMain'");
    // From here the views are not stored; the local view is reused only to attach listeners, and
    // each of the ten listeners calls target.onViewClicked with the tapped view.
    view = finder.findRequiredView(source, R.id.rl_main_top, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
    // waiting for its reset on the main thread, so a quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_msg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_main_quoted_price, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_main_electricity, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_main_send_price, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_main_information, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_main_cut_power, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_main_my, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_main_car, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_main_attendance, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the click listeners stay attached and keep a reference to
   * target for as long as the views exist.
   */
  @Override public void unbind(T target) {
    target.tvMainMsg = null;
    target.homePager = null;
    target.homePagerIndicator = null;
    target.rlHomePager = null;
    target.homeAdv = null;
    target.tvCoalPriceMain = null;
    target.tvElectricPriceMain = null;
  }
}
