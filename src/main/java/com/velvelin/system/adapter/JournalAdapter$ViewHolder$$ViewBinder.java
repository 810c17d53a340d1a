/*
 * Connects a journal row holder to its seven text views: the name, the time, the three content
 * fields and the two section titles. bind looks up each view by id in the source with
 * findRequiredView, which fails with the quoted field description when a view is missing, and
 * casts it into the matching holder field. unbind nulls the same seven fields so the holder
 * releases the row's views.
 */
package com.velvelin.system.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvelin.system.R;

public class JournalAdapter$ViewHolder$$ViewBinder<T extends JournalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the failure message; it has no effect on lookup.
    view = finder.findRequiredView(source, R.id.tv_journal_name, "field 'tvJournalName'");
    target.tvJournalName = finder.castView(view, R.id.tv_journal_name, "field 'tvJournalName'");
    view = finder.findRequiredView(source, R.id.tv_journal_time, "field 'tvJournalTime'");
    target.tvJournalTime = finder.castView(view, R.id.tv_journal_time, "field 'tvJournalTime'");
    view = finder.findRequiredView(source, R.id.tv_journal_today, "field 'tvJournalToday'");
    target.tvJournalToday = finder.castView(view, R.id.tv_journal_today, "field 'tvJournalToday'");
    view = finder.findRequiredView(source, R.id.tv_journal_tomorrow, "field 'tvJournalTomorrow'");
    target.tvJournalTomorrow = finder.castView(view, R.id.tv_journal_tomorrow, "field 'tvJournalTomorrow'");
    view = finder.findRequiredView(source, R.id.tv_journal_work, "field 'tvJournalWork'");
    target.tvJournalWork = finder.castView(view, R.id.tv_journal_work, "field 'tvJournalWork'");
    view = finder.findRequiredView(source, R.id.tv_journal_today_title, "field 'tvJournalTodayTitle'");
    target.tvJournalTodayTitle = finder.castView(view, R.id.tv_journal_today_title, "field 'tvJournalTodayTitle'");
    view = finder.findRequiredView(source, R.id.tv_journal_tomorrow_title, "field 'tvJournalTomorrowTitle'");
    target.tvJournalTomorrowTitle = finder.castView(view, R.id.tv_journal_tomorrow_title, "field 'tvJournalTomorrowTitle'");
  }

  /**
   * Clears the fields bind sets; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.tvJournalName = null;
    target.tvJournalTime = null;
    target.tvJournalToday = null;
    target.tvJournalTomorrow = null;
    target.tvJournalWork = null;
    target.tvJournalTodayTitle = null;
    target.tvJournalTomorrowTitle = null;
  }
}
