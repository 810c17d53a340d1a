/*
 * Binds the registration screen's views, looked up by resource id in source, into the matching
 * fields of a RegisterActivity, and wires their click and long-click events back to the activity;
 * unbind clears those fields again. bind has to run before the activity touches any of these
 * fields. All click listeners forward to the single onViewClicked, which tells the views apart by
 * id, and the photo grid's long click forwards to onItemLongClick.
 */
package com.velvelin.system.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvelin.system.R;

/**
 * T may be RegisterActivity or a subclass; the fields written below must not be private, or these
 * direct assignments would not compile.
 */
public class RegisterActivity$$ViewBinder<T extends com.velvelin.system.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each listener is attached to the view found just before
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.edit_register_phone, "field 'editRegisterPhone'");
    target.editRegisterPhone = finder.castView(view, R.id.edit_register_phone, "field 'editRegisterPhone'");
    view = finder.findRequiredView(source, R.id.edit_register_name, "field 'editRegisterName'");
    target.editRegisterName = finder.castView(view, R.id.edit_register_name, "field 'editRegisterName'");
    view = finder.findRequiredView(source, R.id.edit_register_tel_phone, "field 'editRegisterTelPhone'");
    target.editRegisterTelPhone = finder.castView(view, R.id.edit_register_tel_phone, "field 'editRegisterTelPhone'");
    view = finder.findRequiredView(source, R.id.img_register_pwd_see, "field 'imgRegisterPwdSee'");
    target.imgRegisterPwdSee = finder.castView(view, R.id.img_register_pwd_see, "field 'imgRegisterPwdSee'");
    view = finder.findRequiredView(source, R.id.edit_register_pwd, "field 'editRegisterPwd'");
    target.editRegisterPwd = finder.castView(view, R.id.edit_register_pwd, "field 'editRegisterPwd'");
    view = finder.findRequiredView(source, R.id.img_register_pwd_new_see, "field 'imgRegisterPwdNewSee'");
    target.imgRegisterPwdNewSee = finder.castView(view, R.id.img_register_pwd_new_see, "field 'imgRegisterPwdNewSee'");
    view = finder.findRequiredView(source, R.id.edit_register_pwd_new, "field 'editRegisterPwdNew'");
    target.editRegisterPwdNew = finder.castView(view, R.id.edit_register_pwd_new, "field 'editRegisterPwdNew'");
    // This view is both stored in a field and given a click handler, which is why its description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.edit_register_text_photo, "field 'editRegisterTextPhoto' and method 'onViewClicked'");
    target.editRegisterTextPhoto = finder.castView(view, R.id.edit_register_text_photo, "field 'editRegisterTextPhoto'");
    // ButterKnife's debouncing wrapper filters rapid repeat clicks before it calls doClick, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed through so onViewClicked can branch on its id.
          target.onViewClicked(p0);
        }
      });
    // The grid gets a long-click listener rather than a click listener; only long presses on its
    // items are routed to the activity.
    view = finder.findRequiredView(source, R.id.gv_register_text_photo, "field 'gvRegisterTextPhoto' and method 'onItemLongClick'");
    target.gvRegisterTextPhoto = finder.castView(view, R.id.gv_register_text_photo, "field 'gvRegisterTextPhoto'");
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // The activity's return value decides whether the long press is consumed or passed on to
          // normal handling.
          return target.onItemLongClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_register_addr, "field 'editRegisterAddr' and method 'onViewClicked'");
    target.editRegisterAddr = finder.castView(view, R.id.edit_register_addr, "field 'editRegisterAddr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_register_addr_detail, "field 'editRegisterAddrDetail'");
    target.editRegisterAddrDetail = finder.castView(view, R.id.edit_register_addr_detail, "field 'editRegisterAddrDetail'");
    view = finder.findRequiredView(source, R.id.cb_register, "field 'cbRegister'");
    target.cbRegister = finder.castView(view, R.id.cb_register, "field 'cbRegister'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view = finder.findRequiredView(source, R.id.id_province, "field 'mViewProvince'");
    target.mViewProvince = finder.castView(view, R.id.id_province, "field 'mViewProvince'");
    view = finder.findRequiredView(source, R.id.id_city, "field 'mViewCity'");
    target.mViewCity = finder.castView(view, R.id.id_city, "field 'mViewCity'");
    view = finder.findRequiredView(source, R.id.id_district, "field 'mViewDistrict'");
    target.mViewDistrict = finder.castView(view, R.id.id_district, "field 'mViewDistrict'");
    // From here on the ids have no field in the activity; only their clicks are wired, all to the
    // same handler.
    view = finder.findRequiredView(source, R.id.rl_register_pwd_see, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_register_pwd_new_see, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_register_text_photo, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_register_addr, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cb_register, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cb_register, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.editRegisterPhone = null;
    target.editRegisterName = null;
    target.editRegisterTelPhone = null;
    target.imgRegisterPwdSee = null;
    target.editRegisterPwd = null;
    target.imgRegisterPwdNewSee = null;
    target.editRegisterPwdNew = null;
    target.editRegisterTextPhoto = null;
    target.gvRegisterTextPhoto = null;
    target.editRegisterAddr = null;
    target.editRegisterAddrDetail = null;
    target.cbRegister = null;
    target.btnRegister = null;
    target.llCity = null;
    target.mViewProvince = null;
    target.mViewCity = null;
    target.mViewDistrict = null;
  }
}
