/*
 * Dialog whose only content is a spinning ProgressBar, styled by R.style.dialog; NewBaseFragment
 * creates and toggles it.
 */
package com.dorverel.app.lib_common_ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
    }
}
