/*
 * Butter Knife binding for BalanceCommisionDetailListFragment. The constructor looks up each
 * required view in source, stores it in the fragment's fields and routes clicks on time_line and
 * classify_line to the fragment's onClick. unbind nulls those fields and removes both listeners,
 * and can run only once.
 */
package com.dorverel.app.assets.balancecommision.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverel.app.assets.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BalanceCommisionDetailListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null target is how a second unbind is detected.
   */
  private BalanceCommisionDetailListFragment target;

  /**
   * The two clickable views are kept here so unbind can clear their listeners after the fragment's
   * own fields are nulled.
   */
  private View timeLineView;
  private View classifyLineView;

  @UiThread
  public BalanceCommisionDetailListFragment_ViewBinding(
      final BalanceCommisionDetailListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    // Clickable views are found once and then cast, because the same View is both stored in the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.time_line, "field 'timeLine' and method 'onClick'");
    target.timeLine = Utils.castView(view, R.id.time_line, "field 'timeLine'", LinearLayout.class);
    timeLineView = view;
    // The debouncing listener drops further clicks until the current one has been handed on, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classifyText = Utils.findRequiredViewAsType(source, R.id.classify_text, "field 'classifyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classify_line, "field 'classifyLine' and method 'onClick'");
    target.classifyLine = Utils.castView(view, R.id.classify_line, "field 'classifyLine'", LinearLayout.class);
    classifyLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.monthTakeGet = Utils.findRequiredViewAsType(source, R.id.month_take_get, "field 'monthTakeGet'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceCommisionDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.monthText = null;
    target.timeLine = null;
    target.classifyText = null;
    target.classifyLine = null;
    target.monthTakeGet = null;
    target.topView = null;
    target.mainView = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    timeLineView.setOnClickListener(null);
    timeLineView = null;
    classifyLineView.setOnClickListener(null);
    classifyLineView = null;
  }
}
