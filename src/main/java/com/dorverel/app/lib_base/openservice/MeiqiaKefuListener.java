/*
 * Two-outcome callback: success() carries no data, while fail() carries an error message.
 */
package com.dorverel.app.lib_base.openservice;

 public interface MeiqiaKefuListener {
    void success();
    void fail(String errMsg);
}
