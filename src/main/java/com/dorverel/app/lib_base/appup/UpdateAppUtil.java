/*
 * Decides whether to show an update dialog and shows it. A non-forced prompt first checks the time
 * of the last prompt, kept in shared preferences, and saves the new time when it goes ahead. A
 * forced prompt skips that check. getInstance must supply a usable context before updateApp runs.
 */
package com.dorverel.app.lib_base.appup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorverel.app.lib_base.appup.bean.AppUpBean;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;

/**
 * 版本更新提示：显示新版本号和更新说明，确定后打开下载地址。
 * 强制更新（isUpdate 为1）的提示不能关闭；非强制更新按 updateRate（天）间隔提示，0 为每次都提示。
 */
public class UpdateAppUtil {
    /**
     * One day in milliseconds, 86,400,000. Because it is a long, updateRate * DAY is computed in
     * long arithmetic and cannot overflow an int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static UpdateAppUtil updateAppUtil;
    private Context context;

    public static UpdateAppUtil getInstance(Context context) {
        if (updateAppUtil == null) {
            updateAppUtil = new UpdateAppUtil();
        }
        updateAppUtil.context = context;
        return updateAppUtil;
    }

    public void updateApp(int isUpdate, int updateRate, final AppUpBean.DataDTO data) {
        final boolean force = isUpdate == 1;
        if (!force) {
            long last = (long) SharedPreferencesUtils.get(context, "APP_UP_TIME", 0L);
            // Example: with updateRate 3 and a prompt shown 2 days ago, 2 days is less than 3
            // days, so nothing is shown. With updateRate 0 the check always passes.
            if (updateRate > 0 && System.currentTimeMillis() - last < updateRate * DAY) {
                return;
            }
            SharedPreferencesUtils.put(context, "APP_UP_TIME", System.currentTimeMillis());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 V" + data.getVersion())
                .setMessage(data.getContent())
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        // The positive listener is attached after show because getButton returns null before that.
        // A listener attached this way also keeps the button from closing the dialog on its own.
        final AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 强制更新时提示一直保留
                if (!force) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
