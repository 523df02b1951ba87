package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/**
 * Stand-in for ARouter's IProvider: a service reached by route path. Navigation creates it and
 * calls init before returning it.
 */
public interface IProvider {
    void init(Context context);
}
