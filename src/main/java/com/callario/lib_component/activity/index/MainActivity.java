/*
 * Boots the app: it applies the default config saved on a previous run, fetches a fresh one, then
 * fetches the bottom menu. The home fragment goes into the content area only after both requests
 * have returned, whether or not they succeeded. The requests run one after another, so the menu is
 * requested only once the config call is back. The splash image and menu reach MainFragment
 * through its static fields, which are set before the fragment is shown.
 */
package com.callario.lib_component.activity.index;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callario.lib_component.bean.template.BottomTabBean;
import com.callario.lib_component.model.ComponentService;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.bean.DefaultConfigBean;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.MmkvUtils;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.app.lib_network.OnLoadListener;
import com.google.gson.Gson;

/**
 * 启动页面：加载默认配置和底部菜单（失败时用上次保存的），再显示首页 /main/mainfragment
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时Fragment由系统恢复
        if (savedInstanceState != null) {
            return;
        }
        // The cached Json lets the app run with the last known config if the request below fails.
        String config = (String) SharedPreferencesUtils.get(this, "APP_DEFAULT_CONFIG_DATA", "");
        if (!TextUtils.isEmpty(config)) {
            DefaultConfigUtil.getDefaultConfigUtil().init(config);
        }
        ComponentService.getInstance(this).getDefaultConfig(new OnLoadListener<DefaultConfigBean>() {
            @Override
            public void success(DefaultConfigBean bean) {
                // Stored as Json so the next start can init from it before the network answers. On
                // failure, the cached copy applied above stays in effect.
                String json = new Gson().toJson(bean);
                SharedPreferencesUtils.put(MainActivity.this, "APP_DEFAULT_CONFIG_DATA", json);
                DefaultConfigUtil.getDefaultConfigUtil().init(json);
                loadBottomTab();
            }

            @Override
            public void fail(Object data) {
                loadBottomTab();
            }
        });
    }

    private void loadBottomTab() {
        ComponentService.getInstance(this).getBottomTabConfig(new OnLoadListener<BottomTabBean>() {
            @Override
            public void success(BottomTabBean bean) {
                // On failure, the static field keeps whatever it already held, e.g. null in a
                // fresh process.
                MmkvUtils.getInstance().encode("getBottomTabConfig", bean);
                MainFragment.bottomTabBean = bean;
                showMain();
            }

            @Override
            public void fail(Object data) {
                showMain();
            }
        });
    }

    private void showMain() {
        // Both requests are asynchronous, so the activity may already be closing when they return.
        if (isFinishing()) {
            return;
        }
        // 下载过的启动图，没有时用应用自带的
        Drawable splash = DefaultConfigUtil.getDefaultConfigUtil().getSplashIma(this);
        MainFragment.welcomeImg = splash != null ? splash
                : getResources().getDrawable(ImageLoaderManager.getAppDrawbleId(this, "splahs_layer"));
        // commitAllowingStateLoss lets the replace go through even if the callback arrives after
        // the activity's state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, RouterManger.getFragment("/main/mainfragment", false, ""))
                .commitAllowingStateLoss();
    }
}
