/*
 * Two-callback listener that an authorization dialog reports its button presses to.
 */
package com.dorverel.app.lib_base.openservice.gloableinterface;

/**
 * 授权对话框的按钮点击：去授权、取消
 */
public interface AuthDialogButClickLister {
    void confirm();

    void cancel();
}
