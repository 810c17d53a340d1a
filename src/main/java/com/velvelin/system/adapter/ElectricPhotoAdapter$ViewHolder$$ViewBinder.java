/*
 * Connects a photo row holder to its single image view: bind finds the required view by id and
 * casts it into imgElectricPhoto, and unbind sets that field back to null.
 */
package com.velvelin.system.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velvelin.system.R;

public class ElectricPhotoAdapter$ViewHolder$$ViewBinder<T extends ElectricPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_electric_photo, "field 'imgElectricPhoto'");
    target.imgElectricPhoto = finder.castView(view, R.id.img_electric_photo, "field 'imgElectricPhoto'");
  }

  @Override public void unbind(T target) {
    target.imgElectricPhoto = null;
  }
}
