/*
 * Builds a page from a server template inside a fragment and shows it as header strips plus one
 * scrolling list. initData reads the template id from the arguments, requests the template, then
 * calls initListView to pick the list view, initPagebg to set the page background, and createView
 * to route each element view into the fixed, rolling or floating header containers or into the
 * list as a header. A scroll listener on that list fades the floating header in. Bus events
 * recolour the headers. When the template name marks an activity page, a bottom bar saves
 * collected images and copies converted text.
 */
package com.callario.lib_component.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorverel.app.lib_base.activity.BaseActivity;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.ColorUtil;
import com.dorverel.app.lib_base.util.LogUtils;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_common_ui.base.fragment.NewBasePageFragment;
import com.dorverel.app.lib_common_ui.customView.ErrorViewClickListener;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callario.lib_component.CreateViewFactory;
import com.callario.lib_component.R;
import com.callario.lib_component.ViewType;
import com.callario.lib_component.bean.CallBackBean;
import com.callario.lib_component.bean.ConverBean;
import com.callario.lib_component.bean.base.BaseGroupObject;
import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.base.TemplateObject;
import com.callario.lib_component.bean.template.CustomHeadBean;
import com.callario.lib_component.bean.template.HeadView1Bean;
import com.callario.lib_component.bean.template.HeadView2Bean;
import com.callario.lib_component.bean.template.O2oHomeHeardBean;
import com.callario.lib_component.bean.template.RichTextBean;
import com.callario.lib_component.bean.template.RubikBean;
import com.callario.lib_component.model.ComponentService;
import com.callario.lib_component.view.AdDialog;
import com.callario.lib_component.view.CustomHeadView;
import com.callario.lib_component.view.GoodsListView;
import com.callario.lib_component.view.ImageSlider3DView;
import com.callario.lib_component.view.SuspendButtonView;
import com.callario.lib_component.view.base.BaseGoodListView;
import com.callario.lib_component.view.base.BaseVewLinearlayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The routing library registers this fragment under the path below, so other modules can open it
 * without referring to the class.
 */
@Route(path = "/component/auto_fragment")
public class AutoCreateFragment extends NewBasePageFragment {
    private static final String TAG = "AutoCreateFragment";
    /**
     * fixed_layout_root holds headers pinned at the top, float_layout holds headers drawn over the
     * content whose background fades in with scrolling, and roll_layout_root holds headers that
     * scroll away.
     */
    private LinearLayout fixed_layout_root, float_layout;
    private FrameLayout root_layout;
    private LinearLayout roll_layout_root;

    /**
     * Running sum of the negated vertical scroll deltas; its absolute value, capped at 255,
     * becomes the floating header's alpha.
     */
    private int totalDy = 0;
    /**
     * Alpha, red, green, blue of the floating header background. It starts as fully transparent
     * white; createView replaces it with a header's colour and the scroll listener rewrites only
     * index 0.
     */
    private int[] floatARGB = new int[]{0, 255, 255, 255};
    private BaseGoodListView goodsListView;
    /**
     * Element keys the caller asked to drop, read from the "data" argument. Only the "CustomHead"
     * entry is checked here, by isShowTitleBar.
     */
    private ArrayList<String> remove_elements = new ArrayList<>();
    /**
     * Set once a list element reaches createView; loadNextPage pages the list only when it is
     * true, otherwise it reports no more data.
     */
    private boolean hasGoodListView = false;
    private AppBarLayout titleBarLayout;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout content_layout_root;
    /**
     * True for activity pages, which show the bottom bar and collect images and text from Rubik
     * and rich text elements.
     */
    private boolean isActivity = false;
    /**
     * Sent to the template request as is; when no arguments parse, it stays empty and the request
     * still runs.
     */
    String template_id = "";

    @Override
    public int getContentViewId() {
        return R.layout.auto_create_layout;
    }

    @Override
    protected Boolean isEventBus() {
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView(View view) {
        // new Handler() binds to the looper of the thread calling initView.
        initHandler();
        root_layout = view.findViewById(R.id.root_layout);
        roll_layout_root = view.findViewById(R.id.roll_layout_root);
        fixed_layout_root = view.findViewById(R.id.fixed_layout_root);
        float_layout = view.findViewById(R.id.float_layout);
        titleBarLayout = view.findViewById(R.id.titleBarLayout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        content_layout_root = view.findViewById(R.id.content_layout_root);
        // The bottom bar views are looked up here so initData can show the bar and wire its
        // buttons.
        llBottom = view.findViewById(R.id.ll_activity_bottom);
        ivCopy = view.findViewById(R.id.iv_copy);
        ivSave = view.findViewById(R.id.iv_save);
    }

    private Handler handler;

    private void initHandler() {
        handler = new Handler();
    }

    @Override
    protected boolean needHeard() {
        // 不需要标题
        return false;
    }

    @Override
    public void initData() {
        try {
            Bundle arguments = getArguments();
            // Expects a JSON string under "data"; a missing bundle or bad JSON lands in the catch
            // and the template request below still runs with the current template_id.
            String json = arguments.getString("data");
            if (!TextUtils.isEmpty(json)) {
                // Gson maps into a plain HashMap, so nested arrays come back as ArrayList and
                // numbers as Double; String.valueOf on a numeric id therefore gives text such as
                // "12.0", and a missing id gives "null".
                Map<String, Object> data = new Gson().fromJson(json, HashMap.class);
                template_id = String.valueOf(data.get("template_id"));
                // This unchecked cast relies on Gson having produced an ArrayList for a JSON
                // array; a non-array value throws and is swallowed by the catch.
                remove_elements = (ArrayList<String>) data.get("remove_elements");
                LogUtils.d(TAG + " : data=" + new Gson().toJson(data));
                String name = (String) data.get("name");
                // Only a name starting with this fixed prefix turns on the activity mode; the
                // bottom bar buttons are wired only in that case.
                if (!TextUtils.isEmpty(name) && name.startsWith("双12")) {
                    isActivity = true;
                    llBottom.setVisibility(View.VISIBLE);
                    initBottomView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The template is requested with the fixed type "3"; all view building happens in the
        // success callback, so nothing is drawn until it returns.
        ComponentService.getInstance(getContext()).getTemplateInfo("3", template_id, new OnLoadListener<CallBackBean>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void success(CallBackBean result) {
                if (result != null && result.getData() != null) {
                    LogUtils.d(TAG + " : " + new Gson().toJson(result.getData()));
                    ArrayList<BaseGroupObject> elements = result.getData().getElements();
                    // initListView runs first because createView's callbacks feed data into the
                    // goodsListView it creates; it also copes with a null element list, while
                    // createView is skipped then.
                    initListView(elements);
                    initPagebg(result.getData().getGlobal());
                    if (elements != null) {
                        createView(elements);
                    }
                }
            }

            @Override
            public void fail(Object reasonObj) {
                // The failure object is cast directly to OkHttpException; any other type would
                // throw here.
                String errCode = ((OkHttpException) reasonObj).getErrCode();
                // Only this one error code shows the 404 error view; any other failure leaves the
                // page empty with no message.
                if ("CR190001".equals(errCode)) {
                    if (isShowTitleBar()) {
                        barTitle.setVisibility(View.VISIBLE);
                    } else {
                        barTitle.setVisibility(View.GONE);
                    }
                    // The retry button calls initData again, repeating argument parsing and the
                    // template request.
                    showError(404, new ErrorViewClickListener() {
                        @Override
                        public void refreshClick() {
                            initData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Bottom bar of activity pages, hidden until initData finds an activity name.
     */
    LinearLayout llBottom;
    ImageView ivCopy, ivSave;

    private void initBottomView() {
        // Each tap downloads every collected image URL through Glide's download cache and copies
        // the cached file into app storage.
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no images collected the tap does nothing and shows no message.
                if (imageArray.size() > 0) {
                    // Counts the images saved, so success shows only once every one is saved.
                    int[] saved = {0};
                    for (int i = 0; i < imageArray.size(); i++) {
                        // The index is copied so the anonymous target can name its file with it.
                        int index = i;
                        Glide.with(getContext()).downloadOnly().load(imageArray.get(i)).into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                if (resource != null) {
                                    // Files go to the app-specific external pictures directory,
                                    // named with the current time in milliseconds and the image index.
                                    File[] externalFilesDirs = mContext.getExternalFilesDirs(Environment.DIRECTORY_PICTURES);
                                    // If the directory array is null the callback returns without
                                    // counting, so the success toast never appears for that tap.
                                    if (externalFilesDirs == null) return;
                                    // Index 0 is the primary external storage location for app
                                    // files.
                                    String path = externalFilesDirs[0].getAbsolutePath();
                                    String name = System.currentTimeMillis() + "_" + index + ".png";
                                    File destFile = new File(path, name);
                                    // saved is shared by all targets of this tap; the toast shows
                                    // only when the count reaches the list size. For example with
                                    // 3 images, if one copy fails the count stops at 2 and no
                                    // toast appears.
                                    if (saveImage(resource, destFile) && ++saved[0] == imageArray.size()) {
                                        ToastUtils.show("保存成功");
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        // The copy button sends the collected activity text for conversion; see converText.
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                converText();
            }
        });

    }

    /**
     * Creates the one list view that every later list element, header view and paging call is
     * routed to, and puts it inside content_layout_root.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListView(ArrayList<BaseGroupObject> data) {
        // The scan runs from the end, so the last list-type element in the template decides which
        // list view class is used. With none, or no element list, the TBK list view is the fallback.
        for (int i = data == null ? -1 : data.size() - 1; i >= 0; i--) {
            String key = data.get(i).getKey();
            if (ViewType.TBKGOODSLIST.getValue().equals(key)) {
                goodsListView = getGoodListView(ViewType.TBKGOODSLIST.getViewClassName());
                break;
            }
            if (ViewType.GOODSLIST.getValue().equals(key)) {
                goodsListView = getGoodListView(ViewType.GOODSLIST.getViewClassName());
                break;
            }
            if (ViewType.O2OLISTVIEW.getValue().equals(key)) {
                goodsListView = getGoodListView(ViewType.O2OLISTVIEW.getViewClassName());
                break;
            }
        }
        if (goodsListView == null)
            goodsListView = getGoodListView(ViewType.TBKGOODSLIST.getViewClassName());
        // The list is added before any header exists; createView then inserts the template's other
        // views into it as list headers.
        content_layout_root.addView(goodsListView);
        goodsListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the view class by name and calls its public constructor taking a Context. Any failure,
     * such as an unknown class or no such constructor, is printed and null is returned. On success
     * it also stores the view in goodsListView.
     */
    private BaseGoodListView getGoodListView(String goodListViewClassName) {
        Class<?> aClass = null;
        try {
            aClass = Class.forName(goodListViewClassName);
            LogUtils.d(TAG + " : GoodListView :" + goodListViewClassName);
            Constructor<?> constructor = aClass.getConstructor(Context.class);
            goodsListView = (BaseGoodListView) constructor.newInstance(getContext());
            return goodsListView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void createView(ArrayList<BaseGroupObject> data_groups) {
        // Each template element is handed to the factory, which builds its view and passes it back
        // with its data; the branch order below decides where the view goes, with bean types
        // checked before view types.
        for (int i = 0; i < data_groups.size(); i++) {
            CreateViewFactory.getInstance().getAutoCreateView(getContext(), data_groups.get(i), new CreateViewFactory.OnCreateViewListener() {
                @RequiresApi(api = Build.VERSION_CODES.P)
                @Override
                public void createCallback(BaseVewLinearlayout view, BaseViewObject data) {
                    LogUtils.d(TAG + " " + new Gson().toJson(data));
                    if (data instanceof HeadView1Bean) {
                        LogUtils.d(TAG + " 1 ");
                        // 吸顶（slide_absorb 为 1）的固定在上面，其他的随页面滚走
                        (((HeadView1Bean) data).getElement_style().getSlide_absorb() == 1 ? fixed_layout_root : roll_layout_root).addView(view);
                    } else if (data instanceof HeadView2Bean) {
                        LogUtils.d(TAG + " 2 ");
                        roll_layout_root.addView(view);
                    } else if (data instanceof CustomHeadBean) {
                        // When the caller removed "CustomHead", custom head views are dropped and
                        // never added.
                        if (!isShowTitleBar()) {
                            return;
                        }
                        LogUtils.d(TAG + " 3 ");
                        CustomHeadBean customHeadBean = (CustomHeadBean) data;
                        int style = customHeadBean.getElement_style().getStyle();
                        String red = Integer.toHexString(Color.red(style));
                        String green = Integer.toHexString(Color.green(style));
                        String blue = Integer.toHexString(Color.blue(style));
                        // Style 2 puts the header into float_layout, starting transparent in the
                        // header's own colour so the scroll listener can fade it in; any other
                        // style pins it in fixed_layout_root.
                        if (style == 2) {
                            int bg_color = customHeadBean.getContent_style().getBg_color();
                            // Each style 2 header overwrites floatARGB, so after the loop the
                            // colour from the last one is used for every floating child.
                            floatARGB = ColorUtil.getColorARGB(bg_color);
                            view.setViewBackGroundColor(Color.argb(0, floatARGB[1], floatARGB[2], floatARGB[3]));
                            float_layout.addView(view);
                        } else {
                            fixed_layout_root.addView(view);
                        }
                    } else if (data instanceof O2oHomeHeardBean) {
                        LogUtils.d(TAG + " 4 ");
                        O2oHomeHeardBean o2oHomeHeardBean = (O2oHomeHeardBean) data;
                        int style = o2oHomeHeardBean.getElement_style().getStyle();
                        if (style == 2) {
                            int bg_color = o2oHomeHeardBean.getContent_style().getBg_color();
                            floatARGB = ColorUtil.getColorARGB(bg_color);
                            view.setViewBackGroundColor(Color.argb(0, floatARGB[1], floatARGB[2], floatARGB[3]));
                            float_layout.addView(view);
                        } else {
                            fixed_layout_root.addView(view);
                        }

                    } else if (view instanceof GoodsListView) {
                        LogUtils.d(TAG + " 4 " + new Gson().toJson(data));
                        hasGoodListView = true;
                        goodsListView.setPageFragment(AutoCreateFragment.this);
                        goodsListView.updateView(data);
                        initRefreshLayout(null, (LinearLayoutManager) goodsListView.getListview().getLayoutManager(), R.id.refreshLayout);
                    } else if (view.getClass().getName().equals("com.dorverel.taoke.component.TBKGoodsListView")) {
                        LogUtils.d(TAG + " 6 ");
                        hasGoodListView = true;
                        goodsListView.setPageFragment(AutoCreateFragment.this);
                        goodsListView.updateView(data);
                        initRefreshLayout(null, (LinearLayoutManager) goodsListView.getListview().getLayoutManager(), R.id.refreshLayout);
                    } else if (view.getClass().getName().equals("com.example.store.component.O2oStoreListView")) {
                        LogUtils.d(TAG + " 7 ");
                        hasGoodListView = true;
                        goodsListView.setPageFragment(AutoCreateFragment.this);
                        goodsListView.updateView(data);
                        initRefreshLayout(null, (LinearLayoutManager) goodsListView.getListview().getLayoutManager(), R.id.refreshLayout);
                    } else if (view instanceof ImageSlider3DView) {
                        LogUtils.d(TAG + " 8 ");
                        ImageSlider3DView sliderView = (ImageSlider3DView) view;
                        sliderView.setEvent_code(EventCode.EVENT_AUTO_3D_IAMGE);
                        sliderView.setFristBgColor();
                        goodsListView.addHeadView(sliderView);
                    } else if (view instanceof SuspendButtonView) {
                        LogUtils.d(TAG + " 9 ");
                        SuspendButtonView suspendButtonView = (SuspendButtonView) view;
                        suspendButtonView.showIntView(root_layout);
                    } else if (view instanceof AdDialog) {
                        LogUtils.d(TAG + " 10 ");
                        AdDialog adDialog = (AdDialog) view;
                        adDialog.show(root_layout);
                    } else {
                        LogUtils.d(TAG + " 11 ");
                        goodsListView.setPageFragment(AutoCreateFragment.this);
                        goodsListView.addHeadView(view);
                        initRefreshLayout(null, (LinearLayoutManager) goodsListView.getListview().getLayoutManager(), R.id.refreshLayout);
                        // On activity pages, Rubik image URLs are collected for the save button
                        // and rich text is collected for the copy button.
                        if (isActivity) {
                            if (data instanceof RubikBean) {
                                RubikBean rubikBean = (RubikBean) data;
                                List<RubikBean.RubikImage> image_arr = rubikBean.getElement_style().getLayout().getImage_arr();
                                // An empty image array ends this callback early; the header has
                                // already been added above.
                                if (image_arr.size() <= 0) return;
                                for (int j = 0; j < image_arr.size(); j++) {
                                    LinkedTreeMap image = image_arr.get(j).getImage();
                                    if (image != null) {
                                        String url = (String) image.get("url");
                                        imageArray.add(url);
                                    }
                                }

                            }
                            if (data instanceof RichTextBean) {
                                RichTextBean richTextBean = (RichTextBean) data;
                                String content = richTextBean.getContent().getContent();
                                if (!TextUtils.isEmpty(content)) {
                                    Spanned sp;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        sp = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
                                    } else {
                                        //noinspection deprecation
                                        sp = Html.fromHtml(content);
                                    }
                                    if (sp != null) {
                                        // HTML is reduced to plain text and each block is followed
                                        // by the platform line separator, so the copied text keeps
                                        // one line per rich text element.
                                        activityText = activityText + (sp.toString()) + System.lineSeparator();
                                    }
                                }

                            }
                        }
                    }
                }
            });
        }
        // Added after every element has been sent to the factory; it forwards scroll state and
        // offsets to a BaseActivity host and drives the floating header's fade.
        goodsListView.getListview().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).onScrolled(recyclerView, dx, dy);
                }
                // Scrolling down gives positive dy, so totalDy goes negative and its absolute
                // value grows. For example after 120 px down alpha is 120, and after 300 px down
                // it is 300 capped to 255.
                totalDy = totalDy - dy;
                int alpha = Math.abs(totalDy);
                if (alpha > 255) {
                    alpha = 255;
                }
                // Only BaseVewLinearlayout children of float_layout are recoloured, with the
                // current alpha and the stored red, green and blue.
                for (int i = 0; i < float_layout.getChildCount(); i++) {
                    if (float_layout.getChildAt(i) instanceof BaseVewLinearlayout) {
                        BaseVewLinearlayout vewLinearlayout = (BaseVewLinearlayout) float_layout.getChildAt(i);
                        floatARGB[0] = alpha;
                        if (float_layout.getChildAt(i) instanceof CustomHeadView) {
                            CustomHeadView customHeadView = (CustomHeadView) float_layout.getChildAt(i);
                            // A custom head's buttons show once alpha reaches 200 and hide below
                            // it, so with the numbers above they show at 255 but not at 120.
                            if (alpha >= 200) {
                                customHeadView.showBtn();
                            } else {
                                customHeadView.hideBtn();
                            }
                        }
                        vewLinearlayout.setViewBackGroundColor(Color.argb(floatARGB[0], floatARGB[1], floatARGB[2], floatARGB[3]));
                    }
                }
            }
        });
    }

    /**
     * True unless remove_elements contains "CustomHead"; a null or empty list keeps the title bar.
     */
    private boolean isShowTitleBar() {
        boolean isShow = true;
        if (remove_elements != null) {
            for (int i = 0; i < remove_elements.size(); i++) {
                if ("CustomHead".equals(remove_elements.get(i))) {
                    isShow = false;
                }
            }
        }
        return isShow;
    }

    /**
     * Colour and images come from global data under content_style. A JSON error on the way to the
     * colour skips the whole background; a missing image object skips only the images.
     */
    private void initPagebg(TemplateObject.PageGlobalBean globalObject) {
        if (globalObject != null) {
            try {
                // The global data is a JSON string parsed by hand; a missing content_style or
                // bg_color throws JSONException and skips both colour and images.
                JSONObject jsonObject = new JSONObject(globalObject.getData());
                JSONObject content_style = jsonObject.getJSONObject("content_style");
                String bg_color = content_style.getString("bg_color");
                JSONObject bg_image = content_style.optJSONObject("bg_image");
                if (!TextUtils.isEmpty(bg_color) && !"null".endsWith(bg_color)) {
                    setBackGroundColor(ColorUtil.formtColor(bg_color));
                }
                try {
                    // A missing bg_image makes bg_image a null reference here; the empty catch
                    // then skips the images while the colour set above stays.
                    JSONArray bg_image_arr = bg_image.getJSONArray("bg_image_arr");
                    // Each array entry must hold a bg_image object with a url; the first entry
                    // lacking one aborts the whole image list.
                    String[] urls = new String[bg_image_arr.length()];
                    for (int i = 0; i < bg_image_arr.length(); i++) {
                        JSONObject item = (JSONObject) bg_image_arr.get(i);
                        JSONObject image = item.getJSONObject("bg_image");
                        String url = image.getString("url");
                        urls[i] = url;
                    }
                    try {
                        setBackGrounDrawables(urls);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onReceiveEvent(EventMessage eventMessage) {
        // Only bus messages with the code this page gives its 3D slider (5101) reach the top-view
        // background. Any exception from them is ignored.
        if (eventMessage.getCode() == EventCode.EVENT_AUTO_3D_IAMGE) {
            try {
                setTopViewbg(eventMessage.getData());
            } catch (Exception e) {

            }
        }
    }

    /**
     * An Integer recolours every BaseVewLinearlayout in all three header containers. A String
     * clears them to transparent and is passed to setBackGrounDrawables. Any other type does
     * nothing, and every exception is ignored.
     */
    public void setTopViewbg(Object data) {
        try {
            if (data instanceof Integer) {
                for (int i = 0; i < roll_layout_root.getChildCount(); i++) {
                    if (roll_layout_root.getChildAt(i) instanceof BaseVewLinearlayout) {
                        BaseVewLinearlayout vewLinearlayout = (BaseVewLinearlayout) roll_layout_root.getChildAt(i);
                        vewLinearlayout.setViewBackGroundColor((Integer) data);
                    }
                }
                for (int i = 0; i < fixed_layout_root.getChildCount(); i++) {
                    if (fixed_layout_root.getChildAt(i) instanceof BaseVewLinearlayout) {
                        BaseVewLinearlayout vewLinearlayout = (BaseVewLinearlayout) fixed_layout_root.getChildAt(i);
                        vewLinearlayout.setViewBackGroundColor((Integer) data);
                    }
                }
                for (int i = 0; i < float_layout.getChildCount(); i++) {
                    if (float_layout.getChildAt(i) instanceof BaseVewLinearlayout) {
                        BaseVewLinearlayout vewLinearlayout = (BaseVewLinearlayout) float_layout.getChildAt(i);
                        vewLinearlayout.setViewBackGroundColor((Integer) data);
                    }
                }
            }
            // "#00000000" parses to colour 0, fully transparent, so the page background set from
            // the string shows through the headers.
            if (data instanceof String) {
                for (int i = 0; i < roll_layout_root.getChildCount(); i++) {
                    if (roll_layout_root.getChildAt(i) instanceof BaseVewLinearlayout) {
                        BaseVewLinearlayout vewLinearlayout = (BaseVewLinearlayout) roll_layout_root.getChildAt(i);
                        vewLinearlayout.setViewBackGroundColor(Color.parseColor("#00000000"));
                    }
                }
                for (int i = 0; i < fixed_layout_root.getChildCount(); i++) {
                    if (fixed_layout_root.getChildAt(i) instanceof BaseVewLinearlayout) {
                        BaseVewLinearlayout vewLinearlayout = (BaseVewLinearlayout) fixed_layout_root.getChildAt(i);
                        vewLinearlayout.setViewBackGroundColor(Color.parseColor("#00000000"));
                    }
                }
                for (int i = 0; i < float_layout.getChildCount(); i++) {
                    if (float_layout.getChildAt(i) instanceof BaseVewLinearlayout) {
                        BaseVewLinearlayout vewLinearlayout = (BaseVewLinearlayout) float_layout.getChildAt(i);
                        vewLinearlayout.setViewBackGroundColor(Color.parseColor("#00000000"));
                    }
                }
                setBackGrounDrawables((String) data);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void reFresh() {
        // Always reloads from page 1 on the list view, whether or not a list element was received.
        goodsListView.nextpage(1);
    }

    @Override
    public void loadNextPage(int pagenow) {
        // Without a list element there are no pages to load, so the refresh layout is told no more
        // data exists.
        if (hasGoodListView) {
            goodsListView.nextpage(pagenow);
        } else {
            setNoMoreData(true);
        }
    }

    @Override
    public void onReLoad(int pagenow) {
        goodsListView.nextpage(pagenow);
    }


    /**
     * Plain text gathered from rich text elements on activity pages, one line per element; starts
     * empty and only grows.
     */
    String activityText = "";

    private void converText() {
        // The whole collected text is posted for conversion; an empty string is sent as is.
        ComponentService.getInstance(getContext()).postBannerConvert(activityText, new OnLoadListener<ConverBean>() {
            @Override
            public void success(ConverBean bean) {
                LogUtils.d(TAG + " : 转链成功");
                // Only the first returned link is copied; an empty or null result copies nothing
                // and shows no toast.
                if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
                    ConverBean.GoodsLink goodsLink = bean.getData().get(0);
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", goodsLink.getGoods_link());
                    cmb.setPrimaryClip(clip);
                    ToastUtils.show("复制成功");
                    LogUtils.d(TAG + " 原文：" + activityText + " ; 转链后： " + goodsLink.getGoods_link());
                }
            }

            @Override
            public void fail(Object reasonObj) {
                LogUtils.d(TAG + " : 转链失败");
            }
        });
    }

    /**
     * Image URLs collected from Rubik elements on activity pages; read by the save button and
     * never cleared here.
     */
    ArrayList<String> imageArray = new ArrayList<>();

    /**
     * The file is copied in 1 KB chunks until read reports no more bytes. It is then registered
     * with the media store. Returns whether the copy succeeded.
     */
    private boolean saveImage(File imgFile, File destFile) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(imgFile);
            fileOutputStream = new FileOutputStream(destFile);
            byte[] bytes = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop; each chunk writes only the
            // bytes actually read.
            while ((length = fileInputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, length);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null) fileInputStream.close();
                if (fileOutputStream != null) fileOutputStream.close();
                // Called in finally, so the media store is updated for the destination whether or
                // not the copy succeeded.
                updateMedia(destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void updateMedia(File file) {
        try {
            // The file is registered three ways in turn: inserted into the media store, announced
            // by the scan broadcast, and scanned through MediaScannerConnection. A failure in any
            // step skips the rest and is only printed.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);

            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            MediaScannerConnection.scanFile(getContext(), new String[]{file.getAbsolutePath()}, null, null);
            LogUtils.d(TAG + " : path=" + file.getAbsolutePath() + " ; name=" + file.getName());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
