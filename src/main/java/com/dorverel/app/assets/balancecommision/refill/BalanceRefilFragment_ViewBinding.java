/*
 * Butter Knife binding for BalanceRefilFragment. The constructor finds each required view in
 * source and assigns it to the fragment's field. The two payment icons, their rows and the top-up
 * button get listeners that call the fragment's onClick. unbind nulls the fields and removes those
 * five listeners, and can run only once.
 */
package com.dorverel.app.assets.balancecommision.refill;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverel.app.assets.R;

public class BalanceRefilFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings already cleared, so a second unbind throws.
   */
  private BalanceRefilFragment target;

  /**
   * The five clickable views are kept so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View wechatChoseView;
  private View wechatChoseRelaView;
  private View alipayChoseView;
  private View alipayChoseRelaView;
  private View balanceRefilView;

  @UiThread
  public BalanceRefilFragment_ViewBinding(final BalanceRefilFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast into the fragment's field and given a listener;
    // a missing id or wrong view class throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.wechat_chose, "field 'wechatChose' and method 'onClick'");
    target.wechatChose = Utils.castView(view, R.id.wechat_chose, "field 'wechatChose'", ImageView.class);
    wechatChoseView = view;
    // The debouncing listener lets one click through and drops repeats until it has been handed
    // on, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_chose_rela, "field 'wechatChoseRela' and method 'onClick'");
    target.wechatChoseRela = Utils.castView(view, R.id.wechat_chose_rela, "field 'wechatChoseRela'", RelativeLayout.class);
    wechatChoseRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_chose, "field 'alipayChose' and method 'onClick'");
    target.alipayChose = Utils.castView(view, R.id.alipay_chose, "field 'alipayChose'", ImageView.class);
    alipayChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_chose_rela, "field 'alipayChoseRela' and method 'onClick'");
    target.alipayChoseRela = Utils.castView(view, R.id.alipay_chose_rela, "field 'alipayChoseRela'", RelativeLayout.class);
    alipayChoseRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // refillNum and money are only bound here; the amount field's text watcher is added by the
    // fragment's initView.
    target.refillNum = Utils.findRequiredViewAsType(source, R.id.refill_num, "field 'refillNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.balance_refil, "field 'balanceRefil' and method 'onClick'");
    target.balanceRefil = Utils.castView(view, R.id.balance_refil, "field 'balanceRefil'", TextView.class);
    balanceRefilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceRefilFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatChose = null;
    target.wechatChoseRela = null;
    target.alipayChose = null;
    target.alipayChoseRela = null;
    target.refillNum = null;
    target.balanceRefil = null;
    target.money = null;

    // Detaching the listeners drops their hold on the fragment, so the views no longer call into
    // it.
    wechatChoseView.setOnClickListener(null);
    wechatChoseView = null;
    wechatChoseRelaView.setOnClickListener(null);
    wechatChoseRelaView = null;
    alipayChoseView.setOnClickListener(null);
    alipayChoseView = null;
    alipayChoseRelaView.setOnClickListener(null);
    alipayChoseRelaView = null;
    balanceRefilView.setOnClickListener(null);
    balanceRefilView = null;
  }
}
