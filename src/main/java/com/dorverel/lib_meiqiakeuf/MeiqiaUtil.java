/*
 * Opens the Meiqia customer-service chat through a lazily created single instance. startChat reads
 * the key from the manifest meta-data and starts the SDK with it. Only after the SDK reports
 * success does it build the client info from stored login data and open MQConversationActivity.
 * The optional listener then learns of success or failure. initMeiqia only starts the SDK and logs
 * the outcome; it opens nothing.
 */
package com.dorverel.lib_meiqiakeuf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorverel.app.lib_base.openservice.MeiqiaKefuListener;
import com.dorverel.app.lib_base.util.AppUtils;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

public class MeiqiaUtil {

    private static MeiqiaUtil meiqiaUtil;

    private MeiqiaUtil(){
    }

    /**
     * The instance is created on the first call; the second null check inside the class lock keeps
     * two racing callers from each creating one.
     */
    public static MeiqiaUtil getInstance(){
        if(meiqiaUtil==null){
            synchronized (MeiqiaUtil.class){
                if(meiqiaUtil==null)meiqiaUtil = new MeiqiaUtil();
            }
        }
        return meiqiaUtil;
    }

    /**
     * 美洽初始化
     */
    public void initMeiqia(Context context){
        // Only logs the outcome; no chat is opened from this path.
        MQConfig.init(context, "Your Appkey", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                Log.e("meiqiasdk=====","initSuccess");
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e("meiqiasdk=====","initFail");
            }
        });
    }

    /**
     * 客服入口：用清单中的 MEIQIAKEY 初始化，成功后带上用户信息打开会话
     * 已登录时传昵称、头像和手机号，未登录时以手机号或 IMEI 作为 name
     * @param context
     */
    public void startChat(Context context, MeiqiaKefuListener meiqiaKefuListener){
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The key comes from the MEIQIAKEY meta-data entry of the application; startup runs
        // asynchronously, and everything after it happens in the callbacks.
        MQConfig.init(context, appInfo.metaData.getString("MEIQIAKEY"), new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                Log.e("meiqiasdk=====chat","initSuccess");
                HashMap<String, String> clientInfo = new HashMap();
                // A missing UID gives the default "", and the string "null" is also treated as
                // logged out, since String.valueOf turns a null reference into "null".
                String uid = String.valueOf(SharedPreferencesUtils.get(context, "UID", ""));
                if(!TextUtils.isEmpty(uid)&&!"null".equals(uid)){
                    clientInfo.put("name",String.valueOf(SharedPreferencesUtils.get(context, "Nickname", "")));
                    clientInfo.put("avatar",String.valueOf(SharedPreferencesUtils.get(context, "Avatar", "")));
                    clientInfo.put("tel",String.valueOf(SharedPreferencesUtils.get(context, "Mobile", "")));
                }else{
                    // With no user id, the name is the phone number from AppUtils, or the IMEI
                    // when that number is empty.
                    String mobile = AppUtils.getUserPhone(context);
                    clientInfo.put("name",TextUtils.isEmpty(mobile)? AppUtils.getIMEI(context):mobile);
                }
                // The same map is passed both to setClientInfo and to updateClientInfo.
                Intent intent = new MQIntentBuilder(context, MQConversationActivity.class)
                        .setClientInfo(clientInfo) // 设置用户信息
                        .updateClientInfo(clientInfo) // 更新用户信息
                        .build();
                context.startActivity(intent);
                // The listener is optional, and success is reported only after the conversation
                // activity has been started.
                if(meiqiaKefuListener!=null)meiqiaKefuListener.success();
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e("meiqiasdk=====chat","initFail");
                // On failure the SDK message is shown in a toast and handed to the listener; no
                // activity is opened.
                ToastUtils.show("聊天初始化失败=="+message);
                if(meiqiaKefuListener!=null)meiqiaKefuListener.fail(message);
            }
        });

    }
}
