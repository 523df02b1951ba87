package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Stand-in for ARouter's NavCallback: a NavigationCallback whose onLost does nothing unless
 * overridden.
 */
public abstract class NavCallback implements NavigationCallback {

    @Override
    public void onLost(Postcard postcard) {
    }
}
