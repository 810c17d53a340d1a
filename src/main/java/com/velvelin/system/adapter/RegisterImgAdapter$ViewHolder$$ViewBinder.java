/*
 * Binds the single photo ImageView of a RegisterImgAdapter row holder by layout id, failing with
 * the quoted field name if the view is missing or of another type, and nulls it on unbind.
 */
package com.velvelin.system.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velvelin.system.R;

public class RegisterImgAdapter$ViewHolder$$ViewBinder<T extends RegisterImgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_register_photo, "field 'imgRegisterPhoto'");
    target.imgRegisterPhoto = finder.castView(view, R.id.img_register_photo, "field 'imgRegisterPhoto'");
  }

  @Override public void unbind(T target) {
    target.imgRegisterPhoto = null;
  }
}
