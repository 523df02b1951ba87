/*
 * Serves router path /meiqia/outkefu: init does nothing, and start opens a chat through MeiqiaUtil
 * with no listener.
 */
package com.dorverel.lib_meiqiakeuf;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.openservice.MeiqiaService;

@Route(path = "/meiqia/outkefu")
public class MeiqiaOutServiceImp implements MeiqiaService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void start(Context context) {
        MeiqiaUtil.getInstance().startChat(context, null);
    }
}
