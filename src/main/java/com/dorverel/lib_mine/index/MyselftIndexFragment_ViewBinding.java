/*
 * Connects a MyselftIndexFragment to its layout. The constructor finds eight views in source by
 * id, checks each against its expected class and stores it in the fragment's field, and unbind
 * sets the same eight fields to null. Lookups run in the order listed, so the first absent or
 * mistyped view throws and the views after it are never bound.
 */
package com.dorverel.lib_mine.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorverel.lib_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyselftIndexFragment_ViewBinding implements Unbinder {
  private MyselftIndexFragment target;

  @UiThread
  public MyselftIndexFragment_ViewBinding(MyselftIndexFragment target, View source) {
    this.target = target;

    // Field names differ from the ids they come from, for example barTvTitleName from
    // bar_tv_title_name, so renaming a field must be mirrored both here and in unbind.
    target.float_layout = Utils.findRequiredViewAsType(source, R.id.float_layout, "field 'float_layout'", LinearLayout.class);
    target.barTvTitleName = Utils.findRequiredViewAsType(source, R.id.bar_tv_title_name, "field 'barTvTitleName'", TextView.class);
    target.barRivTitleImg = Utils.findRequiredViewAsType(source, R.id.bar_riv_title_img, "field 'barRivTitleImg'", ImageView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);
    target.barLlLayout = Utils.findRequiredViewAsType(source, R.id.bar_ll_layout, "field 'barLlLayout'", FrameLayout.class);
    target.barTitlebarDef13Bg = Utils.findRequiredViewAsType(source, R.id.bar_titlebar_def13_bg, "field 'barTitlebarDef13Bg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.barBtnGroupLayout1 = Utils.findRequiredViewAsType(source, R.id.bar_btn_group_layout1, "field 'barBtnGroupLayout1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyselftIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    this.target = null;

    target.float_layout = null;
    target.barTvTitleName = null;
    target.barRivTitleImg = null;
    target.group = null;
    target.barLlLayout = null;
    target.barTitlebarDef13Bg = null;
    target.refreshLayout = null;
    target.barBtnGroupLayout1 = null;
  }
}
