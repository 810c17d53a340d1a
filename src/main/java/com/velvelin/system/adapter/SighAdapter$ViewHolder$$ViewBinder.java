/*
 * Binds the eight views of a SighAdapter row holder, among them a MyGridView for photos and a
 * RelativeLayout address area. Each is looked up by layout id and cast to the field's type. A
 * missing id or a mismatched widget type makes bind fail with the quoted field name. unbind nulls
 * every field so the holder no longer refers to the row.
 */
package com.velvelin.system.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvelin.system.R;
import com.velvelin.system.wibget.MyGridView;

public class SighAdapter$ViewHolder$$ViewBinder<T extends SighAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sign_name, "field 'tvSignName'");
    target.tvSignName = finder.castView(view, R.id.tv_sign_name, "field 'tvSignName'");
    view = finder.findRequiredView(source, R.id.tv_sign_time_bf, "field 'tvSignTimeBf'");
    target.tvSignTimeBf = finder.castView(view, R.id.tv_sign_time_bf, "field 'tvSignTimeBf'");
    view = finder.findRequiredView(source, R.id.tv_sign_time, "field 'tvSignTime'");
    target.tvSignTime = finder.castView(view, R.id.tv_sign_time, "field 'tvSignTime'");
    view = finder.findRequiredView(source, R.id.tv_sign_title, "field 'tvSignTitle'");
    target.tvSignTitle = finder.castView(view, R.id.tv_sign_title, "field 'tvSignTitle'");
    view = finder.findRequiredView(source, R.id.tv_sign_img, "field 'tvSignImg'");
    target.tvSignImg = finder.castView(view, R.id.tv_sign_img, "field 'tvSignImg'");
    // The grid is cast to MyGridView, so the gv_sign element in the row layout must be that class
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.gv_sign, "field 'gvSign'");
    target.gvSign = finder.castView(view, R.id.gv_sign, "field 'gvSign'");
    view = finder.findRequiredView(source, R.id.tv_sign_addr, "field 'tvSignAddr'");
    target.tvSignAddr = finder.castView(view, R.id.tv_sign_addr, "field 'tvSignAddr'");
    view = finder.findRequiredView(source, R.id.rl_sign_addr, "field 'rlSignAddr'");
    target.rlSignAddr = finder.castView(view, R.id.rl_sign_addr, "field 'rlSignAddr'");
  }

  @Override public void unbind(T target) {
    target.tvSignName = null;
    target.tvSignTimeBf = null;
    target.tvSignTime = null;
    target.tvSignTitle = null;
    target.tvSignImg = null;
    target.gvSign = null;
    target.tvSignAddr = null;
    target.rlSignAddr = null;
  }
}
