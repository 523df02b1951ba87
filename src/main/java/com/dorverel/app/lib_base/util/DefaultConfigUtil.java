/*
 * Holds one lazily created instance that parses a default-configuration JSON into a
 * DefaultConfigBean and hands out its sections. init must run before the accessors; until then
 * getDefaultConfigBeanDataDTO returns null, and the section and label getters that check for it
 * return null too. getProgramName, getProgramLogo and getServiceMobileNo dereference the data
 * directly, so they need a loaded data section. The two drawable getters read image keys from
 * shared preferences instead of the parsed bean.
 */
package com.dorverel.app.lib_base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dorverel.app.lib_base.R;
import com.dorverel.app.lib_base.bean.DefaultConfigBean;
import com.google.gson.Gson;

public class DefaultConfigUtil {
    private static DefaultConfigUtil defaultConfigUtil;
    private DefaultConfigBean defaultConfigBean;

    private DefaultConfigUtil() {
    }

    /**
     * Creates the instance on first use inside a lock on the class; the second check inside the
     * lock stops two racing callers from each creating one.
     */
    public static DefaultConfigUtil getDefaultConfigUtil() {
        if (defaultConfigUtil == null) {
            synchronized (DefaultConfigUtil.class) {
                if (defaultConfigUtil == null) {
                    defaultConfigUtil = new DefaultConfigUtil();
                }
            }
        }

        return defaultConfigUtil;
    }


    /**
     * Replaces the whole parsed bean on each call. Gson throws JsonSyntaxException for malformed
     * JSON, and a null input leaves a null bean.
     */
    public void init(String defaultConfigJson) {
        defaultConfigBean = new Gson().fromJson(defaultConfigJson, DefaultConfigBean.class);
    }

    public DefaultConfigBean getDefaultConfigBean() {
        return defaultConfigBean;
    }

    /**
     * Null gate that the getters below call before reading a section.
     */
    public DefaultConfigBean.DataDTO getDefaultConfigBeanDataDTO() {
        if (defaultConfigBean != null) {
            return defaultConfigBean.getData();
        }

        return null;
    }

    /**
     * No null check here: it requires init to have loaded a bean with a non-null data section.
     */
    public String getProgramName() {
        return getDefaultConfigBeanDataDTO().getPlatform_project_name();
    }

    public String getProgramLogo() {
        return getDefaultConfigBeanDataDTO().getPlatform_project_logo();
    }

    public String getServiceMobileNo() {
        return getDefaultConfigBeanDataDTO().getPlatform_tel();
    }

    /**
     * Calls getDefaultConfigBeanDataDTO twice, once for the null check and once to read the
     * section; it returns null when nothing is loaded.
     */
    public DefaultConfigBean.DataDTO.ScreenAdvDTO getScreenAdvDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getScreen_adv();
    }

    public DefaultConfigBean.DataDTO.AdvDTO getAdvDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getAdv();
    }

    public DefaultConfigBean.DataDTO.LoadingDTO getLoadingDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getLoading();
    }

    public DefaultConfigBean.DataDTO.PullRefreshDTO getPullRefreshDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getPull_refresh();
    }
 public DefaultConfigBean.DataDTO.PullUpLoadingDTO getPullUpLoadingDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getPull_up_loading();
    }
  public DefaultConfigBean.DataDTO.EmptyListDTO getEmptyListDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getEmpty_list();
    }
  public DefaultConfigBean.DataDTO.PageNotFoundDTO getPageNotFoundDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getPage_not_found();
    }
   public DefaultConfigBean.DataDTO.NetworkFailedDTO getNetworkFailedDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getNetwork_failed();
    }
    public DefaultConfigBean.DataDTO.ServerErrorDTO getServerErrorDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getServer_error();
    }
    public DefaultConfigBean.DataDTO.ForbiddenDTO getForbiddenDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getForbidden();
    }
    public DefaultConfigBean.DataDTO.NoLoginPromptDTO getNoLoginPromptDTO() {
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getNo_login_prompt();
    }


    /**
     * Two-step lookup: the value stored under "USER_AVATAR" is itself used as a preference key,
     * and the string found there goes to ImageSaveUtil.getImageDrawable. If that chain throws, the
     * bundled default avatar drawable is returned; a result returned without an exception is
     * passed back as it is.
     */
    public Drawable getDefUserLogo(Context context){
        Drawable myDrawable=null;
        try{
            return ImageSaveUtil.getImageDrawable(String.valueOf(SharedPreferencesUtils.get(context,String.valueOf(SharedPreferencesUtils.get(context, "USER_AVATAR",""))   , "")));
        }catch (Exception e){
            myDrawable =context.getResources().getDrawable(R.drawable.ic_local_user_arraver);
        }
        return myDrawable;
    }

    /**
     * Same two-step lookup through the "SPLASH" key, but with no bundled fallback: an exception
     * gives null.
     */
    public Drawable getSplashIma(Context context){
        Drawable myDrawable=null;
        try{
            return ImageSaveUtil.getImageDrawable( String.valueOf(SharedPreferencesUtils.get(context, String.valueOf(SharedPreferencesUtils.get(context, "SPLASH","")), "")));
        }catch (Exception e){

        }
        return myDrawable;
    }

    /**
     * Returns the integral section, or null when no data is loaded.
     */
    public DefaultConfigBean.DataDTO.IntegralBean getIntegralBean(){
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getIntegral();
    }
    /**
     * Label and setting strings come straight from the data section; like the section getters,
     * these return null when nothing is loaded.
     */
    public String getgetCommissionName(){
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getCommission_name();
    }
    public String getgetBalanceName(){
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getBalance_name();
    }
    public String getgetCommissionNameTip(){
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getCommission_exchange_balance_tips();
    }
    /**
     * Returns the stored balance_exchange string unchanged, with no parsing.
     */
    public String getBalanceTransferSet(){
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getBalance_exchange();
    }
    public String getCommissionTransferSet(){
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getCommission_exchange();
    }
    public String getBalanceToCommisin(){
        return getDefaultConfigBeanDataDTO() == null?null:getDefaultConfigBeanDataDTO().getCommission_balance_exchange();
    }



}
