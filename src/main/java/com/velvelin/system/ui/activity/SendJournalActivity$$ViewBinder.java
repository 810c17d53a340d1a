/*
 * Connects SendJournalActivity to its layout: bind looks up each view by id inside the source,
 * stores five of them in the activity's fields, and sets click listeners on seven views. All seven
 * listeners forward to the single onViewClicked method, which tells the views apart by id. unbind
 * clears only the stored field references.
 */
package com.velvelin.system.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvelin.system.R;

/**
 * The type parameter lets the same binder fill any SendJournalActivity, including a subclass, by
 * writing to its package-visible fields.
 */
public class SendJournalActivity$$ViewBinder<T extends com.velvelin.system.ui.activity.SendJournalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each value is consumed right away by a cast
    // or a listener setup.
    View view;
    // A required lookup makes binding fail when the id is absent instead of leaving the field
    // null; the quoted text names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.ed_send_journal_today, "field 'edSendJournalToday'");
    // castView converts the found view to the declared type of the field, an EditText here.
    target.edSendJournalToday = finder.castView(view, R.id.ed_send_journal_today, "field 'edSendJournalToday'");
    view = finder.findRequiredView(source, R.id.ed_send_journal_tomorrow, "field 'edSendJournalTomorrow'");
    target.edSendJournalTomorrow = finder.castView(view, R.id.ed_send_journal_tomorrow, "field 'edSendJournalTomorrow'");
    view = finder.findRequiredView(source, R.id.ed_send_journal_work, "field 'edSendJournalWork'");
    target.edSendJournalWork = finder.castView(view, R.id.ed_send_journal_work, "field 'edSendJournalWork'");
    view = finder.findRequiredView(source, R.id.tv_send_journal_cc, "field 'tvSendJournalCc'");
    target.tvSendJournalCc = finder.castView(view, R.id.tv_send_journal_cc, "field 'tvSendJournalCc'");
    view = finder.findRequiredView(source, R.id.ll_top_send_journal, "field 'llTopSendJournal'");
    target.llTopSendJournal = finder.castView(view, R.id.ll_top_send_journal, "field 'llTopSendJournal'");
    // From here on the views are not stored; each one only gets a listener that calls
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_send_journal_cc, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_top_save, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The title text and the title image share one handler case, so tapping either one opens the
    // type panel.
    view = finder.findRequiredView(source, R.id.top_title, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_top_title, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_send_journal_today, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_send_journal_tomorrow, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_send_journal_work, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    target.edSendJournalToday = null;
    target.edSendJournalTomorrow = null;
    target.edSendJournalWork = null;
    target.tvSendJournalCc = null;
    target.llTopSendJournal = null;
  }
}
