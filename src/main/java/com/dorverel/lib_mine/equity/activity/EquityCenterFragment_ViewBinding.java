/*
 * Binds the views of an EquityCenterFragment's inflated layout into the fragment's fields, and
 * clears those fields again. The constructor looks up each view under the source view by resource
 * id and assigns it to the matching field. unbind nulls the same set of fields and drops the link
 * to the fragment, so each binding can be unbound only once. The class follows the Butter Knife
 * Unbinder contract.
 */
package com.dorverel.lib_mine.equity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;
import com.dorverel.lib_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one fragment view. It becomes unusable after unbind.
 */
public class EquityCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private EquityCenterFragment target;

  /**
   * Must run on the UI thread, with source as the root of the fragment's inflated layout. Each
   * findRequiredViewAsType call fails if its id is absent or the view has another type. The quoted
   * field name appears in that error, so a layout missing any of these ids fails here rather than
   * at a later use of the field.
   */
  @UiThread
  public EquityCenterFragment_ViewBinding(EquityCenterFragment target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBarView'", TitleBarView.class);
    target.user_equity_info = Utils.findRequiredViewAsType(source, R.id.user_equity_info, "field 'user_equity_info'", RelativeLayout.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.userLogo, "field 'userLogo'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.leve_logo = Utils.findRequiredViewAsType(source, R.id.leve_logo, "field 'leve_logo'", ImageView.class);
    target.leve_txt = Utils.findRequiredViewAsType(source, R.id.leve_txt, "field 'leve_txt'", TextView.class);
    target.leve_tip = Utils.findRequiredViewAsType(source, R.id.leve_tip, "field 'leve_tip'", TextView.class);
    target.equtiy_time_layout = Utils.findRequiredViewAsType(source, R.id.equtiy_time_layout, "field 'equtiy_time_layout'", LinearLayout.class);
    target.equity_time = Utils.findRequiredViewAsType(source, R.id.equity_time, "field 'equity_time'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.root_conditions_upgrade = Utils.findRequiredViewAsType(source, R.id.root_conditions_upgrade, "field 'root_conditions_upgrade'", LinearLayout.class);
    target.conditions_upgrade_recycler = Utils.findRequiredViewAsType(source, R.id.conditions_upgrade_recycler, "field 'conditions_upgrade_recycler'", RecyclerView.class);
    target.ll_conditions_upgrade_instructions = Utils.findRequiredViewAsType(source, R.id.ll_conditions_upgrade_instructions, "field 'll_conditions_upgrade_instructions'", LinearLayout.class);
    target.conditions_upgrade_instructions = Utils.findRequiredViewAsType(source, R.id.conditions_upgrade_instructions, "field 'conditions_upgrade_instructions'", ImageView.class);
    // Looked up without a type argument, so any kind of view under this id is accepted for this
    // field.
    target.ll_conditions_upgrade_line = Utils.findRequiredView(source, R.id.ll_conditions_upgrade_line, "field 'll_conditions_upgrade_line'");
    target.gift_root_layout = Utils.findRequiredViewAsType(source, R.id.gift_root_layout, "field 'gift_root_layout'", LinearLayout.class);
    target.gift_listVeiw = Utils.findRequiredViewAsType(source, R.id.gift_listVeiw, "field 'gift_listVeiw'", RecyclerView.class);
    target.more_gift_bag = Utils.findRequiredViewAsType(source, R.id.more_gift_bag, "field 'more_gift_bag'", TextView.class);
  }

  /**
   * Nulls exactly the fields the constructor filled. After the fragment's view is destroyed, the
   * fragment then keeps no references into the old view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    EquityCenterFragment target = this.target;
    // The first call nulled target, so a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is cleared before the fields, so a repeat call always hits the check above.
    this.target = null;

    target.titleBarView = null;
    target.user_equity_info = null;
    target.userLogo = null;
    target.userName = null;
    target.leve_logo = null;
    target.leve_txt = null;
    target.leve_tip = null;
    target.equtiy_time_layout = null;
    target.equity_time = null;
    target.scrollView = null;
    target.root_conditions_upgrade = null;
    target.conditions_upgrade_recycler = null;
    target.ll_conditions_upgrade_instructions = null;
    target.conditions_upgrade_instructions = null;
    target.ll_conditions_upgrade_line = null;
    target.gift_root_layout = null;
    target.gift_listVeiw = null;
    target.more_gift_bag = null;
  }
}
