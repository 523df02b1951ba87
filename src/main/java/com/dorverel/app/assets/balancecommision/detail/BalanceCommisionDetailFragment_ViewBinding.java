/*
 * Connects a BalanceCommisionDetailFragment to its layout. The constructor looks up three views by
 * id in the given root view and stores them in the fragment's fields. unbind later sets those
 * fields back to null, and it may run only once for each binding.
 */
package com.dorverel.app.assets.balancecommision.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorverel.app.assets.R;

public class BalanceCommisionDetailFragment_ViewBinding implements Unbinder {
  private BalanceCommisionDetailFragment target;

  @UiThread
  public BalanceCommisionDetailFragment_ViewBinding(BalanceCommisionDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.detailStyle = Utils.findRequiredViewAsType(source, R.id.detail_style, "field 'detailStyle'", TextView.class);
    target.detailMoney = Utils.findRequiredViewAsType(source, R.id.detail_money, "field 'detailMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceCommisionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.detailStyle = null;
    target.detailMoney = null;
  }
}
