/*
 * On bind, looks up the required WebView by id, casts it and stores it in cutPowerWeb; unbind
 * clears that field. Binding fails if the layout lacks the id.
 */
package com.velvelin.system.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.velvelin.system.R;

public class CutPowerDetailActivity$$ViewBinder<T extends CutPowerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cut_power_web, "field 'cutPowerWeb'");
    target.cutPowerWeb = finder.castView(view, R.id.cut_power_web, "field 'cutPowerWeb'");
  }

  @Override
  public void unbind(T target) {
    target.cutPowerWeb = null;
  }
}
