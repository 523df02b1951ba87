/*
 * Shows the app's packaged splash image as the fragment's whole view and relays the splash-finish
 * event as a splash-over event on the event bus. It registers on the bus in onCreateView and
 * unregisters in onDestroy, so it relays only while it exists.
 */
package com.callario.lib_component.activity.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseFragment;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * 引导启动页：显示应用自带的启动图，收到跳转事件（12001）后发出启动页结束（3003），首页据此淡出并检测更新
 */
@Route(path = "/guide/splash_fragment")
public class GuideSplashFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration has to happen before the finish event is posted, or the splash-over event
        // is never sent.
        EventBusUtils.register(this);
        ImageView iv = new ImageView(getContext());
        iv.setBackgroundResource(ImageLoaderManager.getAppDrawbleId(getContext(), "splahs_layer"));
        return iv;
    }

    @Subscribe
    public void onReceiveEvent(EventMessage eventMessage) {
        // Any other event code is ignored.
        if (eventMessage.getCode() == EventCode.SPLASH_FINISH) {
            EventBusUtils.post(new EventMessage(EventCode.EVENT_SPLASH_OVER));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
