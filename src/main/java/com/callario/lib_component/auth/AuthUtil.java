/*
 * Static helpers that ask the backend, through BaseServiceImp, for the account's authorization
 * record from getTaobaoAuthInfo or getPddAuthInfo. Results arrive later through an OnLoadListener.
 * The two "AuthState" methods act on the record: when isoauth is 0, they fetch the
 * TaokeOpenService registered at "/taoke/openservice" through ARouter and pass it the oauth URL,
 * content and the caller's dialog listener. The two "State" methods only report isoauth to an
 * IsAuthStateLisener. Each call builds its own BaseServiceImp, and no state is kept between calls.
 */
package com.callario.lib_component.auth;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorverel.app.lib_base.openservice.IsAuthStateLisener;
import com.dorverel.app.lib_base.openservice.TaokeOpenService;
import com.dorverel.app.lib_base.openservice.gloableinterface.AuthDialogButClickLister;
import com.dorverel.app.lib_base.util.LogUtils;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.app.lib_network.basebean.AuthorizationBean;
import com.google.gson.Gson;

public class AuthUtil {
    private static final String TAG = "AuthUtil";

    /**
     * 调起淘宝授权
     */
    public static void getTaobaoAuthState(Context context, AuthDialogButClickLister authDialogButClickLister){
        // Every call builds a fresh service around the caller's context, so nothing is cached
        // between requests.
        BaseServiceImp serviceImp = new BaseServiceImp(context);
        serviceImp.getTaobaoAuthInfo(new OnLoadListener<AuthorizationBean>() {

            @Override
            public void success(AuthorizationBean result) {
                //获取淘宝授权情况
                AuthorizationBean.DataDTO data = result.getData();
                // A null data block ends the callback quietly: no dialog is shown and the click
                // listener is never called.
                if(data != null){
                    int isoauth = data.getIsoauth();
                    // Only 0 opens the authorization dialog; any other isoauth value is treated as
                    // nothing to do.
                    if(isoauth == 0){//0未授权
                        //调起淘宝授权
                        TaokeOpenService openService = (TaokeOpenService) ARouter.getInstance().build("/taoke/openservice").navigation();
                        // The routed service is given the context before taobaoAuth is called on
                        // it.
                        openService.setContext(context);
                        openService.taobaoAuth(data.getOauthurl(),data.getContent(),authDialogButClickLister);
                    }
                }
            }

            // A failed request is ignored, so authDialogButClickLister hears nothing in that case.
            @Override
            public void fail(Object result) {

            }
        });
    }

    /**
     * 调起拼多多授权
     */
    public static void getPddAuthState(Context context, AuthDialogButClickLister authDialogButClickLister){
        LogUtils.d("AuthUtil getPddAuthState");
        BaseServiceImp serviceImp = new BaseServiceImp(context);
        serviceImp.getPddAuthInfo(new OnLoadListener<AuthorizationBean>() {
            @Override
            public void success(AuthorizationBean result) {
                AuthorizationBean.DataDTO data = result.getData();
                // Gson prints null data as the text "null", so this log line also shows the empty
                // case.
                LogUtils.d("AuthUtil"+ new Gson().toJson(data));
                if(data != null){
                    int isoauth = data.getIsoauth();
                    if(isoauth == 0){//0未授权
                        //调起拼多多授权
                        TaokeOpenService openService = (TaokeOpenService) ARouter.getInstance().build("/taoke/openservice").navigation();
                        openService.setContext(context);
                        openService.pddAuth(data.getOauthurl(),data.getContent(),authDialogButClickLister);
                    }
                }
            }

            @Override
            public void fail(Object result) {
                LogUtils.d("AuthUtil fail :"+ new Gson().toJson(result));
            }
        });
    }

    /**
     * 获取淘宝授权情况
     */
    public static void getTaobaoState(Context context, IsAuthStateLisener isAuthStateLisener){
        BaseServiceImp serviceImp = new BaseServiceImp(context);
        serviceImp.getTaobaoAuthInfo(new OnLoadListener<AuthorizationBean>() {

            @Override
            public void success(AuthorizationBean result) {
                //获取淘宝授权情况
                AuthorizationBean.DataDTO data = result.getData();
                // When data is null the listener is not called at all, unlike fail, which reports
                // 0, so a caller cannot count on a callback.
                if(data != null){
                    int isoauth = data.getIsoauth();
                    // The listener may be null, in which case the result is fetched and then
                    // dropped.
                    if(isAuthStateLisener != null){
                        isAuthStateLisener.authValue(isoauth);
                    }
                }
            }

            @Override
            public void fail(Object result) {
                // A failed request is reported as 0, the same value as "not authorized".
                if(isAuthStateLisener != null){
                    isAuthStateLisener.authValue(0);
                }
            }
        });
    }

    /**
     * 获取拼多多授权情况
     */
    public static void getPddState(Context context,IsAuthStateLisener isAuthStateLisener){
        BaseServiceImp serviceImp = new BaseServiceImp(context);
        serviceImp.getPddAuthInfo(new OnLoadListener<AuthorizationBean>() {
            @Override
            public void success(AuthorizationBean result) {
                AuthorizationBean.DataDTO data = result.getData();
                if(data != null){
                    // Logged only when data is present; a null data block skips both the log and
                    // the listener.
                    LogUtils.d("AuthUtil : getPddState "+new Gson().toJson(data));
                    int isoauth = data.getIsoauth();
                    if(isAuthStateLisener != null){
                        isAuthStateLisener.authValue(isoauth);
                    }
                }
            }

            @Override
            public void fail(Object result) {
                // Failure maps to 0 here too, matching getTaobaoState.
                if(isAuthStateLisener != null){
                    isAuthStateLisener.authValue(0);
                }
            }
        });

    }
}
