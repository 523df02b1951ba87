/*
 * ARouter provider contract for starting authorization flows. setContext supplies the page that
 * shows the dialog, so it should be called first. taobaoAuth or pddAuth then takes the
 * authorization URL, the message text and a button listener.
 */
package com.dorverel.app.lib_base.openservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorverel.app.lib_base.openservice.gloableinterface.AuthDialogButClickLister;

/**
 * 淘客对外服务（路由 /taoke/openservice）：淘宝、拼多多授权
 */
public interface TaokeOpenService extends IProvider {
    /**
     * 显示授权对话框所用的页面
     */
    void setContext(Context context);

    void taobaoAuth(String oauthUrl, String content, AuthDialogButClickLister authDialogButClickLister);

    void pddAuth(String oauthUrl, String content, AuthDialogButClickLister authDialogButClickLister);
}
