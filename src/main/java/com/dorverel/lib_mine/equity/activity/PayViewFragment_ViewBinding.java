/*
 * Fills three view fields of a PayViewFragment from its layout when constructed, looking each up
 * by id and checking it against its expected class. unbind sets all three back to null. The
 * binding keeps the fragment only until unbind, which may run once.
 */
package com.dorverel.lib_mine.equity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorverel.lib_mine.R;

public class PayViewFragment_ViewBinding implements Unbinder {
  private PayViewFragment target;

  @UiThread
  public PayViewFragment_ViewBinding(PayViewFragment target, View source) {
    this.target = target;

    // The quoted field description only labels the error raised when the id is absent or the view
    // has another type; it does not affect the lookup.
    target.payhorizontallist_root_layout = Utils.findRequiredViewAsType(source, R.id.payhorizontallist_root_layout, "field 'payhorizontallist_root_layout'", LinearLayout.class);
    target.pay_listVeiw = Utils.findRequiredViewAsType(source, R.id.pay_listVeiw, "field 'pay_listVeiw'", RecyclerView.class);
    target.pay_top_img_layout = Utils.findRequiredViewAsType(source, R.id.pay_top_img_layout, "field 'pay_top_img_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails the null check above.
    this.target = null;

    target.payhorizontallist_root_layout = null;
    target.pay_listVeiw = null;
    target.pay_top_img_layout = null;
  }
}
