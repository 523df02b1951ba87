/*
 * Connects an EquityInfoItemsFragment to its layout: the constructor looks up the gridview view in
 * source as a NoSrollGridView and stores it in the fragment, and unbind clears it again.
 */
package com.dorverel.lib_mine.equity.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.view.NoSrollGridView;

public class EquityInfoItemsFragment_ViewBinding implements Unbinder {
  private EquityInfoItemsFragment target;

  @UiThread
  public EquityInfoItemsFragment_ViewBinding(EquityInfoItemsFragment target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoSrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityInfoItemsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
