/*
 * taobaoAuth and pddAuth differ only in the dialog title they pass to showAuthDialog.
 * showAuthDialog builds a CommonDialog with the server's content, a cancel button and an authorize
 * button. init or setContext must run before either call, because the dialog and the browser
 * intent both use the stored context. On confirm the URL opens with ACTION_VIEW and then the
 * listener's confirm runs; on cancel only the listener's cancel runs.
 */
package com.dorverel.taoke.openservice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.openservice.TaokeOpenService;
import com.dorverel.app.lib_base.openservice.gloableinterface.AuthDialogButClickLister;
import com.dorverel.app.lib_common_ui.R;
import com.dorverel.app.lib_common_ui.dialog.CommonDialog;

/**
 * 淘宝、拼多多授权：对话框显示服务器的提示，去授权打开授权地址
 */
@Route(path = "/taoke/openservice")
public class TaokeOpenServiceImp implements TaokeOpenService {
    /**
     * The last init or setContext call sets the value, and every dialog shown afterwards uses it;
     * it must be non-null before any auth call.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void taobaoAuth(String oauthUrl, String content, AuthDialogButClickLister authDialogButClickLister) {
        showAuthDialog("淘宝授权", oauthUrl, content, authDialogButClickLister);
    }

    @Override
    public void pddAuth(String oauthUrl, String content, AuthDialogButClickLister authDialogButClickLister) {
        showAuthDialog("拼多多授权", oauthUrl, content, authDialogButClickLister);
    }

    private void showAuthDialog(String title, final String oauthUrl, String content, final AuthDialogButClickLister authDialogButClickLister) {
        CommonDialog dialog = new CommonDialog(context, R.style.dialog, content, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    // Uri.parse does not validate the URL; if no activity can handle it,
                    // startActivity throws and the listener callbacks below are skipped.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(oauthUrl)));
                }
                // The listener is optional: when it is null the dialog only dismisses and, on
                // confirm, opens the URL.
                if (authDialogButClickLister != null) {
                    if (confirm) {
                        authDialogButClickLister.confirm();
                    } else {
                        authDialogButClickLister.cancel();
                    }
                }
            }
        });
        dialog.setTitle(title).setNegativeButton("取消");
        dialog.setPositiveButton("去授权", "#FF0250");
        dialog.show();
    }
}
