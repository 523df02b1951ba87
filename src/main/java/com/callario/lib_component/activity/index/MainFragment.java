/*
 * Runs the main screen: first a splash overlay picked from the default ad config, then a bottom
 * tab bar built from a cached tab config, with each tab page kept as a child fragment. initView
 * chooses one of three splashes: a one-second static layer, a routed guide splash fragment, or an
 * ad splash that falls back to an image with a skip button if the ad fails. Separately, after
 * about 500 ms a background thread hands intData to the UI thread to build the bar. Tab taps reuse
 * or create pages keyed by link url, and switchFragment hides the current page and shows or adds
 * the chosen one. EventBus messages close the loading layer, select tabs on request, and fade out
 * the splash before an app update check.
 */
package com.callario.lib_component.activity.index;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dorverel.app.lib_ad.ad.AdImpl;
import com.dorverel.app.lib_ad.ad.MyAdErrorListener;
import com.dorverel.app.lib_base.activity.BaseFragment;
import com.dorverel.app.lib_base.appup.UpdateAppUtil;
import com.dorverel.app.lib_base.appup.bean.AppUpBean;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.bean.DefaultConfigBean;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.global.ApplicationGlobals;
import com.dorverel.app.lib_base.module.GamesBxmUtils;
import com.dorverel.app.lib_base.util.AppUtils;
import com.dorverel.app.lib_base.util.BitmapUtil;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.LogUtils;
import com.dorverel.app.lib_base.util.MmkvUtils;
import com.dorverel.app.lib_base.util.ScreenTools;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.dorverel.app.lib_common_ui.LoadingDialog;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.link.LinkManager;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.callario.lib_component.R;
import com.callario.lib_component.bean.CashCatConfigBean;
import com.callario.lib_component.bean.template.BottomTabBean;
import com.callario.lib_component.model.BxmService;
import com.callario.lib_component.view.BottomTabView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/mainfragment")
public class MainFragment extends NewBaseFragment {

    /**
     * Container that receives the BottomTabView created in createBottomTab.
     */
    LinearLayout down_nav_layout;
    /**
     * Loading layer made visible by initSkeleton and hidden again by hideSkeletonScreen.
     */
    private FrameLayout anima_layou;
    private RelativeLayout main_view;//主布局
    /**
     * Created lazily in initSkeleton and reset to null when dismissed, so each loading phase gets
     * a fresh dialog.
     */
    private LoadingDialog myloadingDialog;
    private ViewSkeletonScreen skeletonScreen;
    private static final String TAG = "MainFragment";
    /**
     * Static, so it is shared by every instance; initView sets it as the background of the
     * splash_test layout that covers the screen during startup.
     */
    public static Drawable welcomeImg;
    /**
     * Static tab config; intData reads it from MMKV only while it is still null, so a value
     * already held in memory takes precedence over the cached one.
     */
    public static BottomTabBean bottomTabBean;
    /**
     * Tab pages keyed by their link url; a page is built once per url and reused on later taps of
     * the same tab.
     */
    private HashMap<String, BaseFragment> tabFragment = new HashMap<>();
    /**
     * Page most recently passed to switchFragment; it is hidden when another page is shown.
     */
    private BaseFragment currentFragment = null;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; all delayed splash and tab actions run through it.
     */
    private Handler handler = new Handler();
    public  View mView;
    private BottomTabView bottomTabView;
    /**
     * Result of comparing the installed version with the server's latest in checkAppUp; a negative
     * value means an update was offered.
     */
    private int versionCompare = 2;
    /**
     * Stays -1 until a tab page is switched to; it lets a repeated tap on tab 0 be told apart from
     * a first tap.
     */
    private int currentPostion = -1;


    @Override
    public int getContentViewId() {
        return R.layout.main_activity_layout;
    }

    @Override
    protected Boolean isEventBus() {
        return true;
    }

    @Override
    public void initView(View view) {
        mView = view;
        anima_layou = mView.findViewById(R.id.anima_layou);
        down_nav_layout = mView.findViewById(R.id.down_nav_layout);
        main_view= mView.findViewById(R.id.main_view);
        FrameLayout splash_layout = mView.findViewById(R.id.splash_test);
        splash_layout.setBackground(welcomeImg);
        EventBusUtils.register(this);
        initBxm();
        // Defaults to true until intData writes false, so the first launch with an ad config
        // always takes the static splash path whatever the configured status.
        boolean fistStatus = (boolean) SharedPreferencesUtils.get(getContext(), "IS_FIRST_SPLASH", true);

        DefaultConfigBean.DataDTO.AdvDTO advDTO = DefaultConfigUtil.getDefaultConfigUtil().getAdvDTO();
        if (advDTO != null) {
            LogUtils.d("MainFragment : " + new Gson().toJson(advDTO));

            // When advDTO is non-null, its screen and adsense parts must be present, since both
            // are read without checks.
            String status = advDTO.getScreen().getStatus();
            String android = advDTO.getScreen().getAdsense().getAndroid();
            // Status "0" or a first launch: a static drawable resolved by name fills the overlay
            // below the status bar and is removed after 1000 ms. The update check starts at once
            // here, whereas the guide splash path reaches checkAppUp through EVENT_SPLASH_OVER.
            if ("0".equals(status) || fistStatus) {
                FrameLayout splashFramelayout = mView.findViewById(R.id.splash_framelayout);
                splashFramelayout.setVisibility(View.VISIBLE);
                ImageView iv = new ImageView(getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Top margin equals the status bar height, so the image starts just below it.
                layoutParams.setMargins(0, ScreenTools.instance(getContext()).getStatusBarHeight(),0,0);
                iv.setLayoutParams(layoutParams);
                iv.setBackgroundResource(ImageLoaderManager.getAppDrawbleId(getContext(),"splahs_layer"));
                splashFramelayout.addView(iv);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        splashFramelayout.removeAllViews();
                        splashFramelayout.setVisibility(View.GONE);
                    }
                }, 1000);
                checkAppUp();
                // The welcome background is hidden on the same 1000 ms timer as the static layer.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        splash_layout.setVisibility(View.GONE);
                    }
                }, 1000);
            } else {
                // Type "1" routes the guide splash fragment into the overlay; the welcome
                // background goes after 1 s and SPLASH_FINISH is posted 1.5 s later, 2.5 s after
                // this point.
                if ("1".equals(advDTO.getScreen().getType())) {
                    mView.findViewById(R.id.splash_framelayout).setVisibility(View.VISIBLE);
                    initSplash();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            splash_layout.setVisibility(View.GONE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBusUtils.post(new EventMessage(EventCode.SPLASH_FINISH));
                                }
                            }, 1500);
                        }
                    }, 1000);
                } else {
                    // Any other type shows an ad into splash_layout using the Android ad id; the
                    // image, skip image, position and text here are used only if the ad reports an
                    // error.
                    DefaultConfigBean.DataDTO.AdvDTO.ScreenBean.AdsenseBean adsense = advDTO.getScreen().getAdsense();
                    final String image = adsense.getImage();
                    final String skip_image = adsense.getSkip_image();
                    String skip_position = adsense.getSkip_position();
                    final String skip_text = adsense.getSkip_text();
                    AdImpl.getInstance().showSplash(getActivity(), splash_layout, android, "1", "1",new MyAdErrorListener() {
                        @Override
                        public void onAdError(int code, String data) {
                            // Fallback: the configured image is loaded with Glide into a full-size
                            // view below the status bar, topped by a skip button.
                            ImageView iv = new ImageView(getContext());
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.setMargins(0, ScreenTools.instance(getContext()).getStatusBarHeight(),0,0);
                            iv.setLayoutParams(layoutParams);

                            Glide.with(getContext()).load(image).into(iv);
                            splash_layout.addView(iv);
                            TextView textView = new TextView(getContext());
                            // Falls back to "跳过" when skip_text is null or empty.
                            textView.setText(TextUtils.isEmpty(skip_text) ? "跳过" : skip_text);
                            // The skip background is fetched off the UI thread. If loading it
                            // fails, the error is printed and the button keeps its default background.
                            new Thread(() -> {
                                try {
                                    Drawable skipBg = BitmapUtil.getImageFromNetwork(skip_image);
                                    textView.post(() -> textView.setBackground(skipBg));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }).start();
                            textView.setPadding(15, 10, 15, 10);
                            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            // Position "2" puts the skip button bottom-right; any other value,
                            // null included, puts it top-right. The 50 px right and 100 px top and
                            // bottom margins are in pixels, and only the margin on the gravity
                            // side takes effect.
                            if ("2".equals(skip_position)) {
                                flp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            } else {
                                flp.gravity = Gravity.TOP | Gravity.RIGHT;
                            }

                            flp.rightMargin = 50;
                            flp.topMargin = 100;
                            flp.bottomMargin = 100;
                            textView.setLayoutParams(flp);
                            // Skipping clears the layout at once; the 3000 ms timer later repeats
                            // the same steps on an already empty, hidden layout, with no further
                            // effect.
                            textView.setOnClickListener(view -> {
                                splash_layout.removeAllViews();
                                splash_layout.setVisibility(View.GONE);
                            });
                            splash_layout.addView(textView);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    splash_layout.removeAllViews();
                                    splash_layout.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    });
                }
            }

        } else {
            // Without an ad config only the welcome background is hidden after 1 s, and this path
            // starts no update check.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splash_layout.setVisibility(View.GONE);
                }
            }, 1000);
        }
        // The bar is built 500 ms after initView on a separate thread; if the sleep is interrupted
        // the stack trace is printed and the bar is still built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A fragment left within the 500 ms has no activity and builds no menu.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // intData adds views, so it has to run on the UI thread rather than on this
                // worker.
                activity.runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void run() {
                        intData();
                    }
                });
            }
        }).start();

    }

    /**
     * 初始化Bxm广告配置
     */
    private void initBxm() {
        // Fetches the config asynchronously; only a response with data stores the ad position id
        // and initializes GamesBxmUtils with the app name and Android appid. A failure is ignored,
        // which leaves that module uninitialized.
        BxmService.getInstance(getActivity()).getCashCatConfig(new OnLoadListener<CashCatConfigBean>() {
            @Override
            public void success(CashCatConfigBean bean) {
                if (bean != null && bean.getData() != null) {
                    //广告所在位置id
                    AppUtils.setBxm_ad_id(bean.getData().getAndroid_ad_id());
                    //初始化
                    GamesBxmUtils.init(getActivity(), AppUtils.getAppName(ApplicationGlobals.getApplication()), bean.getData().getAndroid_appid());
                }
            }

            @Override
            public void fail(Object data) {

            }
        });
    }

    /**
     * 读取底部菜单配置并生成底部菜单
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void intData() {
        // Written before the bar is built, so later launches follow the configured splash status
        // instead of the first-launch path.
        SharedPreferencesUtils.put(getContext(), "IS_FIRST_SPLASH", false);

        if (bottomTabBean == null) {
            bottomTabBean = MmkvUtils.getInstance().decodeObject("getBottomTabConfig", BottomTabBean.class);
        }
        //底部菜单
        if (bottomTabBean != null) {
            // Any exception while building is printed and the screen is left without a bottom bar.
            try {
                createBottomTab(bottomTabBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initSplash() {
        // commit() only schedules the transaction; the splash fragment attaches once the fragment
        // manager runs it.
        BaseFragment baseFragment = RouterManger.getFragment("/guide/splash_fragment", false, "");
        getChildFragmentManager().beginTransaction().replace(R.id.splash_framelayout, baseFragment).commit();


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        if (eventMessage != null) {
            switch (eventMessage.getCode()) {
                // Hides both the loading layer and the dialog that initSkeleton showed for a new
                // tab page.
                case EventCode.EVENT_VIEW_CREATED://加载完成，关闭骨架
                    hideSkeletonScreen();
                    break;
                case EventCode.EVENT_SELECT_HOME_TAB://底部菜单生成，切换到默认项
                    if (bottomTabView != null) {
                        // The tab is selected 200 ms later; if the bar has not been built yet, the
                        // request is dropped, not queued.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomTabView.setDefClickPostion();
                            }
                        }, 200);

                    }

                    break;
                case EventCode.EVENT_SELECT_HOME_TAB_MINE://底部菜单生成，切换到我的
                    if (bottomTabView != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomTabView.gotoMineCenter();
                            }
                        }, 200);
                    }
                    break;
                case EventCode.EVENT_SPLASH_OVER://启动页结束，淡出并检测更新
                    // The overlay fades from opaque to transparent over 600 ms at a constant rate
                    // and is set GONE at the end; the update check starts alongside the fade
                    // rather than after it.
                    FrameLayout splashFramelayout = mView.findViewById(R.id.splash_framelayout);
                    AlphaAnimation anima = new AlphaAnimation(1.0f, 0.0f);
                    anima.setInterpolator(new LinearInterpolator());//匀速
                    anima.setDuration(600);
                    anima.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            splashFramelayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    splashFramelayout.startAnimation(anima);
                    checkAppUp();
                    break;
            }
        }
    }

    /**
     * 版本更新检测
     */
    private void checkAppUp() {
        // Compares the installed version name with the server's minimum and latest versions,
        // following the existing comment that a negative compareVersion result means older.
        final String verName = AppUtils.getVerName(getContext());
        BaseServiceImp baseServiceImp = new BaseServiceImp(getContext());
        baseServiceImp.getAppUpInfo(new OnLoadListener<AppUpBean>() {
            @Override
            public void success(AppUpBean bean) {
                if (bean != null) {
                    AppUpBean.DataDTO data = bean.getData();
                    if (data != null) {
                        String version = data.getVersion();
                        String min = data.getMin();
                        // Below the minimum forces an update through updateApp(1, 0, data) and
                        // skips the optional check. For example, with installed 1.2.0 and minimum
                        // 1.3.0, a negative comparison leads here. An empty minimum skips this
                        // check.
                        if (!TextUtils.isEmpty(min) && AppUtils.compareVersion(verName, min) < 0) {//如果小于最小版本,强制更新版本
                            UpdateAppUtil.getInstance(getContext()).updateApp(1, 0, data);
                            return;
                        }
                        // Below the latest version, the update uses the server's is_update flag
                        // and update_rate. An empty version skips it, and a failed request does
                        // nothing.
                        if (!TextUtils.isEmpty(version)) {
                            versionCompare = AppUtils.compareVersion(verName, version);
                            if (versionCompare < 0) {
                                UpdateAppUtil.getInstance(getContext()).updateApp(data.getIs_update(), data.getUpdate_rate(), data);
                            }
                        }

                    }
                }
            }

            @Override
            public void fail(Object data) {

            }
        });
    }


    /**
     * 显示加载层
     */
    private void initSkeleton() {
        // Shows the dialog only if it is not already showing, so repeated calls from quick tab
        // taps don't stack dialogs.
        anima_layou.setVisibility(View.VISIBLE);
        if (myloadingDialog == null) {
            myloadingDialog = new LoadingDialog(mContext);
        }
        if (!myloadingDialog.isShowing()) {
            myloadingDialog.show();
        }

    }

    /**
     * 隐藏加载层
     */
    private void hideSkeletonScreen() {
        // Safe to call when no dialog exists; the layer is hidden either way.
        anima_layou.setVisibility(View.GONE);
        if (myloadingDialog != null && myloadingDialog.isShowing()) {
            myloadingDialog.dismiss();
            myloadingDialog = null;
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.P)
    private void createBottomTab(BottomTabBean bottomTabBean) {
        // The global entry carries the bar layout as a JSON string, which is parsed here into
        // NavData.
        BottomTabBean.NavData navData = new Gson().fromJson(bottomTabBean.getData().getGlobal().getData(), BottomTabBean.NavData.class);
        bottomTabView = new BottomTabView(getContext());
        bottomTabView.setOnSelectChangedLister(new BottomTabView.onSelectChangedLister() {
            @Override
            public void onchanged(int postion, View view) {
                // MAIN_TAB_CHANGE is posted for every tap, even one that then fails or reselects
                // the current tab.
                EventBus.getDefault().post(new EventMessage(EventCode.MAIN_TAB_CHANGE));
                try {
                    // Each tab view's tag is Gson's generic LinkedTreeMap holding a "link" map;
                    // its "url" is the cache key. String.valueOf turns a missing url into "null",
                    // so such tabs share one key.
                    LinkedTreeMap<String, Object> tag = (LinkedTreeMap<String, Object>) view.getTag();
                    LinkedTreeMap<String, Object> link = (LinkedTreeMap<String, Object>) tag.get("link");
                    String url = String.valueOf(link.get("url"));
                    LogUtils.d("tabItem: " + new Gson().toJson(link));
                    BaseFragment tabPage = tabFragment.get(url);
                    if (tabPage == null) {
                        // The classify page opens without the loading layer; every other new page
                        // shows it until EVENT_VIEW_CREATED arrives.
                        if (!"/mall/classify".equals(url)) {
                            initSkeleton();
                        }
                        tabPage = LinkManager.getInstance().getFragment(getContext(), link);
                        // 需要登录时已打开登录页，没有页面：收起刚显示的加载层
                        if (tabPage == null) {
                            hideSkeletonScreen();
                            return;
                        }
                        // Tag is "botton_tab_" plus the position, e.g. "botton_tab_2" for the
                        // third tab, which switchFragment uses to find a page the system has
                        // restored.
                        tabPage.setFragmentTag("botton_tab_" + postion);
                        tabFragment.put(url, tabPage);
                        currentPostion = postion;
                        switchFragment(R.id.content_root_framelayout, tabPage).commitAllowingStateLoss();
                        LogUtils.d("tabItem:-1: " + tabPage.getClass().getName());
                    } else {
                        // Selecting tab 0 again while tab 0 is current posts event 5102.
                        if (currentPostion == 0 && postion == 0) {
                            EventBusUtils.post(new EventMessage(EventCode.EVENT_TAB_HOME_CLICK));
                        }
                        currentPostion = postion;
                        switchFragment(R.id.content_root_framelayout, tabPage).commitAllowingStateLoss();
                        LogUtils.d("tabItem:-2: " + tabPage.getClass().getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        bottomTabView.updateView(navData);
        down_nav_layout.addView(bottomTabView);
        // A "gohome" parameter set to Boolean TRUE selects the default tab right after the bar is
        // built.
        HashMap map = getParams();
        if (map != null) {
            if (Boolean.TRUE.equals(map.get("gohome"))) {
                bottomTabView.setDefClickPostion();
            }
        }
    }

    @Override
    public void reFresh() {

    }

    /**
     * Returns the transaction uncommitted; both callers commit it with commitAllowingStateLoss, so
     * state loss after onSaveInstanceState is tolerated.
     */
    protected FragmentTransaction switchFragment(int contentLayouId, BaseFragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The add path runs only when the fragment is neither added nor found by its tag in the
        // child manager. Tab pages the system restored under that tag are replaced by the new
        // fragment; otherwise the current fragment is hidden and the target is shown.
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(fragment.getFragmentTag()) == null) {
            if (currentFragment != null) transaction.hide(currentFragment);
            showDialog();
            try {
                transaction.add(contentLayouId, fragment, fragment.getFragmentTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dissDialog();
        } else if (!fragment.isAdded()) {
            transaction.replace(contentLayouId, fragment, fragment.getFragmentTag());
        } else {
            // An already added page is shown and the previous page hidden; reselecting the current
            // page hides and shows the same fragment.
            transaction.hide(currentFragment).show(fragment);
        }

        // Set on every path, so the next switch hides whatever was chosen last.
        currentFragment = fragment;
        return transaction;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; no events are delivered after destruction.
        EventBusUtils.unregister(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean needHeard() {
        return false;
    }

    /**
     * Draws its own bitmap field at the origin with the drawable's paint, ignoring bounds, and
     * draws nothing while that field is null.
     */
    private class ConvertDrawable extends BitmapDrawable {

        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
