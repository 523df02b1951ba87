/*
 * Builds the personal-center page from a server template. initData takes a TemplateObject cached
 * in MMKV, or fetches one through ComponentService. It then sets the page background (initPagebg),
 * creates one goods list view (initListView) and passes each element to CreateViewFactory
 * (creatView), whose callback places it as a list header, a floating view or the list's own data.
 * A scroll listener on that list fades in a compact title bar and shrinks the header views.
 * Event-bus messages rebuild the title-bar buttons, including a privacy toggle stored under
 * "mine_private_info_hide". The goodsListView field is shared by most methods and must be set by
 * initListView before creatView, the scroll setup or initUserView can act.
 */
package com.dorverel.lib_mine.index;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorverel.app.lib_base.activity.BaseActivity;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.ft_login.model.user.User;
import com.dorverel.app.lib_base.ft_login.model.user.UserContent;
import com.dorverel.app.lib_base.ft_login.service.impl.LoginImpl;
import com.dorverel.app.lib_base.greendao.UserInfo;
import com.dorverel.app.lib_base.util.ColorUtil;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.LogUtils;
import com.dorverel.app.lib_base.util.MmkvUtils;
import com.dorverel.app.lib_base.util.ScreenTools;
import com.dorverel.app.lib_base.util.TextUtil;
import com.dorverel.app.lib_common_ui.base.fragment.NewBasePageFragment;
import com.dorverel.app.lib_common_ui.dialog.CommonDialog;
import com.dorverel.app.lib_common_ui.fonttextview.IconFontTextView;
import com.dorverel.app.lib_common_ui.link.LinkManager;
import com.dorverel.app.lib_common_ui.utils.IconImageUtils;
import com.dorverel.app.lib_imageLoader.glideImageView.RoundedCornersTransformation;
import com.dorverel.app.lib_login.manager.UserManager;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callario.lib_component.CreateViewFactory;
import com.callario.lib_component.ViewType;
import com.callario.lib_component.bean.CallBackBean;
import com.callario.lib_component.bean.base.BaseGroupObject;
import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.base.TemplateObject;
import com.callario.lib_component.bean.template.PersonalCenterHeadBean;
import com.callario.lib_component.model.ComponentService;
import com.callario.lib_component.view.AdDialog;
import com.callario.lib_component.view.GoodsListView;
import com.callario.lib_component.view.PersonalCenterHeadView;
import com.callario.lib_component.view.SuspendButtonView;
import com.callario.lib_component.view.base.BaseGoodListView;
import com.callario.lib_component.view.base.BaseVewLinearlayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other modules can obtain the fragment by path
 * instead of by class reference.
 */
@Route(name = "myselftindexfragment", path = "/center/index_fragment")
public class MyselftIndexFragment extends NewBasePageFragment {

    /**
     * Container handed to SuspendButtonView and AdDialog in creatView, so floating elements sit
     * above the list rather than inside it.
     */
    @BindView(com.dorverel.lib_mine.R.id.float_layout)
    LinearLayout float_layout;
    /**
     * Title-bar nickname, or the login prompt when no user is stored; shown only once the scroll
     * has fully faded the title bar in.
     */
    @BindView(com.dorverel.lib_mine.R.id.bar_tv_title_name)
    TextView    barTvTitleName;
    @BindView(com.dorverel.lib_mine.R.id.bar_riv_title_img)
    ImageView   barRivTitleImg;
    /**
     * Parent that receives the single goodsListView in initListView.
     */
    @BindView(com.dorverel.lib_mine.R.id.group)
    LinearLayout group;
    /**
     * Title-bar container; hidden outright when the scroll effect is not set up, and used as the
     * anchor for the privacy popup.
     */
    @BindView(com.dorverel.lib_mine.R.id.bar_ll_layout)
    FrameLayout barLlLayout;
    /**
     * Title-bar background whose visibility and alpha follow the accumulated scroll distance.
     */
    @BindView(com.dorverel.lib_mine.R.id.bar_titlebar_def13_bg)
    ImageView   barTitlebarDef13Bg;
    @BindView(com.dorverel.lib_mine.R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Row that createBtnView fills with the privacy toggle and the configured icon buttons.
     */
    @BindView(com.dorverel.lib_mine.R.id.bar_btn_group_layout1)
    RelativeLayout barBtnGroupLayout1;

    /**
     * Avatar corner radius in dp, taken from the header event's head_type; initUserView caps it at
     * half the avatar width.
     */
    private int userHeadType = 1;

    /**
     * The only list on the page; every other template element becomes a header of its adapter.
     */
    private BaseGoodListView goodsListView;

    @Override
    public int getContentViewId() {
        return com.dorverel.lib_mine.R.layout.myselftindexfragment_layout2;

    }

    /**
     * Asks the refresh layout to start a refresh as if the user had pulled down.
     */
    @Override
    public void reFresh() {
        getSmartRefreshLayout().autoRefresh();
    }


    /**
     * Returning true opts this page into event-bus delivery, which is how onReceiveEvent gets the
     * header and tab-change messages.
     */
    @Override
    protected Boolean isEventBus() {
        return true;
    }

    private View view;
    private FrameLayout root_layout;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view) {
        // Kept so later code can reach the inflated page view.
        this.view = view;
        root_layout = view.findViewById(com.dorverel.lib_mine.R.id.myselft_root_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * EVENT_CENTER_INDEX carries the header settings: it builds the title buttons, copies the
     * background and nickname colors to the title bar, stores head_type and re-renders the user
     * area. Any exception, such as a cast failure or a missing part of the bean, abandons the
     * remaining steps without notice. MAIN_TAB_CHANGE closes the privacy popup so it does not stay
     * over another tab.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onReceiveEvent(EventMessage event) {
        if (event.getCode() == EventCode.EVENT_CENTER_INDEX) {
            try {
                PersonalCenterHeadBean headBean = (PersonalCenterHeadBean) event.getData();
                createBtnView(headBean.getFunction_icon().getIcon_arr(), barBtnGroupLayout1);

                if (barTitlebarDef13Bg != null) {

                    barTitlebarDef13Bg.setBackgroundColor(headBean.getElement_style().getBg_color());
                    // Kept hidden here; the scroll listener makes it visible once the list has
                    // moved past 10 dp.
                    barTitlebarDef13Bg.setVisibility(View.GONE);

                }
                userHeadType = headBean.getUser_info().getHead_type();
                int nickNameColor = headBean.getUser_info().getNickname_color();
                barTvTitleName.setTextColor(nickNameColor);

                initUserView();
            } catch (Exception e) {


            }
        } else if (event.getCode() == EventCode.MAIN_TAB_CHANGE) {
            closePopupWindow();
        }
    }

    /**
     * Runs each time the page returns to the front: user data is fetched again and any popup left
     * open is dismissed.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
        closePopupWindow();
    }

    /**
     * Needs goodsListView and a header layout that holds login_layout; otherwise nothing changes.
     * Without a stored UserInfo it shows the not-logged-in block, and both that block and the
     * title name open the login route. With a user it shows the nickname. In both cases it then
     * loads the title avatar, rounded by userHeadType.
     */
    private void initUserView() {
        if (goodsListView != null && goodsListView.getAdapter().getHeaderLayout() != null) {
            barTvTitleName.setMaxWidth(ScreenTools.instance(getContext()).dip2px(150));
            LinearLayout not_login_layout = goodsListView.getAdapter().getHeaderLayout().findViewById(com.dorverel.lib_mine.R.id.not_login_layout);
            LinearLayout login_layout = goodsListView.getAdapter().getHeaderLayout().findViewById(com.dorverel.lib_mine.R.id.login_layout);
            if(login_layout!=null) {
                String avatar;
                UserInfo userInfo = LoginImpl.getInstance().getUserInfo();
                if (userInfo == null) {
                    //未登陆

                    login_layout.setVisibility(View.GONE);
                    not_login_layout.setVisibility(View.VISIBLE);
                    barTvTitleName.setText("立即登录 >");
                    barTvTitleName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterManger.startActivity(mContext, "/login/index", false, "", "登录");
                        }
                    });
                    not_login_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterManger.startActivity(mContext, "/login/index", false, "", "登录");
                        }
                    });
                    avatar = "";
                } else {
                    avatar = userInfo.getAvatar();
                    //已登陆
                    login_layout.setVisibility(View.VISIBLE);
                    not_login_layout.setVisibility(View.GONE);
                    barTvTitleName.setText(userInfo.getNickname());
                }


                // Default user logo, used directly when there is no avatar, and as placeholder,
                // error and fallback image when loading a URL.
                Drawable userLogo = DefaultConfigUtil.getDefaultConfigUtil().getDefUserLogo(getContext());


                int userlogoW = ScreenTools.instance(getContext()).dip2px(38);
                // Example at density 2: the avatar is 38 dp = 76 px, so the cap is 38 px.
                // head_type 1 gives dip2px(1) = 2 px, below the cap, so the corners get a 2 px
                // radius. head_type 30 gives 60 px, above the cap, so the radius becomes 38 px and
                // the avatar is a circle.
                int dip2px = ScreenTools.instance(getContext()).dip2px(userHeadType);

                int cornerRadius = dip2px < (userlogoW / 2) ? dip2px : (userlogoW / 2);
                cornerRadius = dip2px < (userlogoW / 2) ? ScreenTools.instance(getContext()).dip2px(userHeadType) : cornerRadius;
                RoundedCornersTransformation transformation1 = new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
                RoundedCornersTransformation transformation2 = new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
                RoundedCornersTransformation transformation3 = new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
                RoundedCornersTransformation transformation4 = new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
                // CenterCrop runs first so the bitmap fills the view before the four single-corner
                // transformations cut each corner with the same radius.
                MultiTransformation<Bitmap> option = new MultiTransformation<Bitmap>(new CenterCrop(), transformation1, transformation2, transformation4, transformation3);
                // With no avatar URL the default drawable is loaded directly so it still gets the
                // rounded transformation; otherwise the URL is loaded and the logo covers loading,
                // failure and null.
                if (TextUtil.isEmpty(avatar)) {
                    Glide.with(getContext())
                            .asDrawable()
                            .load(userLogo)
                            .apply(RequestOptions.bitmapTransform(option))
                            .into(barRivTitleImg);
                } else {
                    Glide.with(getContext())
                            .load(avatar)
                            .placeholder(userLogo)
                            .error(userLogo)
                            .fallback(userLogo)
                            .apply(RequestOptions.bitmapTransform(option))
                            .into(barRivTitleImg);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private int itemW;
    private int itemH;
    /**
     * Estimates the list's vertical scroll offset: it adds up the recorded heights of all
     * positions above the first visible one and subtracts that item's top. Example: positions 0
     * and 1 recorded at 300 and 200 px, first visible is 2 with top -50, result 500 - (-50) = 550.
     * The layout manager must be a GridLayoutManager, and every earlier position needs a recorded
     * height; a missing one makes the unboxing in the loop throw.
     */
    public int getScrollYDistance() {

        // 获取第一项的位置
        int firstPosition = ((GridLayoutManager) goodsListView.getListview().getLayoutManager()).findFirstVisibleItemPosition();

        View item = ((GridLayoutManager) goodsListView.getListview().getLayoutManager()).findViewByPosition(firstPosition);
        int height = item.getHeight(); // 获取下现在的高度
        // 记录每一项的高度
        if(itemHeights.size()==0){
            itemHeights.put(firstPosition,height);
        }else {
            if(!(itemHeights.containsKey(firstPosition))) {
                itemHeights.put(firstPosition,height);
                Log.d("poi", ""+itemHeights);
            }
        }

        int top = item.getTop();  // ListView中的Item 距离上面的距离
        for (int i = 0; i < firstPosition; i++) {
            heightSum = heightSum + itemHeights.get(i);
        }

        int res = heightSum - top;  //高度的累计
        // Size of the current first visible item, kept in fields for other code to read.
        itemW = item.getWidth();
        itemH = item.getHeight();

        // heightSum is a field used as a scratch sum, so it is reset here for the next call to
        // start from zero.
        heightSum = 0;
        return res;
    }

    /**
     * Scratch total for getScrollYDistance.
     */
    int heightSum = 0;
    private LinearLayout ll_level;
    private RelativeLayout yqm_layout;
    private ImageView user_logo;
    private TextView tv_name;
    /**
     * Vertical scroll in px summed from every onScrolled delta since the listener was attached; it
     * drives all header and title-bar effects.
     */
    private int dys=0;
    /**
     * Heights of list positions by index, filled as each one first becomes the first visible item.
     */
    private Map<Integer,Integer> itemHeights=new HashMap<>();
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addScrollListtenner() throws Exception {
        user_logo = goodsListView.getAdapter().getHeaderLayout().findViewById(com.dorverel.lib_mine.R.id.user_logo);
        ll_level = goodsListView.getAdapter().getHeaderLayout().findViewById(com.dorverel.lib_mine.R.id.ll_level);

        tv_name = goodsListView.getAdapter().getHeaderLayout().findViewById(com.dorverel.lib_mine.R.id.tv_name);
        yqm_layout = goodsListView.getAdapter().getHeaderLayout().findViewById(com.dorverel.lib_mine.R.id.yqm_layout);
        if (user_logo == null|| PersonalCenterHeadView.FIXED==2) {
            barLlLayout.setVisibility(View.GONE);
            return;
        }
        goodsListView.getListview().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Scroll state and deltas are forwarded to a hosting BaseActivity so it can react
                // to the same list movement.
                if (getActivity() instanceof BaseActivity)
                    ((BaseActivity)getActivity()).onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dsy) {
                super.onScrolled(recyclerView, dx, dsy);

                if (getActivity() instanceof BaseActivity)
                    ((BaseActivity)getActivity()).onScrolled(recyclerView,dx,dsy);
                dys=dys+dsy;
                // hh is a fifth of the scroll and ww two fifths (dys*10/25); for example dys = 50
                // gives hh = 10 and ww = 20.
                int hh = dys/5;
                int ww = dys*10/25;
                // The 10 dp threshold is converted to px because dys is in px; below it the title
                // bar and its avatar and name are hidden.
                if (dys>ScreenTools.instance(getContext()).dip2px(10)){
                    //滑动距离超过10dp 显示title
                    barTitlebarDef13Bg.setVisibility(View.VISIBLE);
                    float alpha = 0;
                    // Below 131 px the alpha is dys/600, at most about 0.22, and then it jumps to
                    // 1. The title avatar and name therefore appear only once dys exceeds 130 px;
                    // for example dys = 60 gives alpha 0.1 with them still hidden.
                    alpha = dys>130?1:dys/600f; //超过130显示完全不透明
                    barTitlebarDef13Bg.setAlpha(alpha);
                    if (alpha>=1){
                        barRivTitleImg.setVisibility(View.VISIBLE);
                        barTvTitleName.setVisibility(View.VISIBLE);
                    }else {
                        barRivTitleImg.setVisibility(View.GONE);
                        barTvTitleName.setVisibility(View.GONE);
                    }
                }else {
                    //隐藏title
                    barTitlebarDef13Bg.setVisibility(View.INVISIBLE);
                    barRivTitleImg.setVisibility(View.GONE);
                    barTvTitleName.setVisibility(View.GONE);
                }

                // Shrinks the header avatar as the list scrolls up. Example: a 100 px logo at dys
                // = 50 (ww = 20) gets scale (100 - 20) / 100 = 0.8, and the name text size becomes
                // (100 - 10) * 20 / 100 = 18, starting from 20 at the top.
                float scaleY = (user_logo.getHeight() - ww) *1.0f / user_logo.getHeight();
                user_logo.setScaleY(scaleY);

                float scaleX = (user_logo.getWidth() - ww) *1.0f / user_logo.getWidth();
                user_logo.setScaleX(scaleY);
                tv_name.setTextSize((user_logo.getHeight() - hh)*20f/user_logo.getHeight());

                if (ll_level != null) {
                    ll_level.setScaleX(scaleX);
                    ll_level.setScaleY(scaleY);
                    // The zero check avoids a division by zero. 65/dys is integer division, so the
                    // level and invite rows stay fully opaque while dys is 1 to 65 and become
                    // fully transparent beyond 65 px.
                    if (dys!=0){
                        ll_level.setAlpha(65/dys);
                        yqm_layout.setAlpha(65/dys);
                    }else {
                        ll_level.setAlpha(1);
                        yqm_layout.setAlpha(1);
                    }
                    if (ll_level != null) {
                        yqm_layout.setPivotX(yqm_layout.getX());
                        yqm_layout.setScaleX(scaleX);
                        yqm_layout.setScaleY(scaleY);
                    }
                }
            }

        });

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        startTime = new Date().getTime();
        TemplateObject mineConfig = MmkvUtils.getInstance().decodeObject("MINE_PAGE_CONFIG", TemplateObject.class);
        if (mineConfig != null) {
            // Logs the whole cached template as JSON for debugging.
            LogUtils.d("MySelfIndexFragment ："+new Gson().toJson(mineConfig));

            initPagebg(mineConfig.getGlobal());
            initListView(mineConfig.getElements());
            updateUserInfo();
            for (int i = 0; i < mineConfig.getElements().size(); i++) {
                creatView(mineConfig, i);
            }
        } else {
            // Shows the loading dialog; both the success and the fail callback close it.
            showDialog();
            ComponentService.getInstance(getContext()).getTemplateInfo("2", "", new OnLoadListener<CallBackBean>() {
                @Override
                public void success(CallBackBean bean) {
                    // getView() is checked so nothing is built if the fragment's view is gone by
                    // the time the response arrives.
                    if (bean != null && bean.getData() != null && !"".equals(new Gson().toJson(bean)) && getView() != null) {
                        initPagebg(bean.getData().getGlobal());
                        initListView(bean.getData().getElements());
                        updateUserInfo();
                        for (int i = 0; i < bean.getData().getElements().size(); i++) {
                            creatView(bean.getData(), i);
                        }
                        MmkvUtils.getInstance().encode("MINE_PAGE_CONFIG", bean.getData());
                        // 列表这时才建好，滑动效果在这里挂上
                        try {
                            addScrollListtenner();
                        } catch (Exception e) {
                        }
                    }
                    dissDialog();
                }

                @Override
                public void fail(Object o) {
                    // The error is assumed to be an OkHttpException. Only this error code opens
                    // the modal notice; any other failure just closes the loading dialog.
                    if (("CR190001").equals(((OkHttpException) o).getErrCode())) {

                        CommonDialog dialog = new CommonDialog(mContext, com.dorverel.lib_mine.R.style.dialog, "导航数据获取失败，请联系管理员！", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        // The notice has no title and no negative button and cannot be cancelled,
                        // so only the confirm button closes it.
                        dialog.setNegativeButton("").setTitle("");
                        dialog.setPositiveButton("确定", "#FF0000");
                        dialog.setCancel(false);
                        dialog.show();
                    }
                    dissDialog();
                }
            });

        }
        // Without a cached config the list does not exist yet: the listener is attached once the
        // template has built it. Any failure while attaching it is ignored.
        try {
            addScrollListtenner();
        }catch (Exception e){

        }
    }

    /**
     * Asks the factory to create the view for element i; the callback decides where it goes. For a
     * goods-list element the created view is not added anywhere: its data object is passed to the
     * existing goodsListView, and hasGoodListView is set so paging is enabled. Suspend buttons and
     * ad dialogs go to float_layout; every other view becomes a list header.
     */
    private void creatView(TemplateObject bean, int i) {


        CreateViewFactory.getInstance().getAutoCreateView(getContext(), bean.getElements().get(i), new CreateViewFactory.OnCreateViewListener() {

            @Override
            public void createCallback(BaseVewLinearlayout view, BaseViewObject viewObject) {
                if (view instanceof GoodsListView) {
                    //判断是否有商品列表
                    hasGoodListView = true;
                    goodsListView.setPageFragment(MyselftIndexFragment.this);
                    goodsListView.updateView(viewObject);
                    initRefreshLayout(null, (LinearLayoutManager) goodsListView.getListview().getLayoutManager(), com.dorverel.lib_mine.R.id.refresh_layout);

                }
                //按类名判断淘客商品列表
                else if (view.getClass().getName().equals("com.dorverel.taoke.component.TBKGoodsListView")){
                    hasGoodListView = true;
                    goodsListView.setPageFragment(MyselftIndexFragment.this);
                    goodsListView.updateView(viewObject);
                    initRefreshLayout(null, (LinearLayoutManager) goodsListView.getListview().getLayoutManager(), com.dorverel.lib_mine.R.id.refresh_layout);

                } else if (view instanceof SuspendButtonView) {
                    ((SuspendButtonView) view).showIntView(float_layout);
                } else if (view instanceof AdDialog) {
                    ((AdDialog) view).show(float_layout);
                } else {
                    goodsListView.setPageFragment(MyselftIndexFragment.this);
                    goodsListView.addHeadView(view);
                    // The refresh layout is set up again after each header or list element, using
                    // the list's layout manager.
                    initRefreshLayout(null, (LinearLayoutManager) goodsListView.getListview().getLayoutManager(), com.dorverel.lib_mine.R.id.refresh_layout);
                }
            }
        });
    }

    /**
     * True only when the template contained a goods-list element. When false, loadNextPage reports
     * no more data and onReLoad only ends the refresh.
     */
    private boolean hasGoodListView = false;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListView(ArrayList<BaseGroupObject> viewChildObjects) {
        for (int i = viewChildObjects.size() - 1; i >= 0; i--) {
            if (ViewType.TBKGOODSLIST.getValue().equals(viewChildObjects.get(i).getKey())) {
                //推荐商品列表
                goodsListView = getGoodListView(ViewType.TBKGOODSLIST.getViewClassName());
                break;
            } else if (ViewType.GOODSLIST.getValue().equals(viewChildObjects.get(i).getKey())) {
                //推荐商品列表
                goodsListView = getGoodListView(ViewType.GOODSLIST.getViewClassName());

                break;
            }
        }

        if (goodsListView == null) {
            goodsListView = getGoodListView(ViewType.TBKGOODSLIST.getViewClassName());

        }
        group.addView(goodsListView);
    }

    /**
     * Loads the class by name and calls its (Context) constructor, so the concrete list type is
     * resolved at run time. Any failure, such as a missing class, no such constructor or a
     * throwing constructor, is printed and returns null. It also assigns the goodsListView field
     * as a side effect.
     */
    private BaseGoodListView getGoodListView(String cls) {
        try {
            Class<?> aClass = Class.forName(cls);
            Constructor<?> constructor = aClass.getConstructor(Context.class);
            goodsListView = (BaseGoodListView) constructor.newInstance(getContext());
            return goodsListView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void createBtnView(ArrayList<LinkedTreeMap> btn_arr, RelativeLayout layout) {
        LogUtils.d("MySelfIndexFragment btn: "+new Gson().toJson(btn_arr));

        //隐藏图标
        ScreenTools.instance(getContext()).dip2px(30);
        int interval = ScreenTools.instance(getContext()).dip2px(15);
        int width = 0;
        //外层
        RelativeLayout itemLayout = new RelativeLayout(getContext());
        //iconfont
        IconFontTextView itemView = new IconFontTextView(getContext());
        RelativeLayout.LayoutParams itemIconLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        itemIconLP.addRule(RelativeLayout.CENTER_VERTICAL);
        itemView.setLayoutParams(itemIconLP);
        itemView.setTextSize(21);
        itemView.setTextColor(ColorUtil.formtColor("rgba(0,0,0,1)"));

        //构建眼睛item
        LinkedTreeMap iconModel = new LinkedTreeMap();
        // The stored hide state picks the eye glyph; 0 means nothing is hidden and is also the
        // default when no value is stored.
        Object eye = MmkvUtils.getInstance().decode("mine_private_info_hide",0);
        hideState = (int) eye;
        iconModel.put("unicode",hideState!=0?"e694":"ead8");
        iconModel.put("font_file","bs1");
        iconModel.put("font_size",24);
        iconModel.put("font_class","bs2lingdang1");
        LinkedTreeMap iconSetModel = new LinkedTreeMap();
        iconSetModel.put("icon",iconModel);
        // key 2 is set the same way for the configured buttons below, so IconImageUtils treats the
        // eye and the buttons alike.
        iconSetModel.put("key",2);

        IconImageUtils.setImage(getContext(),iconSetModel,itemView);
        //重新设置外层布局
        RelativeLayout.LayoutParams itemLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT);
        itemLayoutLP.addRule(RelativeLayout.CENTER_VERTICAL);

        width+=interval;
        itemLayoutLP.setMargins(width,0,0,0);
        width+= IconImageUtils.getIconSize(iconSetModel,21);

        itemLayout.setLayoutParams(itemLayoutLP);
        itemLayout.addView(itemView);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View iconView = itemLayout.getChildAt(0);
                // When something is hidden, a tap restores state 0 directly; otherwise it opens
                // the popup to choose what to hide.
                if (hideState!=0){
                    changeHideState(iconModel,iconView,0);
                }else {
                    showHideItem(iconModel,iconView);
                }
            }
        });

        layout.addView(itemLayout);
        for (int i=0; i<btn_arr.size();i++){

            RelativeLayout itemLayout2 = new RelativeLayout(getContext());
            IconFontTextView itemView2 = new IconFontTextView(getContext());
            RelativeLayout.LayoutParams itemIconLP2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            itemIconLP2.addRule(RelativeLayout.CENTER_VERTICAL);
            itemView2.setLayoutParams(itemIconLP2);
            itemView2.setTextSize(21);
            LinkedTreeMap item = btn_arr.get(i);
            if (item != null) {

                int color = 0;
                try {
                    // A missing or unparsable icon_color falls back to 0, which as an ARGB int is
                    // fully transparent.
                    color = ColorUtil.formtColor(String.valueOf(item.get("icon_color")));
                } catch (Exception e) {
                    color = 0;
                }
                itemView2.setTextColor(color);
                item.put("key",2);
                IconImageUtils.setImage(getContext(),item,itemView2);
            }
            //重新设置外层布局
            RelativeLayout.LayoutParams itemLayoutLP2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
                    .LayoutParams.WRAP_CONTENT);
            itemLayoutLP2.addRule(RelativeLayout.CENTER_VERTICAL);

            width+=interval;
            itemLayoutLP2.setMargins(width,0,0,0);
            width+=IconImageUtils.getIconSize(item,21);

            itemLayout2.setLayoutParams(itemLayoutLP2);
            itemLayout2.addView(itemView2);
            itemLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The item's link map is passed to LinkManager; a missing or wrongly typed
                        // link is ignored, so the tap does nothing.
                        LinkedTreeMap link = (LinkedTreeMap) item.get("link");
                        LinkManager.getInstance().startLink(getContext(),link);
                    } catch (Exception e) {

                    }
                }
            });

            layout.addView(itemLayout2);
        }
    }

    /**
     * Reads content_style.bg_color and content_style.bg_image.bg_image_arr[].bg_image.url from the
     * global JSON. bg_image is read before the color is applied, so a config without it throws
     * JSONException and skips the color as well. Empty colors and the literal text null are not
     * applied.
     */
    private void initPagebg(TemplateObject.PageGlobalBean global) {
        if (global != null) {
            try {
                JSONObject data = new JSONObject(global.getData());
                JSONObject content_style = data.getJSONObject("content_style");
                String bg_color = content_style.getString("bg_color");
                JSONObject bg_image = content_style.getJSONObject("bg_image");
                if (!TextUtils.isEmpty(bg_color) && !"null".endsWith(bg_color)) {
                    setBackGroundColor(ColorUtil.formtColor(bg_color));
                }
                if (bg_image.has("bg_image_arr")) {
                    JSONArray bg_image_array = bg_image.getJSONArray("bg_image_arr");
                    String[] images = new String[bg_image_array.length()];
                    for (int i = 0; i < bg_image_array.length(); i++) {
                        JSONObject object = (JSONObject) bg_image_array.get(i);
                        JSONObject jsonObject = object.getJSONObject("bg_image");
                        String url = jsonObject.getString("url");
                        images[i] = url;
                    }
                    try {
                        // Failures while setting the background images are only printed, so a bad
                        // image list leaves the color already applied.
                        setBackGrounDrawables(images);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * When logged in, fetches the user from the server, updates UserManager, announces
     * EVENT_CENTER_UPDATE and re-renders the user area while the view exists; a failed fetch is
     * ignored. When logged out, it renders and announces at once. EVENT_UPDATE_BUTTONGROUNP_DATA
     * is posted immediately in both cases, before any fetch completes.
     */
    private void updateUserInfo() {
        if (UserManager.getInstance().hasLogined()) {
            ComponentService.getInstance(getContext()).getUserInfo(new OnLoadListener<User>() {
                @Override
                public void success(User user) {
                    if (user != null) {
                        UserContent.UserInfoBean data = user.getData().getUserInfo();
                        UserManager.getInstance().updateUser(data);
                        EventBusUtils.post(new EventMessage<>(EventCode.EVENT_CENTER_UPDATE, null));
                        if (getView() != null) initUserView();
                    }
                }

                @Override
                public void fail(Object o) {
                }
            });
        } else {
            initUserView();
            EventBusUtils.post(new EventMessage<>(EventCode.EVENT_CENTER_UPDATE, null));
        }
        EventBusUtils.post(new EventMessage<>(EventCode.EVENT_UPDATE_BUTTONGROUNP_DATA, null));
    }


    @Override
    protected boolean needHeard() {
        return false;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; it is
     * used only for the delayed finishRefresh.
     */
    private Handler handler = new Handler();


    @Override
    public void loadNextPage(int pageNum) {
        if (goodsListView != null) {
            if (hasGoodListView) {
                goodsListView.nextpage(pageNum);
            } else {
                setNoMoreData(true);
            }
        }
    }

    @Override
    public void onReLoad(int pageNum) {
        if (hasGoodListView) {
            goodsListView.nextpage(pageNum);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                }
            }, 100);
        }
    }

    private long startTime = 0;

    /**
     * Mirror of the stored privacy state: 0 shows everything, and 1, 2 and 3 are the options
     * chosen in showHideItem.
     */
    private int hideState = 0;
    private PopupWindow window;
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void showHideItem(LinkedTreeMap iconModel, View iconView) {
        closePopupWindow();
        View view = View.inflate(getContext(), com.dorverel.lib_mine.R.layout.item_hide, null);
        TextView tv_hide_all = view.findViewById(com.dorverel.lib_mine.R.id.tv_hide_all);
        TextView tv_hide_user = view.findViewById(com.dorverel.lib_mine.R.id.tv_hide_user);
        TextView tv_hide_profit = view.findViewById(com.dorverel.lib_mine.R.id.tv_hide_profit);

        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_hide_all.setOnClickListener(v -> {
            changeHideState(iconModel,iconView,1);
            window.dismiss();
        });
        tv_hide_user.setOnClickListener(v -> {
            changeHideState(iconModel,iconView,2);
            window.dismiss();
        });
        tv_hide_profit.setOnClickListener(v -> {
            changeHideState(iconModel,iconView,3);
            window.dismiss();
        });
        window.showAtLocation(barLlLayout, Gravity.TOP | Gravity.RIGHT, 160, 180);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void changeHideState(LinkedTreeMap iconModel,View iconView,int state){
        MmkvUtils.getInstance().encode("mine_private_info_hide",state);
        Object eye = MmkvUtils.getInstance().decode("mine_private_info_hide",0);
        hideState = (int) eye;
        LinkedTreeMap iconSetModel = new LinkedTreeMap();
        iconModel.put("unicode",hideState!=0?"e694":"ead8");
        iconSetModel.put("icon",iconModel);
        iconSetModel.put("key",2);
        IconImageUtils.setImage(getContext(),iconSetModel,iconView);
        EventBusUtils.post(new EventMessage<>(EventCode.EVENT_MINE_PRIVATE_INFO_HIDE));


    }

    /**
     * Does nothing when no popup was created or it is already hidden; it is called on resume, on
     * tab change and before a new popup opens.
     */
    public void closePopupWindow(){
        if (window!=null&&window.isShowing()){
            window.dismiss();
        }
    }
}
