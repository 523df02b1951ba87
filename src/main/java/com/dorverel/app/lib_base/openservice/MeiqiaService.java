/*
 * Extends ARouter's IProvider so that start(Context) can be reached as a routed service.
 */
package com.dorverel.app.lib_base.openservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MeiqiaService extends IProvider {
    void start(Context context);
}
