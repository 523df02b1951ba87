/*
 * Callback with a single method that receives an authorization state as an int.
 */
package com.dorverel.app.lib_base.openservice;

/**
 * 授权情况回调，isoauth 0为未授权
 */
public interface IsAuthStateLisener {
    void authValue(int isoauth);
}
