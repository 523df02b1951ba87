/*
 * Binds the three views of EquityInfoFragment's layout into its fields by resource id, and nulls
 * them again on unbind so the fragment holds no references to a destroyed view tree.
 */
package com.dorverel.lib_mine.equity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorverel.lib_mine.R;

public class EquityInfoFragment_ViewBinding implements Unbinder {
  private EquityInfoFragment target;

  /**
   * Throws if any of the three ids is missing from source or names a view of a different type.
   */
  @UiThread
  public EquityInfoFragment_ViewBinding(EquityInfoFragment target, View source) {
    this.target = target;

    target.equity_root_layout = Utils.findRequiredViewAsType(source, R.id.equity_root_layout, "field 'equity_root_layout'", LinearLayout.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    target.ivCurrent = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'ivCurrent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityInfoFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equity_root_layout = null;
    target.ivUpdate = null;
    target.ivCurrent = null;
  }
}
