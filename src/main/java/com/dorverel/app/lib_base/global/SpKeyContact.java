/*
 * Central string keys shared across modules. Each constant's value is the key text itself, and
 * most values match the constant name exactly; FANS_INFO_HIDE, MINE_PRIVATE_INFO_HIDE and
 * GOODS_ID_SHUANGSHIER use lower-case text instead. Lookups match on the text, so a constant can
 * be renamed freely, but changing its value stops any code or stored entry that used the old text
 * from matching.
 */
package com.dorverel.app.lib_base.global;

public class SpKeyContact {

    public static final String IS_FIRST_SPLASH = "IS_FIRST_SPLASH";

    ///本次启动时间要显示的data
    public static final String APP_DEFAULT_CONFIG_DATA = "APP_DEFAULT_CONFIG_DATA";

    ///临时的app更新data
    public static final String APP_UP_DATA = "APP_UP_DATA";

    //启动时间
    public static final String LOADING_WIDTH = "LOADING_WIDTH";
    /**
     * Read together with LOADING_WIDTH as one width and height pair; the two keys should be
     * written and read together.
     */
    public static final String LOADING_HEIGHT = "LOADING_HEIGHT";

    //是否首次安装，需要存权限引导
    public static final String APP_IS_FIRST = "APP_IS_FIRST";

    //前台刷新插图
    public static final String REFRESH_LOADING = "REFRESH_LOADING";

    //首次升级 保存请求权限
    public static final String APP_HAS_PERMISSION = "APP_HAS_PERMISSION";


    /**
     * This key and the next one form the width and height pair for REFRESH_LOADING, kept apart
     * from the start-up LOADING pair above.
     */
    public static final String REFRESH_LOADING_WIDTH = "REFRESH_LOADING_WIDTH";
    public static final String REFRESH_LOADING_HEIGHT = "REFRESH_LOADING_HEIGHT";

    //首次升級
    public static final String APP_UP_FIRST = "APP_UP_FIRST";

    //存储本地的文件名,或者下载中
    public static final String DOWN_LOADING = "DOWN_LOADING";

    //首次运行定位需要存储在本地的
    public static final String O2O_HEARD_LOCAL = "O2O_HEARD_LOCAL";
    /**
     * This key is a sibling of O2O_HEARD_LOCAL, so each of the two sections keeps its own entry
     * under a separate key.
     */
    public static final String WAIMAI_HEARD_LOCAL = "WAIMAI_HEARD_LOCAL";

    //这边应该保存本地的图片
    public static final String SPLASH = "SPLASH";

    //引导页标识
    public static final String GUIDE_FIRST = "GUIDE_FIRST";
    /**
     * The GUIDE_FIRST, GUIDE_SECOND and GUIDE_THIRD keys are separate, so each guide step has its
     * own flag.
     */
    public static final String GUIDE_SECOND = "GUIDE_SECOND";
    public static final String GUIDE_THIRD = "GUIDE_THIRD";

    //用户头像
    public static final String USER_AVATAR = "USER_AVATAR";


    //404
    public static final String IMAGE_404 = "IMAGE_404";
    /**
     * Each image key in this block has a matching _HINT key, and some also have a _BUT key, so a
     * new state needs its own set of keys.
     */
    public static final String IMAGE_404_HINT = "IMAGE_404_HINT";
    //500
    public static final String IMAGE_500 = "IMAGE_500";
    public static final String IMAGE_500_HINT = "IMAGE_500_HINT";
    //500按钮
    public static final String IMAGE_500_BUT = "IMAGE_500_BUT";
    //无网下图标
    public static final String IMAGE_NO_INTER = "IMAGE_NO_INTER";
    public static final String IMAGE_NO_INTER_HINT = "IMAGE_NO_INTER_HINT";
    //无网下按钮
    public static final String IMAGE_NO_INTER_BUT = "IMAGE_NO_INTER_BUT";
    //无数据图标
    public static final String IMAGE_NO_DATA = "IMAGE_NO_DATA";
    public static final String IMAGE_NO_DATA_HINT = "IMAGE_NO_DATA_HINT";
    //无权限图标
    public static final String IMAGE_NO_PROMISSION = "IMAGE_NO_PROMISSION";
    public static final String IMAGE_NO_PROMISSION_HINT = "IMAGE_NO_PROMISSION_HINT";
    //未登录图标
    public static final String IMAGE_NO_LOGIN = "IMAGE_NO_LOGIN";
    public static final String IMAGE_NO_LOGIN_HINT = "IMAGE_NO_LOGIN_HINT";
    public static final String IMAGE_NO_LOGIN_BUT = "IMAGE_NO_LOGIN_BUT";


    //头部背景图
    public static final String PLACE_BANNER = "PLACE_BANNER";
    /**
     * The suffixes 16_9, 4_3 and 1_1 name aspect ratios, giving one key for each ratio.
     */
    public static final String PLACE_16_9 = "PLACE_16_9";
    public static final String PLACE_4_3 = "PLACE_4_3";
    public static final String PLACE_1_1 = "PLACE_1_1";

    //加密的hash code
    public static final String BASE64_SALT = "YOUR_BASE64_SALT";

    //用户是否隐藏粉丝信息
    public static final String FANS_INFO_HIDE = "fans_info_hide";

    //=========================================================余额提现==================================================================================
    public static final String BALANCE_REFIL = "BALANCE_REFIL";
    /**
     * BALANCE_TAKE sits beside BALANCE_REFIL under the balance heading, with one key for each
     * direction.
     */
    public static final String BALANCE_TAKE = "BALANCE_TAKE";

    /**
     * This is a storage key with lower-case text, separate from
     * EventCode.EVENT_MINE_PRIVATE_INFO_HIDE (40014), which is an event code.
     */
    public static final String MINE_PRIVATE_INFO_HIDE = "mine_private_info_hide";

    //========================================================拉新玩法玩法购买的商品的id======================================
    public static final String GOODS_ID_SHUANGSHIER = "goods_id_shuangshier";
}
