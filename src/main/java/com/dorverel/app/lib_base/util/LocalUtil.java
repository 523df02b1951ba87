/*
 * Wraps one AMap location client shared across the app. The first startLoal call sets the privacy
 * flags and builds a high-accuracy client with address lookup; later calls only restart it, and
 * stopLocation pauses it. Fixes with error code 0 go to whichever listener is set at that moment.
 * Other fixes, and fixes that arrive while no listener is set, are only logged.
 */
package com.dorverel.app.lib_base.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：startLoal 开始定位，定位成功回调 LocalChangeListener，stopLocation 停止
 */
public class LocalUtil {
    private static LocalUtil localUtil;
    private AMapLocationClient locationClient;
    private LocalChangeListener localChangeListener;

    public interface LocalChangeListener {
        void localChange(AMapLocation aMapLocation);
    }

    public static LocalUtil getInstance() {
        if (localUtil == null) {
            synchronized (LocalUtil.class) {
                if (localUtil == null) {
                    localUtil = new LocalUtil();
                }
            }
        }
        return localUtil;
    }

    /**
     * If construction throws, the client stays null, so the next call runs the whole setup again.
     */
    public void startLoal(Context context) {
        if (locationClient == null) {
            // 高德SDK要求创建客户端前告知隐私政策已展示并同意
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            try {
                // Uses the application context so the long-lived client does not hold a reference
                // to the caller's activity.
                locationClient = new AMapLocationClient(context.getApplicationContext());
            } catch (Exception e) {
                LogUtils.e("定位初始化失败: " + e.getMessage());
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Address lookup fills the address fields of each AMapLocation passed to the listener.
            option.setNeedAddress(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && localChangeListener != null) {
                        localChangeListener.localChange(aMapLocation);
                    } else if (aMapLocation != null) {
                        LogUtils.e("定位失败: " + aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo());
                    }
                }
            });
        }
        // Runs on every successful call, even when the client already existed, so calling again
        // after stopLocation resumes updates.
        locationClient.startLocation();
    }

    /**
     * The listener is read on each callback, so replacing it redirects later fixes without
     * restarting the client.
     */
    public void setLocalChangeListener(LocalChangeListener localChangeListener) {
        this.localChangeListener = localChangeListener;
    }

    /**
     * Only pauses updates; the client is kept for reuse and nothing here destroys it.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
