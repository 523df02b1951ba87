/*
 * Connects a TransferFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's widget type and stores it on the fragment. Four views get
 * debounced click listeners, and all four forward to the fragment's single onClick. References to
 * those clickable views are kept here so unbind can later detach their listeners. The constructor
 * must run on the UI thread before the fragment reads its view fields, and unbind may be called
 * only once afterwards.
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

public class TransferFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released,
   * which is how a second unbind call is detected.
   */
  private TransferFragment target;

  /**
   * The four clickable views are held apart from the fragment's fields so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View clearEditView;

  private View editSearchView;

  private View transferAllView;

  private View suerTransferView;

  @UiThread
  public TransferFragment_ViewBinding(final TransferFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the described field when the id is absent from
    // the layout, so a layout mismatch surfaces here instead of as a later NullPointerException.
    target.transferEdit = Utils.findRequiredViewAsType(source, R.id.transfer_edit, "field 'transferEdit'", EditText.class);
    target.transferNum = Utils.findRequiredViewAsType(source, R.id.transfer_num, "field 'transferNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_edit, "field 'clearEdit' and method 'onClick'");
    target.clearEdit = Utils.castView(view, R.id.clear_edit, "field 'clearEdit'", ImageView.class);
    clearEditView = view;
    // The debouncing listener drops clicks that arrive right after another one, so a double tap on
    // any of the four views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onClick'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", TextView.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userLine = Utils.findRequiredViewAsType(source, R.id.user_line, "field 'userLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.transfer_all, "field 'transferAll' and method 'onClick'");
    target.transferAll = Utils.castView(view, R.id.transfer_all, "field 'transferAll'", TextView.class);
    transferAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suer_transfer, "field 'suerTransfer' and method 'onClick'");
    target.suerTransfer = Utils.castView(view, R.id.suer_transfer, "field 'suerTransfer'", TextView.class);
    suerTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.balance_transfer = Utils.findRequiredViewAsType(source, R.id.balance_transfer, "field 'balance_transfer'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferFragment target = this.target;
    // The target is nulled before anything else, so a repeated call throws here instead of
    // touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferEdit = null;
    target.transferNum = null;
    target.clearEdit = null;
    target.editSearch = null;
    target.userIcon = null;
    target.userName = null;
    target.userLine = null;
    target.transferAll = null;
    target.suerTransfer = null;
    target.balance_transfer = null;
    target.mainView = null;

    // Listeners are detached before the references are dropped, so the anonymous classes, which
    // capture the fragment, no longer keep it reachable through the views.
    clearEditView.setOnClickListener(null);
    clearEditView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    transferAllView.setOnClickListener(null);
    transferAllView = null;
    suerTransferView.setOnClickListener(null);
    suerTransferView = null;
  }
}
