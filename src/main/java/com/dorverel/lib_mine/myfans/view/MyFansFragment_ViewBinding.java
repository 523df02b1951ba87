/*
 * Looks up every view MyFansFragment uses in the source view, casts each to its field's type and
 * stores it in the fragment. Six of those views also get a debouncing click listener that forwards
 * to myFansOnClick. The constructor does all lookups at once on the UI thread. unbind undoes it:
 * it nulls the fragment's fields and detaches the listeners from the six views that this object
 * keeps in its own fields. unbind may run only once, after construction; a second call throws
 * IllegalStateException.
 */
package com.dorverel.lib_mine.myfans.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;
import com.dorverel.app.lib_common_ui.tablayout.SlidingTabLayout;
import com.dorverel.lib_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyFansFragment's views and wires its clickable views to myFansOnClick. The numeric id 3782
 * in the annotation names no view of the layout, so it gets no binding.
 */
public class MyFansFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here is the marker that the bindings have already been
   * cleared.
   */
  private MyFansFragment target;
  /**
   * Each view* field keeps one clickable view so unbind can remove its listener later. Three of
   * these views are also fragment fields; the other three (invite friends, ordinary fans,
   * exclusive fans) are kept only here.
   */
  private View viewMyFansImmediatelySetting;
  private View viewTvCopyWechatNum;
  private View viewLlCopyInviteCode;
  private View viewMyFansInviteFriends;
  private View viewLlOrdinaryFans;
  private View viewLlExclusiveFans;

  @UiThread
  public MyFansFragment_ViewBinding(final MyFansFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted description names the field in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.titleBarView, "field 'titleBarView'", TitleBarView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so one lookup serves both bindings; the description mentions both uses.
    view = Utils.findRequiredView(source, R.id.my_fans_immediately_setting, "field 'my_fans_immediately_setting' and method 'myFansOnClick'");
    target.my_fans_immediately_setting = Utils.castView(view, R.id.my_fans_immediately_setting, "field 'my_fans_immediately_setting'", TextView.class);
    viewMyFansImmediatelySetting = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until the current one has been posted
    // back to the main thread, so a rapid double tap reaches myFansOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // myFansOnClick gets the clicked view as its only input, so this one method serves all six
        // targets and must tell them apart by that view.
        target.myFansOnClick(p0);
      }
    });
    target.my_inviter_icon = Utils.findRequiredViewAsType(source, R.id.my_inviter_icon, "field 'my_inviter_icon'", CircleImageView.class);
    target.my_inviter_name = Utils.findRequiredViewAsType(source, R.id.my_inviter_name, "field 'my_inviter_name'", TextView.class);
    target.my_inviter_phone = Utils.findRequiredViewAsType(source, R.id.my_inviter_phone, "field 'my_inviter_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat_num, "field 'tv_copy_wechat_num' and method 'myFansOnClick'");
    target.tv_copy_wechat_num = Utils.castView(view, R.id.tv_copy_wechat_num, "field 'tv_copy_wechat_num'", TextView.class);
    viewTvCopyWechatNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFansOnClick(p0);
      }
    });
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.tv_my_fans_invite_friends_text = Utils.findRequiredViewAsType(source, R.id.tv_my_fans_invite_friends_text, "field 'tv_my_fans_invite_friends_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy_invite_code, "field 'll_copy_invite_code' and method 'myFansOnClick'");
    target.ll_copy_invite_code = Utils.castView(view, R.id.ll_copy_invite_code, "field 'll_copy_invite_code'", LinearLayout.class);
    viewLlCopyInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFansOnClick(p0);
      }
    });
    target.tv_all_fans = Utils.findRequiredViewAsType(source, R.id.tv_all_fans, "field 'tv_all_fans'", TextView.class);
    target.my_fans_all_fans_num = Utils.findRequiredViewAsType(source, R.id.my_fans_all_fans_num, "field 'my_fans_all_fans_num'", TextView.class);
    target.tv_exclusive_fans = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_fans, "field 'tv_exclusive_fans'", TextView.class);
    target.tv_exclusive_fans_text = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_fans_text, "field 'tv_exclusive_fans_text'", TextView.class);
    target.tv_ordinary_fans = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_fans, "field 'tv_ordinary_fans'", TextView.class);
    target.tv_ordinary_fans_text = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_fans_text, "field 'tv_ordinary_fans_text'", TextView.class);
    target.ll_my_fans_invite_friends = Utils.findRequiredViewAsType(source, R.id.ll_my_fans_invite_friends, "field 'll_my_fans_invite_friends'", LinearLayout.class);
    target.ll_inviter_info = Utils.findRequiredViewAsType(source, R.id.ll_inviter_info, "field 'll_inviter_info'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.ll_my_fans_setting_wechat = Utils.findRequiredViewAsType(source, R.id.ll_my_fans_setting_wechat, "field 'll_my_fans_setting_wechat'", LinearLayout.class);
    target.rootNestedScrollView = Utils.findRequiredViewAsType(source, R.id.rootNestedScrollView, "field 'rootNestedScrollView'", NestedScrollView.class);
    // These three ids are bound only for clicks, so the fragment has no field for them and the
    // error description names only the method.
    view = Utils.findRequiredView(source, R.id.my_fans_invite_friends, "method 'myFansOnClick'");
    viewMyFansInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFansOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ordinary_fans, "method 'myFansOnClick'");
    viewLlOrdinaryFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFansOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exclusive_fans, "method 'myFansOnClick'");
    viewLlExclusiveFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFansOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansFragment target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields below, so the guard above already holds while the rest of
    // the method runs.
    this.target = null;

    // After these assignments the fragment holds no view references; code that reads these fields
    // after unbind gets null.
    target.titleBarView = null;
    target.my_fans_immediately_setting = null;
    target.my_inviter_icon = null;
    target.my_inviter_name = null;
    target.my_inviter_phone = null;
    target.tv_copy_wechat_num = null;
    target.tv_invite_code = null;
    target.tv_my_fans_invite_friends_text = null;
    target.ll_copy_invite_code = null;
    target.tv_all_fans = null;
    target.my_fans_all_fans_num = null;
    target.tv_exclusive_fans = null;
    target.tv_exclusive_fans_text = null;
    target.tv_ordinary_fans = null;
    target.tv_ordinary_fans_text = null;
    target.ll_my_fans_invite_friends = null;
    target.ll_inviter_info = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ll_my_fans_setting_wechat = null;
    target.rootNestedScrollView = null;

    // The anonymous listeners capture the fragment, so detaching them from the views breaks that
    // link. Each view field is nulled only after its setOnClickListener call, because the call
    // needs it.
    viewMyFansImmediatelySetting.setOnClickListener(null);
    viewMyFansImmediatelySetting = null;
    viewTvCopyWechatNum.setOnClickListener(null);
    viewTvCopyWechatNum = null;
    viewLlCopyInviteCode.setOnClickListener(null);
    viewLlCopyInviteCode = null;
    viewMyFansInviteFriends.setOnClickListener(null);
    viewMyFansInviteFriends = null;
    viewLlOrdinaryFans.setOnClickListener(null);
    viewLlOrdinaryFans = null;
    viewLlExclusiveFans.setOnClickListener(null);
    viewLlExclusiveFans = null;
  }
}
