package com.callario.lib_component.bean.template;

/**
 * 广告弹层：图片 {"url"} 和跳转，同悬浮按钮
 */
public class AdDialogBean extends SuspendButtonBean {
}
