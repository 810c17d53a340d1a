/*
 * Connects an attendance count row holder to its three text views: bind looks up each required
 * view by id in the source view and casts it into the matching holder field, and unbind clears the
 * same three fields so the holder no longer references the row.
 */
package com.velvelin.system.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvelin.system.R;

public class AttendanceCountAdapter$ViewHolder$$ViewBinder<T extends AttendanceCountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated row, so a layout missing any of these views breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_attendance_count_name, "field 'tvAttendanceCountName'");
    target.tvAttendanceCountName = finder.castView(view, R.id.tv_attendance_count_name, "field 'tvAttendanceCountName'");
    view = finder.findRequiredView(source, R.id.tv_attendance_count_num, "field 'tvAttendanceCountNum'");
    target.tvAttendanceCountNum = finder.castView(view, R.id.tv_attendance_count_num, "field 'tvAttendanceCountNum'");
    view = finder.findRequiredView(source, R.id.tv_attendance_count_time, "field 'tvAttendanceCountTime'");
    target.tvAttendanceCountTime = finder.castView(view, R.id.tv_attendance_count_time, "field 'tvAttendanceCountTime'");
  }

  @Override public void unbind(T target) {
    target.tvAttendanceCountName = null;
    target.tvAttendanceCountNum = null;
    target.tvAttendanceCountTime = null;
  }
}
