package com.dorverel.app.lib_common_ui.addressselector;

/**
 * 城市列表的点击监听（选择页只持有它）
 */
public interface OnItemClickListener {
}
