/*
 * Connects a TransferToBalanceFragment to its layout. Each required view is found by id, cast to
 * the field's type and stored on the fragment. Transfer-all, clear and confirm get debounced click
 * listeners that forward to the fragment's onClick, where the view id picks the action. The
 * constructor must run on the UI thread before initView reads these fields. unbind releases
 * everything once; afterwards the fragment's view fields are null, which the transfer callbacks
 * check before re-enabling the confirm button.
 */
package com.dorverel.app.assets.balancecommision.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverel.app.assets.R;

public class TransferToBalanceFragment_ViewBinding implements Unbinder {
  private TransferToBalanceFragment target;

  /**
   * Held apart from the fragment's fields so unbind can detach the listeners from the three
   * clickable views after those fields are nulled.
   */
  private View transferAllView;

  private View transferClearView;

  private View suerTransferView;

  @UiThread
  public TransferToBalanceFragment_ViewBinding(final TransferToBalanceFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, with the described field and method named in the message.
    view = Utils.findRequiredView(source, R.id.transfer_all, "field 'transferAll' and method 'onClick'");
    target.transferAll = Utils.castView(view, R.id.transfer_all, "field 'transferAll'", TextView.class);
    transferAllView = view;
    // Debouncing drops a click that follows another too quickly, so one tap on confirm triggers a
    // single transfer request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.balanceNum = Utils.findRequiredViewAsType(source, R.id.balance_num, "field 'balanceNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.transfer_clear, "field 'transferClear' and method 'onClick'");
    target.transferClear = Utils.castView(view, R.id.transfer_clear, "field 'transferClear'", ImageView.class);
    transferClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.suer_transfer, "field 'suerTransfer' and method 'onClick'");
    target.suerTransfer = Utils.castView(view, R.id.suer_transfer, "field 'suerTransfer'", TextView.class);
    suerTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.balance_text = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balance_text'", TextView.class);
    target.tip_line = Utils.findRequiredViewAsType(source, R.id.tip_line, "field 'tip_line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferToBalanceFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferAll = null;
    target.balanceNum = null;
    target.transferClear = null;
    target.remarkText = null;
    target.suerTransfer = null;
    target.balance_text = null;
    target.tip_line = null;

    // Removing the listeners ends the views' hold on the fragment, which the anonymous classes
    // capture.
    transferAllView.setOnClickListener(null);
    transferAllView = null;
    transferClearView.setOnClickListener(null);
    transferClearView = null;
    suerTransferView.setOnClickListener(null);
    suerTransferView = null;
  }
}
