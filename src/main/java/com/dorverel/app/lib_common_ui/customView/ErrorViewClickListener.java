/*
 * Callback run by NewBaseFragment's error overlay after the overlay hides itself.
 */
package com.dorverel.app.lib_common_ui.customView;

/**
 * 错误页“重新加载”点击
 */
public interface ErrorViewClickListener {
    void refreshClick();
}
