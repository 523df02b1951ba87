/*
 * Shows the signed-in user's fan summary: an inviter card, fan counts by category, an
 * invite-friends banner and four paged data-analysis tabs. initView sets up the title bar and the
 * WeChat prompt, then builds the four tab fragments with empty category names. initData then
 * requests the fan data. On success it fills the inviter card and the counts, and rewrites each
 * tab fragment's arguments with the server's category names. A flag stored in MMKV under
 * "fans_info_hide" masks the inviter's name, phone and invite code; tapping the iftv icon flips it
 * and reruns initData.
 */
package com.dorverel.lib_mine.myfans.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.ft_login.service.impl.LoginImpl;
import com.dorverel.app.lib_base.greendao.UserInfo;
import com.dorverel.app.lib_base.util.AppUtils;
import com.dorverel.app.lib_base.util.ColorUtil;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.DimensionUtil;
import com.dorverel.app.lib_base.util.MmkvUtils;
import com.dorverel.app.lib_base.util.ObjectUtil;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.customView.ErrorViewClickListener;
import com.dorverel.app.lib_common_ui.fonttextview.IconFontTextView;
import com.dorverel.app.lib_common_ui.tablayout.SlidingTabLayout;
import com.dorverel.app.lib_common_ui.utils.IconImageUtils;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.R2;
import com.dorverel.lib_mine.myfans.bean.MyFansBean;
import com.dorverel.lib_mine.myfans.model.FansService;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers the fragment under this route path so it can be opened by path through the router, as
 * the click handlers below do for other screens.
 */
@Route(path = "/fans/my_fans_fragment")
public class MyFansFragment extends NewBaseFragment {

    @BindView(R2.id.titleBarView)
    TitleBarView titleBarView;
    @BindView(R2.id.my_fans_immediately_setting)
    TextView my_fans_immediately_setting;
    @BindView(R2.id.my_inviter_icon)
    CircleImageView my_inviter_icon;
    @BindView(R2.id.my_inviter_name)
    TextView my_inviter_name;
    @BindView(R2.id.my_inviter_phone)
    TextView my_inviter_phone;
    @BindView(R2.id.tv_copy_wechat_num)
    TextView tv_copy_wechat_num;
    @BindView(R2.id.tv_invite_code)
    TextView tv_invite_code;
    @BindView(R2.id.tv_my_fans_invite_friends_text)
    TextView tv_my_fans_invite_friends_text;
    @BindView(R2.id.ll_copy_invite_code)
    LinearLayout ll_copy_invite_code;
    @BindView(R2.id.tv_all_fans)
    TextView tv_all_fans;
    @BindView(R2.id.my_fans_all_fans_num)
    TextView my_fans_all_fans_num;
    /*专属粉丝*/
    @BindView(R2.id.tv_exclusive_fans)
    TextView tv_exclusive_fans;
    @BindView(R2.id.tv_exclusive_fans_text)
    TextView tv_exclusive_fans_text;
    /*普通粉丝*/
    @BindView(R2.id.tv_ordinary_fans)
    TextView tv_ordinary_fans;
    @BindView(R2.id.tv_ordinary_fans_text)
    TextView tv_ordinary_fans_text;
    /*邀请好友*/
    @BindView(R2.id.ll_my_fans_invite_friends)
    LinearLayout ll_my_fans_invite_friends;
    /*邀请人信息*/
    @BindView(R2.id.ll_inviter_info)
    LinearLayout ll_inviter_info;

    /**
     * Rule text from the last successful response, passed as "rouleValue" when opening the WeChat
     * settings screen; it stays null until a load succeeds.
     */
    private String wechat_rule;
    /**
     * Read from MMKV at each setInviterInfo call; the iftv click listener stores its negation, so
     * each tap toggles relative to the value read at the last render.
     */
    private boolean isHide;
    /**
     * Last successful response; assigned only in the success callback after the null checks pass.
     */
    private MyFansBean fansBean;
    /**
     * Holds "***" while the inviter info is hidden, so the copy action copies the mask in that
     * state.
     */
    private String inviteCode;
    /**
     * Stored unmasked whatever isHide is; this is the value copied by tv_copy_wechat_num.
     */
    private String inviterWechat;
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R2.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.ll_my_fans_setting_wechat)
    LinearLayout ll_my_fans_setting_wechat;

    @BindView(R2.id.rootNestedScrollView)
    NestedScrollView rootNestedScrollView;

    private FragmentStateAdapter mAdapter;
    /**
     * Category labels from the response; the list click handlers fall back to string resources
     * when exclusive_name or ordinary_name is empty.
     */
    private String exclusive_name,ordinary_name,potential_name;
    /**
     * Both lists hold the same fragment instances: this one is typed for the pager adapter,
     * mFragmentList for setOtherData. initFragment appends to both without clearing them.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<MyFansDataAnalysisFragment> mFragmentList = new ArrayList<MyFansDataAnalysisFragment>();
    /**
     * Tab titles: today, yesterday, last 7 days, last 30 days. The tab at position i gets argument
     * "index" i+1, so indexes run 1 to 4.
     */
    private final String[] mTitles = {
            "今日", "昨日", "近7日", "近30日"
    };
    private String all_fans_name;

    @Override
    protected Boolean isEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        // Only EVENT_CHANGE_WECHAT is handled; it hides the WeChat setup prompt at once, without
        // reloading data.
        if (eventMessage != null && eventMessage.getCode() == EventCode.EVENT_CHANGE_WECHAT) {

            ll_my_fans_setting_wechat.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_fans;
    }

    /**
     * Order matters: the fragments must exist before initTabLayout hands mFragments to the
     * adapter. Empty names are passed because no data has loaded yet; setOtherData replaces them
     * after the request succeeds.
     */
    @Override
    public void initView(View contentView) {
        getIntentData();
        initHeader();
        setWeChat();
        initFragment("","","");
        initTabLayout();
    }

    /**
     * The prompt shows when there is no cached user info or its WeChat id is empty, and hides
     * otherwise.
     */
    private void setWeChat() {

        UserInfo userInfo = LoginImpl.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getWechat())) {
            ll_my_fans_setting_wechat.setVisibility(View.GONE);
        } else {
            ll_my_fans_setting_wechat.setVisibility(View.VISIBLE);

        }
    }

    private void getIntentData() {
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                bundle.getString("data");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the title black and bold and shows an 18dp square search icon on the right. The
     * layout params are set back on the view so the new size takes effect.
     */
    private void initHeader() {
        TextView centerTitleText = titleBarView.getTitleText();
        centerTitleText.setText(getString(R.string.mine_my_fans));
        centerTitleText.setTextColor(Color.parseColor("#000000"));
        centerTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ImageView rightImage = titleBarView.getRightImage();
        ViewGroup.LayoutParams layoutParams = rightImage.getLayoutParams();
        layoutParams.height = DimensionUtil.dp2px(18);
        layoutParams.width = DimensionUtil.dp2px(18);
        rightImage.setLayoutParams(layoutParams);
        rightImage.setBackgroundResource(R.drawable.mine_search_icon);
        rightImage.setVisibility(View.VISIBLE);

        titleBarView.setOnTitleBarClickLister(new TitleBarView.OnTitleBarClickLister() {
            @Override
            public void onclick(View v, TitleBarView.TITLEBARVIEW_BUTTON_FLAG flag) {

                // Only the right button reacts; other title bar buttons fall through with no
                // action here.
                if (flag == TitleBarView.TITLEBARVIEW_BUTTON_FLAG.RIGHT_BTN) {
                    gotoSearch();
                }
            }
        });

    }

    /**
     * Creates one fragment per title with its 1-based index and the given names. For example, the
     * third tab, "近7日", gets index 3.
     */
    private void initFragment(String exclusiveName,String ordinaryName,String potentialName) {
        for (int i = 0; i < mTitles.length; i++) {
            MyFansDataAnalysisFragment myFansDataAnalysisFragment=new MyFansDataAnalysisFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("index",i+1);
            bundle.putString("exclusive_name",exclusiveName);
            bundle.putString("ordinary_name",ordinaryName);
            bundle.putString("potential_name",potentialName);
            myFansDataAnalysisFragment.setArguments(bundle);
            mFragments.add(myFansDataAnalysisFragment);
            mFragmentList.add(myFansDataAnalysisFragment);
        }
    }

    /**
     * The adapter gets the activity, the fragment list and the titles. The tab layout is bound
     * only after the pager has its adapter, so tabs are built from the pager's pages.
     */
    private void initTabLayout() {
        mAdapter = new SlidingTabLayout.InnerPagerAdapter(getActivity(), mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
    }

    private void gotoSearch() {
        // Opens the search screen with an empty JSON payload and the title "搜索" (search).
        RouterManger.startActivity(mContext, "/fans/my_fans_search", true, "", "搜索");
    }

    /**
     * Shows a loading dialog and fetches the fan data asynchronously. It is also rerun by the
     * error view's refresh and by the hide toggle, so every call re-renders all sections from a
     * fresh response.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void initData() {
        showDialog();
        FansService.getInstance().getMyFans(new OnLoadListener<MyFansBean>() {
            @Override
            public void success(MyFansBean myFansBean) {

                dissDialog();

                // The content is made visible before the null check, so a response without data
                // still shows the scroll view, with only its layout defaults.
                rootNestedScrollView.setVisibility(View.VISIBLE);
                if (myFansBean == null || myFansBean.getData() == null) {
                    return;
                }
                fansBean=myFansBean;
                wechat_rule=myFansBean.getData().getWechat_rule();

                MyFansBean.DataBean.ParentBean parent = myFansBean.getData().getParent();
                // A parent object whose fields are all null is treated the same as a missing
                // inviter, and the card is hidden.
                if (parent == null || ObjectUtil.isAllFieldNull(parent)) {
                    ll_inviter_info.setVisibility(View.GONE);
                } else {
                    ll_inviter_info.setVisibility(View.VISIBLE);
                    setInviterInfo(parent);
                }

                MyFansBean.DataBean allFansData = myFansBean.getData();
                setFansInfo(allFansData);
                setOtherData(allFansData);

            }

            @Override
            public void fail(Object reasonObj) {
                dissDialog();
                if (rootNestedScrollView != null) {
                    rootNestedScrollView.setVisibility(View.GONE);
                }
                if (reasonObj != null) {
                    OkHttpException exception = (OkHttpException) reasonObj;
                    ToastUtils.showCenter(getActivity(), exception.getEmsg());
                    if (exception.getEcode() != 705) {
                        showError(500, new ErrorViewClickListener() {
                            @Override
                            public void refreshClick() {
                                initData();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The banner shows only when invite_status equals "1", with invite_content as its text; any
     * other value hides it.
     */
    private void setOtherData(MyFansBean.DataBean allFansData) {
        if(allFansData.getInvite_status().equals("1")){
            ll_my_fans_invite_friends.setVisibility(View.VISIBLE);
            tv_my_fans_invite_friends_text.setText(allFansData.getInvite_content());
        }else
        {
            ll_my_fans_invite_friends.setVisibility(View.GONE);
        }


        // Replaces each existing tab fragment's arguments with the server's names, using the same
        // i+1 index mapping as initFragment, so the labels stay aligned with tab positions.
        if(mFragmentList!=null&&mFragmentList.size()>0){
            for (int i = 0; i < mFragmentList.size(); i++) {
                MyFansDataAnalysisFragment myFansDataAnalysisFragment=mFragmentList.get(i);
                Bundle bundle=new Bundle();
                bundle.putInt("index",i+1);
                bundle.putString("exclusive_name",allFansData.getExclusive_name());
                bundle.putString("ordinary_name",allFansData.getOrdinary_name());
                bundle.putString("potential_name",allFansData.getPotential_name());
                myFansDataAnalysisFragment.setArguments(bundle);
            }
        }

    }

    /**
     * Renders the inviter card according to the stored hide flag. The icon is chosen by building
     * an icon map for IconImageUtils, and the avatar, name, phone and invite code are masked or
     * shown. The WeChat copy button is styled by whether the inviter has a WeChat id.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void setInviterInfo(MyFansBean.DataBean.ParentBean parent) {
        IconFontTextView iftv = getView().findViewById(R.id.iftv);
        isHide = (Boolean) MmkvUtils.getInstance().decode("fans_info_hide", false);

        iftv.setTextColor(ColorUtil.formtColor("rgba(0,0,0,1)"));

        LinkedTreeMap<String, Object> icon = new LinkedTreeMap<>();
        // The unicode value depends on the hide flag, so the icon changes with each toggle; the
        // map is nested under "icon" with "key" 2 for IconImageUtils.
        icon.put("unicode", isHide ? "e694" : "ead8");
        icon.put("font_file", "bs1");//这个是app中的字体库名称，直接拷贝过来
        icon.put("font_size", 21);
        icon.put("font_class", "bs2lingdang1");//这个是web中的类名，直接拷贝过来

        LinkedTreeMap<String, Object> map = new LinkedTreeMap<>();
        map.put("icon", icon);
        map.put("key", 2);
        IconImageUtils.setImage(iftv.getContext(), map, iftv);

        // An empty avatar uses the default user logo; otherwise the image loads as a circle, with
        // isHide passed through as the blur argument.
        String avatar = parent.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            Drawable defUserLogo = DefaultConfigUtil.getDefaultConfigUtil().getDefUserLogo(mContext);
            my_inviter_icon.setImageDrawable(defUserLogo);
        } else {
            ImageLoaderManager.getInstance().displayImageForCircleBlur(my_inviter_icon, avatar, isHide);
        }
        my_inviter_name.setText(isHide ?  "***": parent.getNickname());
        String mobile = isHide ? "***" : parent.getMobile();
        my_inviter_phone.setText(mobile);
        inviterWechat = parent.getWechat();

        // With no WeChat id, the button reads "not filled in" in white on a grey shape and is not
        // clickable. Otherwise it shows the copy text in red with a red border and is clickable.
        if (TextUtils.isEmpty(inviterWechat)) {
            tv_copy_wechat_num.setText(R.string.mine_no_fill_in_wechat);
            tv_copy_wechat_num.setTextColor(Color.parseColor("#ffffff"));
            tv_copy_wechat_num.setBackgroundResource(R.drawable.circle_d8d8d8_shape);
            tv_copy_wechat_num.setClickable(false);
        } else {
            tv_copy_wechat_num.setText(getString(R.string.mine_copy_wechat_num));
            tv_copy_wechat_num.setTextColor(Color.parseColor("#FF2525"));
            tv_copy_wechat_num.setBackgroundResource(R.drawable.border_color_red);
            tv_copy_wechat_num.setClickable(true);
        }

        // When hidden, the mask "***" is not empty, so the text reads "邀请码：***"; only a real empty
        // code shows "邀请码：暂无".
        inviteCode = isHide ? "***" : parent.getCode();
        if (TextUtils.isEmpty(inviteCode)) {
            tv_invite_code.setText("邀请码：暂无");
        } else {
            tv_invite_code.setText("邀请码：" + inviteCode);
        }

        // 切换隐藏/显示邀请人信息后重新加载
        iftv.setOnClickListener(new View.OnClickListener() {
            // For example, if isHide is false, this stores true; initData refetches,
            // setInviterInfo reads true and masks the name, phone and code.
            @Override
            public void onClick(View v) {
                MmkvUtils.getInstance().encode("fans_info_hide", !isHide);
                initData();
            }
        });

    }

    /**
     * Caches the category names in fields for the click handlers. Appending "" turns the numeric
     * counts into text, because a bare int passed to setText would be treated as a resource id.
     */
    private void setFansInfo(MyFansBean.DataBean allFansData) {


        all_fans_name=allFansData.getAll_name();
        tv_all_fans.setText(all_fans_name);
        my_fans_all_fans_num.setText(allFansData.getAll_num() + "");
        exclusive_name=allFansData.getExclusive_name();
        tv_exclusive_fans_text.setText(exclusive_name);
        tv_exclusive_fans.setText(allFansData.getExclusive_num() + "");
        ordinary_name=allFansData.getOrdinary_name();
        tv_ordinary_fans_text.setText(ordinary_name);
        tv_ordinary_fans.setText(allFansData.getOrdinary_num() + "");
        potential_name=allFansData.getPotential_name();

    }


    /**
     * One handler serves every listed id and dispatches on view.getId(); ids not matched below do
     * nothing.
     */
    @OnClick({R2.id.my_fans_immediately_setting, R2.id.my_fans_invite_friends, 3782, R2.id.ll_copy_invite_code, R2.id.tv_copy_wechat_num, R2.id.ll_ordinary_fans, R2.id.ll_exclusive_fans})
    public void myFansOnClick(View view) {

        // Opens the settings editor with an empty nameValue, the cached wechat_rule and style 2,
        // titled "微信号" (WeChat ID).
        if (view.getId() == R.id.my_fans_immediately_setting) {

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("nameValue", "");
            map.put("rouleValue", wechat_rule);
            map.put("style", 2);
            String json = new Gson().toJson(map);
            RouterManger.startActivity(mContext, "/center/setts/changeinfo", true, json, "微信号");

        }else if (view.getId() == R.id.ll_exclusive_fans) {
            // Type 0 opens the exclusive-fans list. Before any load, both names are null, so the
            // string resource labels are sent instead.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type",0);
            if(TextUtils.isEmpty(exclusive_name)){
                map.put("exclusive_name",getString(R.string.mine_exclusive_fans));
            }else {
                map.put("exclusive_name",exclusive_name);
            }
            if(TextUtils.isEmpty(ordinary_name)){
                map.put("ordinary_name",getString(R.string.mine_ordinary_fans));
            }else {
                map.put("ordinary_name",ordinary_name);
            }

            String json = new Gson().toJson(map);
            RouterManger.startActivity(mContext, "/fans/my_fans_list", true, json, getString(R.string.mine_team_members));

        }else if (view.getId() == R.id.ll_ordinary_fans) {
            // Same payload as the exclusive branch, but with type 1 to select the ordinary-fans
            // list.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type",1);
            if(TextUtils.isEmpty(exclusive_name)){
                map.put("exclusive_name",getString(R.string.mine_exclusive_fans));
            }else {
                map.put("exclusive_name",exclusive_name);
            }
            if(TextUtils.isEmpty(ordinary_name)){
                map.put("ordinary_name",getString(R.string.mine_ordinary_fans));
            }else {
                map.put("ordinary_name",ordinary_name);
            }

            String json = new Gson().toJson(map);
            RouterManger.startActivity(mContext, "/fans/my_fans_list", true, json, getString(R.string.mine_team_members));

        } else if (view.getId() == R.id.my_fans_invite_friends) {
            RouterManger.startActivity(mContext, "/center/invitation", true, "", "邀请好友");
        } else if (view.getId() == R.id.ll_copy_invite_code) {
            // Copies the current inviteCode, which is null before the inviter loads and "***"
            // while hidden.
            AppUtils.copy(getActivity(), inviteCode);
        } else if (view.getId() == R.id.tv_copy_wechat_num) {
            // Copies the inviter's raw WeChat id. The button is made non-clickable when that id is
            // empty.
            AppUtils.copy(getActivity(), inviterWechat);
        }


    }

    @Override
    protected boolean needHeard() {
        return false;
    }

    @Override
    public void reFresh() {

    }


}
