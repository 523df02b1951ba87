/*
 * Builds an upgrade dialog in its constructor from a UserBaseInfo, showing the level icon, the
 * name after a fixed congratulation prefix, and the subtitle; the close view dismisses it.
 */
package com.dorverel.lib_mine.equity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;

/**
 * 升级成功弹框：新等级的图标、名称、说明
 */
public class EqutiyDialog extends Dialog {

    public EqutiyDialog(Context context, int themeResId, EquityInfoBean.UserBaseInfo userBaseInfo) {
        // The layout is set and filled here, so a caller only needs to call show(); userBaseInfo
        // must not be null.
        super(context, themeResId);
        setContentView(R.layout.equity_dialog_layout);
        ImageLoaderManager.getInstance().displayImageForCircleAll(findViewById(R.id.equity_dialog_icon), userBaseInfo.getIcon(), 0);
        ((TextView) findViewById(R.id.equity_dialog_name)).setText("恭喜升级为" + userBaseInfo.getName());
        ((TextView) findViewById(R.id.equity_dialog_sub_title)).setText(userBaseInfo.getSub_title());
        findViewById(R.id.equity_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
