/*
 * Wires CompanyActivity's views and click handler to the activity. bind looks up each required
 * view in the source by resource id, casts it to the field's type and stores it on the target. It
 * then attaches click listeners to the collection and phone rows, and both listeners forward to
 * onViewClicked. unbind clears the same nine view fields so the activity no longer holds them.
 * bind must run after the layout is set, because each lookup fails when its id is absent.
 */
package com.velvelin.system.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvelin.system.R;

public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the field in that error; castView reuses the description if the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.img_collection, "field 'imgCollection'");
    target.imgCollection = finder.castView(view, R.id.img_collection, "field 'imgCollection'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_company_num, "field 'tvCompanyNum'");
    target.tvCompanyNum = finder.castView(view, R.id.tv_company_num, "field 'tvCompanyNum'");
    view = finder.findRequiredView(source, R.id.tv_company_money, "field 'tvCompanyMoney'");
    target.tvCompanyMoney = finder.castView(view, R.id.tv_company_money, "field 'tvCompanyMoney'");
    view = finder.findRequiredView(source, R.id.tv_company_electric, "field 'tvCompanyElectric'");
    target.tvCompanyElectric = finder.castView(view, R.id.tv_company_electric, "field 'tvCompanyElectric'");
    view = finder.findRequiredView(source, R.id.tv_company_next_electric, "field 'tvCompanyNextElectric'");
    target.tvCompanyNextElectric = finder.castView(view, R.id.tv_company_next_electric, "field 'tvCompanyNextElectric'");
    view = finder.findRequiredView(source, R.id.tv_company_time, "field 'tvCompanyTime'");
    target.tvCompanyTime = finder.castView(view, R.id.tv_company_time, "field 'tvCompanyTime'");
    view = finder.findRequiredView(source, R.id.tv_company_addr, "field 'tvCompanyAddr'");
    target.tvCompanyAddr = finder.castView(view, R.id.tv_company_addr, "field 'tvCompanyAddr'");
    view = finder.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a quick double press sends one collect request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The phone row shares the same handler, and onViewClicked tells the two rows apart by view
    // id.
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgCollection = null;
    target.tvCollection = null;
    target.tvPhone = null;
    target.tvCompanyNum = null;
    target.tvCompanyMoney = null;
    target.tvCompanyElectric = null;
    target.tvCompanyNextElectric = null;
    target.tvCompanyTime = null;
    target.tvCompanyAddr = null;
  }
}
