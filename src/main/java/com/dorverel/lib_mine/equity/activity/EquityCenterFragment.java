/*
 * Shows the equity center: a user header card, level info, upgrade conditions, gift bags and two
 * child fragments. initView styles the views and creates both adapters, and those adapters must
 * exist before any data arrives. onResume calls reFresh, which calls initData, so the data is
 * fetched again on every resume. A successful fetch fills all sections, replaces the child
 * fragments and may show the upgrade dialog. That dialog depends on the static flag ISGRADEOK,
 * which is set outside this file and cleared here once the dialog is shown.
 */
package com.dorverel.lib_mine.equity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.util.ColorUtil;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.LogUtils;
import com.dorverel.app.lib_base.util.ScreenTools;
import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.dialog.CommonDialog;
import com.dorverel.app.lib_common_ui.utils.CreateDrawabeUtils;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.R2;
import com.dorverel.lib_mine.adapter.GiftBagAdapter;
import com.dorverel.lib_mine.equity.activity.pay.PayActivity;
import com.dorverel.lib_mine.equity.adapter.EquityCenterConditionsUpgradeAdapter;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;
import com.dorverel.lib_mine.equity.dialog.EqutiyDialog;
import com.dorverel.lib_mine.equity.model.EquityService;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/center/equity_fragment")
public class EquityCenterFragment extends NewBaseFragment{
    private static final String TAG = "EquityCenterFragment";

    @BindView(R2.id.titleBarView)
    public TitleBarView titleBarView;

    @BindView(R2.id.user_equity_info)
    public RelativeLayout user_equity_info;
    @BindView(R2.id.userLogo)
    public CircleImageView userLogo;
    @BindView(R2.id.userName)
    public TextView userName;
    @BindView(R2.id.equtiy_time_layout)
    public LinearLayout equtiy_time_layout;


    @BindView(R2.id.gift_listVeiw)
    RecyclerView gift_listVeiw;
    @BindView(R2.id.more_gift_bag)
    TextView more_gift_bag;
    @BindView(R2.id.scrollView)
    ScrollView scrollView;

    @BindView(R2.id.leve_logo)
    public ImageView leve_logo;
    @BindView(R2.id.leve_txt)
    public TextView leve_txt;
    @BindView(R2.id.equity_time)
    TextView equity_time;
    @BindView(R2.id.leve_tip)
    public TextView leve_tip;
    @BindView(R2.id.conditions_upgrade_recycler)
    RecyclerView conditions_upgrade_recycler;
    @BindView(R2.id.root_conditions_upgrade)
    LinearLayout root_conditions_upgrade;

    @BindView(R2.id.gift_root_layout)
    LinearLayout gift_root_layout;
    @BindView(R2.id.ll_conditions_upgrade_instructions)
    LinearLayout ll_conditions_upgrade_instructions;
    @BindView(R2.id.conditions_upgrade_instructions)
    ImageView conditions_upgrade_instructions;

    @BindView(R2.id.ll_conditions_upgrade_line)
    View ll_conditions_upgrade_line;

    /**
     * Holds the data of the last successful load; upgradeDialog reads it.
     */
    private EquityInfoBean.UserBaseInfo userBaseInfo;
    /**
     * Kept across loads and rebuilt only when an upgrade is flagged, so a flagged load with no
     * data shows the last dialog built.
     */
    private EqutiyDialog dialog;
    EquityCenterConditionsUpgradeAdapter conditionsUpgradeAdapter;
    private GiftBagAdapter giftBagAdapter;


    /**
     * The upgrade dialog shows only while this is 1, and it is set back to 0 after showing. Being
     * static, it is shared by all instances.
     */
    public static int ISGRADEOK;

    @Override
    protected boolean needHeard() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.equitycenter_layout;
    }

    /**
     * Requires API 23 because View.setOnScrollChangeListener exists only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view) {
        titleBarView.setTitleName(getString(R.string.equitycenter_title));
        titleBarView.setLineColor(getResources().getColor(R.color.transparent));
        titleBarView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The back arrow is hidden when the fragment sits in the main activity.
        if(isMainActivity())titleBarView.getLeftImageVeiw().setVisibility(View.GONE);
        initBackImage();


        // The header card is 150dp tall with 12dp side margins. Its top margin is the title bar
        // height plus 12dp, so it sits below the transparent title bar. For example, a 168px bar
        // with a 36px offset gives a 204px top margin.
        RelativeLayout.LayoutParams user_equity_info_layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenTools.instance(getContext()).dip2px(150));
        int offset = ScreenTools.instance(getContext()).dip2px(12);
        user_equity_info_layoutParams.setMargins(offset,titleBarView.getTitileBarHeight()+offset,offset,0);
        user_equity_info.setLayoutParams(user_equity_info_layoutParams);

        int radius = ScreenTools.instance(getContext()).dip2px(15);
        int color = ColorUtil.formtColor("#36384C");

        // Passing the same color twice gives a solid fill rather than a visible gradient.
        user_equity_info.setBackground(CreateDrawabeUtils.CreateGradientDrawable(new int[]{
                color,
                color}, radius,radius,radius,radius,radius,radius,radius,radius));

        int sectorRadius = ScreenTools.instance(getContext()).dip2px(8);
        int sectorBorder = ScreenTools.instance(getContext()).dip2px(2);
        int sectorStartColor = Color.parseColor("#D6A364");
        int sectorEndColor = Color.parseColor("#F8D9AD");
        // The level label gets a gold gradient; the first four radius arguments are 0 and the last
        // four are 8dp.
        leve_txt.setBackground(CreateDrawabeUtils.CreateGradientDrawable(new int[]{
                sectorStartColor,
                sectorEndColor}, 0,0,0,0,sectorRadius,sectorRadius,sectorRadius,sectorRadius));


        int equty_time_radius = ScreenTools.instance(getContext()).dip2px(12);
        int timeStartColor = Color.parseColor("#E8C28E");
        int timeEndColor = Color.parseColor("#E6B77C");
        equtiy_time_layout.setBackground(CreateDrawabeUtils.CreateGradientDrawable(new int[]{
                timeStartColor,timeEndColor},0,0,equty_time_radius,equty_time_radius,equty_time_radius,equty_time_radius, 0,0));

       int gift_bag_corner = ScreenTools.instance(getContext()).dip2px(4);
       int gift_bag_borderColor = Color.parseColor("#E6C186");

        // 标题栏背景随滚动距离逐渐变为不透明
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha is the absolute scroll offset capped at 255. At scrollY 100 the bar is
                // about 39% opaque, and from 255px down it is fully opaque.
                int alpha = Math.abs(scrollY);
                alpha = alpha > 255 ? 255 : alpha;
                titleBarView.setBackgroundColor(Color.argb(alpha, 0x25,0x25, 0x31));
            }
        });
        // Both adapters are created here, before initData can return; the load callback calls
        // setList on them directly.
        initConditionsUpgradeView();
        initGiftBagAdapter();
    }

    private void initConditionsUpgradeView(){
        conditionsUpgradeAdapter = new EquityCenterConditionsUpgradeAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        conditions_upgrade_recycler.setLayoutManager(linearLayoutManager);
        conditions_upgrade_recycler.setAdapter(conditionsUpgradeAdapter);
    }

    private void initGiftBagAdapter(){
        giftBagAdapter = new GiftBagAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The gift bags scroll horizontally in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gift_listVeiw.setLayoutManager(linearLayoutManager);
        gift_listVeiw.setAdapter(giftBagAdapter);
    }

    private void initBackImage(){
        // SRC_IN tints the back icon white while keeping its shape.
        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        backIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        titleBarView.getLeftImageVeiw().setBackground(backIcon);
    }


    @Override
    public void initData() {
        // A failed load is ignored, so the screen keeps whatever the previous load showed.
        EquityService.getInstance(getContext()).getEquityBaseInfo(new OnLoadListener<EquityInfoBean>() {
            @Override
            public void fail(Object obj) {

            }

            @Override
            public void success(EquityInfoBean result) {
                // A null result or null data, or an answer after the view is gone, leaves the
                // screen untouched.
                if(result!=null&&result.getData()!=null&&getView()!=null){
                    LogUtils.d(TAG +"  result:"+new Gson().toJson(result.getData()));
                    // The white back icon is applied again on each successful load.
                    initBackImage();
                    setConditionUpgradeData(result.getData().getTiaojian());
                    setLiBaoData(result.getData().getLibao());

                    userBaseInfo = result.getData();
                    Drawable drawable = DefaultConfigUtil.getDefaultConfigUtil()
                            .getDefUserLogo(EquityCenterFragment.this.getContext());
                    // A non-empty avatar URL loads with the default logo as placeholder, error and
                    // fallback image; an empty one loads the default logo directly.
                    if(!TextUtils.isEmpty(userBaseInfo.getAvatar())){
                        Glide.with(getContext()).load(userBaseInfo.getAvatar()).placeholder(drawable).error(drawable).fallback(drawable).into(userLogo);
                    }else{
                        Glide.with(getContext()).load(drawable).into(userLogo);
                    }
                    userName.setText(userBaseInfo.getNickname());

                    ImageLoaderManager.getInstance().displayImageForCircleAll(leve_logo,userBaseInfo.getIcon(),0);
                    leve_txt.setText(userBaseInfo.getName());
                    leve_tip.setText(userBaseInfo.getSub_title());

                    equity_time.setText(userBaseInfo.getTime());


                    // Both child fragments are replaced on each successful load. Because every
                    // resume reloads, each resume also creates new fragment instances.
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    EquityInfoFragment fragment_1 = new EquityInfoFragment(userBaseInfo);
                    transaction.replace(R.id.fragment_1, fragment_1);
                    // The pay fragment gets the paid-options list under "data"; a tap opens
                    // PayActivity with the whole list and the tapped position.
                    PayViewFragment fragment_2 = new PayViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", result.getData().getFufei());
                    fragment_2.setArguments(bundle);
                    fragment_2.setOnPayItemCliclLister(new PayViewFragment.OnPayItemClickLister() {
                        @Override
                        public void onClick(ArrayList<EquityInfoBean.Fufei> data, int position) {
                            Intent intent = new Intent(getContext(), PayActivity.class);
                            intent.putExtra("list",data);
                            intent.putExtra("position",position);
                            startActivity(intent);
                        }
                    });
                    transaction.replace(R.id.fragment_2, fragment_2);
                    LogUtils.d("fragment高度");
                    // commitAllowingStateLoss lets the commit go ahead even when the response
                    // arrives after the host's state was saved.
                    transaction.commitAllowingStateLoss();

                    // The upgrade dialog is checked only after the sections and fragments are
                    // filled.
                    upgradeDialog();

                    // After filling, the fragment root is set to WRAP_CONTENT height so it takes
                    // the height of its content.
                    ViewGroup.LayoutParams layoutParams = getView().getLayoutParams() ;
                    if (null !=layoutParams){
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        getView().setLayoutParams(layoutParams);
                    }

                }

            }
        });
    }

    /**
     * The gift section shows only for a non-empty list. The "more" link opens /web/dsbridge with a
     * JSON holding the url, and it does nothing when the url is empty.
     */
    private void setLiBaoData(final EquityInfoBean.LiBaoBean libao) {
        List<EquityInfoBean.LiBaoBean.LiBaoListBean> list = libao.getLists();
        if(list!=null&&list.size()>0){
            gift_root_layout.setVisibility(View.VISIBLE);
            giftBagAdapter.setList(list);
            more_gift_bag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(libao.getUrl())){
                        Map<String,String> map = new HashMap<>();
                        map.put("url",libao.getUrl());
                        String params = new Gson().toJson(map);
                        RouterManger.startActivity(EquityCenterFragment.this.getContext(), "/web/dsbridge", true, params, "订单详情");
                    }
                }
            });
        }else{
            gift_root_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The explanation row, its icon and its divider show only when upgrade_explain is non-empty,
     * yet the click listener is set either way. A null tiaoJian leaves those three views as they
     * were and hides the conditions list.
     */
    private void setConditionUpgradeData(final EquityInfoBean.TiaoJian tiaoJian) {
        final String upgrade_explain;
        if(tiaoJian!=null){
            upgrade_explain = tiaoJian.getUpgrade_explain();
            if(TextUtils.isEmpty(upgrade_explain)){
                ll_conditions_upgrade_instructions.setVisibility(View.GONE);
                conditions_upgrade_instructions.setVisibility(View.GONE);
                ll_conditions_upgrade_line.setVisibility(View.GONE);
            }else{
                ll_conditions_upgrade_instructions.setVisibility(View.VISIBLE);
                conditions_upgrade_instructions.setVisibility(View.VISIBLE);
                ll_conditions_upgrade_line.setVisibility(View.VISIBLE);
            }
            ll_conditions_upgrade_instructions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConditionUpgradeExplain(upgrade_explain);
                }
            });
        }

        // The conditions section shows only for a non-null, non-empty list; otherwise it is
        // hidden.
        if(tiaoJian != null && tiaoJian.getData() != null && tiaoJian.getData().size() > 0){
            List<EquityInfoBean.TiaoJian.DataInnerBean> list = tiaoJian.getData();
            root_conditions_upgrade.setVisibility(View.VISIBLE);
            conditionsUpgradeAdapter.setList(list);
        }else{
            root_conditions_upgrade.setVisibility(View.GONE);
        }
    }

    private void showConditionUpgradeExplain(String text) {
        // Only a confirm click dismisses the dialog; the negative button and title are set to
        // empty text.
        CommonDialog dialog = new CommonDialog(getActivity(), R.style.dialog,text, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                   dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton("").setTitle("");
        dialog.setPositiveButton("确定", "#FF0000");
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the data, including the first time the fragment is shown.
        reFresh();
    }

    @Override
    public void reFresh() {
        initData();
    }

    private void upgradeDialog() {
        // The dialog is built for each upgrade, from the userBaseInfo of the load that shows it.
        if(userBaseInfo!=null&&ISGRADEOK==1){
            dialog = new EqutiyDialog(getContext(), R.style.dialog, userBaseInfo);
        }
        // The flag is cleared only when a dialog is actually shown, so a flagged load with no
        // dialog keeps it at 1 for the next load.
        if(dialog!=null&&ISGRADEOK==1){
            dialog.show();
            ISGRADEOK=0;
        }

    }

}
