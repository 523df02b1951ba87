/*
 * Integer codes carried by EventMessage through EventBusUtils.post, which receivers compare by
 * value to tell messages apart. RouterManger, for example, posts EVENT_SELECT_HOME_TAB (3002) with
 * an empty string payload before it navigates to "/home/index". Codes are grouped loosely by
 * thousands: 1xxx for goods, cart and orders, 2xxx for login and push tags, 3xxx for home tabs and
 * search, 4xxx and 400xx for the personal centre, 5xxx for banners and purchases, 8xxx for the web
 * page, and 10xxx to 12xxx for favourites, transfers and main tabs. The values listed here are all
 * distinct from one another. Because they are static final ints, Java inlines them into callers at
 * compile time, so changing a value needs every module that uses it to be recompiled.
 */
package com.dorverel.app.lib_base.eventbus;

/**
 * Fragment之间传递消息
 */

public class EventCode {

    /**
     * A new code must use a number not already listed here; 5000 sits beside the 5100–5102 and
     * 5501–5504 groups, so values in that band must be checked against both.
     */
    public static final int NO_PAGE = 5000;
    /**
     * 登录退出通知
     */
    public static final int ENENT_LOGIN_EXIT = 2003;
    /**
     * 登录成功
     */
    public static final int ENENT_LOGIN_SUCCESS = 2002;

    //友盟推送相关
    public static final int EVENT_UPDATE_PUSH_TAG = 2005; //添加推送标签
    /**
     * This code pairs with 2005, and the block from 2000 to 2006 is shared with the login codes
     * below; 2007 is the next unused value in that block.
     */
    public static final int EVENT_DELETE_PUSH_TAG = 2006; //删除推送标签

    /**
     * 签名后根据userId与signId 获取临时Sid中的areacode
     */
    public static final int EVENT_LOGIN_OBTAIN_AREA_CODE = 2000;
    /**
     * 验证微信授权码
     */
    public static final int EVENT_LOGIN_VERIFICATION_WECHAT_AUTH_CODE = 2001;
    /**
     * 重新获取sid
     */
    public static final int EVENT_LOGIN_AGAIN_OBTAIN_SID = 2004;
//======================================================商品列表=====================================================================
    /**
     * 搜索关键字
     */
    public static final int EVENT_SEARCH_KEY_WORD = 1000;
    /**
     * 添加搜索关键字
     */
    public static final int EVENT_ADD_GOODS_KEY_WORD = 1001;
    //======================================================购物车=====================================================================
    /**
     * 购物车列表总价格修改
     */
    public static final int EVENT_SHOPPING_CART_UPDATE_MONEY = 1002;
    /**
     * 更新购物车数量
     */
    public static final int EVENT_UPDATE_SHOPPING_CART_NUM = 1003;
    /**
     * 刷新购物车列表
     */
    public static final int EVENT_FRESH_SHOPPING_CART_LIST = 1008;

    //======================================================购物车=====================================================================
    /**
     * 优惠券选中
     */
    public static final int EVENT_COUPON_SELECTED = 10000;
    /**
     * 添加或取消收藏成功
     */
    public static final int EVENT_ADD_CANCEL_COLLECTION_SUCCESS = 1010;
    /**
     * 添加关注失败
     */
    public static final int EVENT_ADD_CANCEL_COLLECTION_FAIL = 1011;

    /**
     * 商品详情添加购物车或者立即购买
     */
    public static final int EVENT_ADD_GOOD_FORM_DETAIL = 1013;
    /**
     * 关闭商品列表界面
     */
    public static final int EVENT_FINISH_GOODS_LIST_ACTIVITY = 1004;
    /**
     * 关闭订单确认界面
     */
    public static final int EVENT_CLOSE_FILL_IN_ORDER_ACTIVITY = 1020;
    /**
     * 收货地址关键字搜索
     */
    public static final int EVENT_SELECT_ADDRESS_KEY_WORD = 1005;
    /**
     * 更新收货地址列表
     */
    public static final int EVENT_UPDATE_SHIPPING_ADDRESS_LIST = 1006;
    /**
     * 刷新订单填写地址
     */
    public static final int EVENT_FRESH_FILL_IN_ORDER_ADDRESS = 1007;
    /**
     * 定位地址信息
     */
    public static final int EVENT_LOCATION_ADDRESS_INFO = 1009;
    /**
     * 刷新维权申请列表
     */
    public static final int EVENT_UPDATE_APPLY_PROTECT_LIST = 1018;
    /**
     * 通知订单详情评论成功
     */
    public static final int EVENT_UPDATE_ORDER_DETAIL_COMMENT_INFO = 1019;

    /**
     * 通知订单详情评论成功
     */
    public static final int EVENT_UPDATE_ORDER_DETAIL_COMMENT_CENTER = 1024;
    /**
     * 通知订单维权成功刷新
     */
    public static final int ORDER_UPDATE_PROTECT_DETAIL = 1023;
    /**
     * 我关注的店铺 选中
     */
    public static final int STORE_FOCUS_CHANG_FOCUS = 1022;
    /**
     * 我关注的店铺 置顶
     */
    public static final int STORE_FOCUS_CHANG_TOP = 1021;

    /**
     * 选择首页的tab
     */
    public static final int EVENT_SELECT_HOME_TAB = 3002;

    /**
     * 选中个人中心tab
     */
    public static final int EVENT_SELECT_HOME_TAB_MINE = 3005;

    /**
     * 购物车tab
     */
    public static final int EVENT_SELECT_SHOPPING_CART_TAB = 3001;
    /**
     * 开屏广告显示完毕
     */
    public static final int EVENT_SPLASH_OVER = 3003;
    /**
     * app更新
     */
    public static final int EVENT_MY_APP_UPDATE = 3004;
    /**
     * 页面创建完成
     */
    public static final int EVENT_VIEW_CREATED = 3006;
    /***
     * 首页3dbanner
     */
    public static final int EVENT_HOME_3D_IAMGE = 5100;

    /**
     * 首页tab发生变化
     */
    public static final int EVENT_TAB_HOME_CLICK = 5102;

    /**
     * 美拍3dbanner
     */
    public static final int EVENT_AUTO_3D_IAMGE = 5101;

    /**
     * 修改昵称
     */
    public static final int EVENT_CHANGE_NICK = 4000;
    /**
     * 修改微信号
     */
    public static final int EVENT_CHANGE_WECHAT = 4001;
    /**
     * 我的邀请页面banner切换
     */
    public static final int EVENT_MINE_INVITAION_BANNER_CHANGED = 4002;
    /**
     * 实名认证
     */
    public static final int EVENT_CHANGE_REAL_NAME = 4003;
    /**
     * 绑定阿里支付宝
     */
    public static final int EVENT_BAND_ALIPAY = 4004;
    /**
     * 登录密码修改
     */
    public static final int EVENT_CHANGE_LOGIN_PSD = 4005;
    /**
     * 交易密码修改
     */
    public static final int EVENT_CHANGE_TRAD_PSD = 4006;
    /**
     * 绑定微信号
     */
    public static final int EVENT_BAND_WX_CHAT = 4007;
    /**
     * 更换绑定手机号
     */
    public static final int EVENT_CHANGE_MOBILE = 4008;
    /**
     * 个人中心数据更新
     */
    public static final int EVENT_CENTER_INDEX = 40009;
    /**
     * 个人中心数据需更新
     */
    public static final int EVENT_CENTER_UPDATE = 40010;
    /**
     * 账号删除
     */
    public static final int EVENT_ACCOUNT_DELETE = 40011;

/**
 *省钱主页 定位选中时间点
 */
public static final int BACK_MONEY_DATAE_SELECT=40012;


    /**
     * 省钱账户上方按钮数据更新
     */
    public static final int EVENT_UPDATE_BUTTONGROUNP_DATA = 40013;
    /**
     * 我的页面下信息隐藏
     */
    public static final int EVENT_MINE_PRIVATE_INFO_HIDE = 40014;


    /***
     * 淘宝商品购买
     */
    public static final int EVENT_TAOBAO_BUY = 5501;
    /**
     * 京东商品购买
     */
    public static final int EVENT_JD_BUY = 5502;
    /**
     * 拼多多商品购买
     */
    public static final int EVENT_PDD_BUY = 5503;
    /**
     * 唯品会商品购买
     */
    public static final int EVENT_WPH_BUY = 5504;

    /**
     * 会员续费
     */
    public static final int EVENT_BALANCE_REFILL = 6000;
    /**
     * 跳转微信充值
     */
    public static final int EVENT_H5_WX_PAY = 6001;

    /**
     * 邀请页面不返回
     */
    public static final int EVENT_INVITATION_NO_BACK = 7000;

    /**
     * 收藏成功<1012>
     */
    public static final int EVENT_TOP_COLLECTION_SUCCESS = 1012;

//============================================================圈子首页=======================================================================

    /**
     * 收藏失败<10013>
     */
    public static final int EVENT_TOP_COLLECTION_FAIL = 10013;

    /**
     * 足迹父级选择框监听<10017>
     */
    public static final int EVENT_FOOT_PARENT_CHECKBOX_LISTENER = 10017;


    /**
     * 删除我的足迹成功<10014>
     */
    public static final int EVENT_ADD_DELETE_FOOT_SUCCESS = 10014;

    /**
     * 删除我的足迹失败<10015>
     */
    public static final int EVENT_ADD_DELETE_FOOT_FAIL = 10015;

    /**
     * 设置监听<10016>
     */
    public static final int EVENT_FOOT_CHECKBOX_LISTENER = 10016;




//======================================surfaceView 放大缩小==============================
    public static final int HOME_3D_BG_HEIGHT = 3009;

    //======================================历史搜索 删除一条数据（在删除一条数据之后，为了防止网络过慢，刷新的是本地数据，那么需要监控刷新本地数据的时候，只能那么监听刷新门店的时候）==============================
    /***
     * 历史搜索  删除一条数据（在删除一条数据之后，为了防止网络过慢，刷新的是本地数据，那么需要监控刷新本地数据的时候，只能那么监听刷新门店的时候）
     */
    public static final int SEARCH_HISTORY_ITEM = 3007;

    /**
     * 关闭搜索界面<3008>
     */
    public static final int SEARCH_RESULT_CLOSE = 3008;

    //=================================================WebView=========================================================

    /**
     * 底部导航的改变,控制WebActivity <8000>
     */
    public static final int WEB_CLOSE_STATU_BAT = 8000;

    /**
     * 关闭web界面<8002>
     */
    public static final int WEB_CLOSE_WEB = 8002;

    /**
     * 显示状态栏<8001>
     */
    public static final int WEB_STATUS_BAR = 8001;

    /**
     * webView Toast 提示文字<8003>
     */
    public static final int WEB_TOAST = 8003;

    /***
     * 加载中....<8004>
     */
    public static final int WEB_LOADING = 8004;

    /**
     * 关闭loading<8005>
     */
    public static final int WEB_LOADING_CLOSE = 8005;


    /**
     * 显示错误面板<8006>
     */
    public static final int WEB_ERROR_CODE = 8006;

    /**
     * 下载资源app刷新webView<8007>
     */
    public static final int WEB_REFRESH_URL =8007;

    //=================================================原生跳转底部tab变化<12002>=========================================================

    /***
     *MainActivity tab 变化 <12002>
     */
    public static final int MAIN_TAB_CHANGE = 12002;

    /***
     *SplashActivity 发出跳转事件,MainActivity接收 <12001>
     */
    public static final int SPLASH_FINISH = 12001;

    //======================================================支付转账=================================================
    /**
     *O2O 删除清除关注的商铺品类 <11000>
     */
    public static final int O2O_FOCUS_CACLE = 11000;

    /**
     *转账成功 <11002>
     */
    public static final int TRANSFER_SUCCESS = 11002;

    //======================================================支付转账=================================================
    /**
     *切换城市 <11001>
     */
    public static final int O2O_CHANGE_CITY = 11001;

    /**
     *CPS订单分类 <9000>
     */
    public static final int CPS_ORDER_CLASSIFY = 9000;
}
