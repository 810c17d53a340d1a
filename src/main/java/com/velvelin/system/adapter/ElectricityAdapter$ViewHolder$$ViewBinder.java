/*
 * Connects an electricity row holder to its name and amount text views: bind finds each required
 * view by id in the source and casts it into the holder field, and unbind nulls both fields so the
 * holder no longer references the row's views.
 */
package com.velvelin.system.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvelin.system.R;

public class ElectricityAdapter$ViewHolder$$ViewBinder<T extends ElectricityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_electricity_name, "field 'tvElectricityName'");
    target.tvElectricityName = finder.castView(view, R.id.tv_electricity_name, "field 'tvElectricityName'");
    view = finder.findRequiredView(source, R.id.tv_electricity_num, "field 'tvElectricityNum'");
    target.tvElectricityNum = finder.castView(view, R.id.tv_electricity_num, "field 'tvElectricityNum'");
  }

  @Override public void unbind(T target) {
    target.tvElectricityName = null;
    target.tvElectricityNum = null;
  }
}
