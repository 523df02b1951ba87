/*
 * Connects BanlaceFragment's view fields to views in the inflated layout and sends clicks on the
 * detail, recharge, withdraw and transfer views to the fragment's onClick. The constructor does
 * all lookups and listener setup in one pass. unbind must be called at most once: it clears the
 * fields and listeners and marks the binding spent.
 */
package com.dorverel.app.assets.balancecommision;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverel.app.assets.R;

public class BanlaceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  private BanlaceFragment target;

  /**
   * These four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View balanceDetailView;

  private View balanceRefilView;

  private View balanceTakeView;

  private View transferTextView;

  @UiThread
  public BanlaceFragment_ViewBinding(final BanlaceFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or wrong view type is reported with the quoted field
    // description instead of leaving the field null.
    target.balanceIma = Utils.findRequiredViewAsType(source, R.id.balance_ima, "field 'balanceIma'", ImageView.class);
    target.balanceNum = Utils.findRequiredViewAsType(source, R.id.balance_num, "field 'balanceNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.balance_detail, "field 'balanceDetail' and method 'onClick'");
    target.balanceDetail = Utils.castView(view, R.id.balance_detail, "field 'balanceDetail'", TextView.class);
    balanceDetailView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_refil, "field 'balanceRefil' and method 'onClick'");
    target.balanceRefil = Utils.castView(view, R.id.balance_refil, "field 'balanceRefil'", TextView.class);
    balanceRefilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_take, "field 'balanceTake' and method 'onClick'");
    target.balanceTake = Utils.castView(view, R.id.balance_take, "field 'balanceTake'", TextView.class);
    balanceTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bottom_line = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottom_line'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.transfer_text, "field 'transferText' and method 'onClick'");
    target.transferText = Utils.castView(view, R.id.transfer_text, "field 'transferText'", TextView.class);
    transferTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mine_balance = Utils.findRequiredViewAsType(source, R.id.mine_balance, "field 'mine_balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanlaceFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceIma = null;
    target.balanceNum = null;
    target.balanceDetail = null;
    target.balanceRefil = null;
    target.balanceTake = null;
    target.bottom_line = null;
    target.transferText = null;
    target.mine_balance = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // click handlers.
    balanceDetailView.setOnClickListener(null);
    balanceDetailView = null;
    balanceRefilView.setOnClickListener(null);
    balanceRefilView = null;
    balanceTakeView.setOnClickListener(null);
    balanceTakeView = null;
    transferTextView.setOnClickListener(null);
    transferTextView = null;
  }
}
