/*
 * Shows the logged-in user's avatar, nickname, level and invite code in a header inflated from a
 * layout, and keeps them current. updateView applies the element style, remembers the avatar size,
 * draws the user, and posts the bean under EVENT_CENTER_INDEX on a later main-loop turn. While
 * attached to a window the view listens on the event bus and redraws on EVENT_CENTER_UPDATE or
 * EVENT_MINE_PRIVATE_INFO_HIDE. Attaching also redraws. User data always comes from LoginImpl at
 * draw time, not from the bean.
 */
package com.callario.lib_component.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.callario.lib_component.R;
import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.PersonalCenterHeadBean;
import com.callario.lib_component.view.base.BaseVewLinearlayout;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.ft_login.service.impl.LoginImpl;
import com.dorverel.app.lib_base.greendao.UserInfo;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.DimensionUtil;
import com.dorverel.app.lib_base.util.MmkvUtils;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心头部：登录用户的头像、昵称、等级和邀请码（页面按登录状态切换登录/未登录块），
 * 建好后发 40009 交给页面设置标题栏，40010（用户）、40014（隐藏信息）时重画用户
 */
public class PersonalCenterHeadView extends BaseVewLinearlayout {
    /**
     * 标题栏是否悬浮：2 为不悬浮（页面隐藏滑动标题栏）
     */
    public static int FIXED;

    private final ImageView userLogo;
    private final TextView tvName;
    private final ImageView ivLevel;
    private final TextView tvLevel;
    private final TextView tvYqm;
    /**
     * Taken from the bean's user_info and passed through dp2px as the size argument of
     * displayImageForCircleAll, so 30 becomes 30dp in pixels.
     */
    private int headType;

    public PersonalCenterHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.personal_center_head_view, this);
        userLogo = findViewById(R.id.user_logo);
        tvName = findViewById(R.id.tv_name);
        ivLevel = findViewById(R.id.iv_level);
        tvLevel = findViewById(R.id.tv_level);
        tvYqm = findViewById(R.id.tv_yqm);
    }

    @Override
    public void updateView(BaseViewObject data) {
        final PersonalCenterHeadBean bean = (PersonalCenterHeadBean) data;
        // FIXED is static, so every reader sees the value from the most recent updateView of any
        // instance.
        FIXED = bean.getElement_style().getFixed();
        setViewBackGroundColor(bean.getElement_style().getBg_color());
        tvName.setTextColor(bean.getUser_info().getNickname_color());
        headType = bean.getUser_info().getHead_type();
        showUser();
        // 页面把本头部放进列表后再收到
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The bean itself is the payload, so the subscriber gets the same element style
                // and user_info used here.
                EventBusUtils.post(new EventMessage<>(EventCode.EVENT_CENTER_INDEX, bean));
            }
        });
    }

    private void showUser() {
        UserInfo userInfo = LoginImpl.getInstance().getUserInfo();
        // A missing user or an empty avatar URL falls back to the configured default logo.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar())) {
            userLogo.setImageDrawable(DefaultConfigUtil.getDefaultConfigUtil().getDefUserLogo(getContext()));
        } else {
            ImageLoaderManager.getInstance().displayImageForCircleAll(userLogo, userInfo.getAvatar(), DimensionUtil.dp2px(headType));
        }
        // With no user, the name, level and code views keep whatever they showed before.
        if (userInfo != null) {
            // 眼睛隐藏了个人信息（1 全部、2 个人信息）时遮住昵称和邀请码
            int hide = (int) MmkvUtils.getInstance().decode("mine_private_info_hide", 0);
            // Any other value, including the default 0 when the setting was never saved, shows the
            // real nickname and code. The level is never masked.
            boolean mask = hide == 1 || hide == 2;
            tvName.setText(mask ? "****" : userInfo.getNickname());
            tvLevel.setText(userInfo.getUser_level());
            // An empty level image leaves the previous image in place.
            if (!TextUtils.isEmpty(userInfo.getLevel_image())) {
                ImageLoaderManager.getInstance().displayImageViewForUrl(ivLevel, userInfo.getLevel_image());
            }
            tvYqm.setText("邀请码：" + (mask ? "****" : userInfo.getCode()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so only attached instances receive
        // events and the bus does not keep a detached view.
        EventBusUtils.register(this);
        // 未挂上窗口时错过的 40010：挂上时按当前用户重画
        showUser();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        // Other codes are ignored. ThreadMode.MAIN keeps showUser on the main thread, where the
        // views may be touched.
        if (event.getCode() == EventCode.EVENT_CENTER_UPDATE || event.getCode() == EventCode.EVENT_MINE_PRIVATE_INFO_HIDE) {
            showUser();
        }
    }
}
