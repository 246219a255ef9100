/*
 * Connects CalendarPopupDialog's annotated fields and click handlers to views found under a given
 * root, and undoes this in unbind. The constructor looks up each required view by id, casts it and
 * stores it in the target's field. It also attaches a debouncing click listener that forwards to
 * the target's handler. unbind nulls the target's fields and detaches the listeners, and may run
 * only once per binding object.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;

public class CalendarPopupDialog_ViewBinding implements Unbinder {
  private CalendarPopupDialog target;

  private View todayTvView;

  private View previousMonthView;

  private View nextMonthView;

  @UiThread
  public CalendarPopupDialog_ViewBinding(CalendarPopupDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, if the id is missing or has the
    // wrong type, so the layout must contain all five ids.
    target.mTitleDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mTitleDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.today_tv, "field 'todayTv' and method 'onTodayClicked'");
    target.todayTv = Utils.castView(view, R.id.today_tv, "field 'todayTv'", TextView.class);
    // The today, previous and next views are kept so that unbind can remove their listeners.
    todayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTodayClicked(v);
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_cv, "field 'mCalendarView'", CalendarView.class);
    // previous_month_iv has no field and is looked up only to wire onPreviousClicked;
    // next_month_iv below works the same way.
    view = Utils.findRequiredView(source, R.id.previous_month_iv, "method 'onPreviousClicked'");
    previousMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month_iv, "method 'onNextClicked'");
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarPopupDialog target = this.target;
    // The target reference is cleared on the first unbind, so a second unbind throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleDateTv = null;
    target.todayTv = null;
    target.mCalendarView = null;

    todayTvView.setOnClickListener(null);
    todayTvView = null;
    previousMonthView.setOnClickListener(null);
    previousMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
  }
}
