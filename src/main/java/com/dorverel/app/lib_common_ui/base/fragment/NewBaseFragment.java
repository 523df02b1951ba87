/*
 * Base for page fragments. onCreateView inflates a shared frame holding an optional title bar, an
 * error overlay and the subclass's content, then binds ButterKnife and registers for EventBus when
 * asked. It then calls initView and initData in that order and broadcasts that the view was
 * created. Subclasses supply the content layout id and the init and refresh hooks, and call the
 * error overlay, loading dialog and argument-map helpers afterwards. The ButterKnife binding is
 * released in onDestroyView and the EventBus registration in onDestroy.
 */
package com.dorverel.app.lib_common_ui.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorverel.app.lib_base.activity.BaseFragment;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.AppUtils;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;
import com.dorverel.app.lib_common_ui.LoadingDialog;
import com.dorverel.app.lib_common_ui.R;
import com.dorverel.app.lib_common_ui.customView.ErrorViewClickListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面Fragment基类：标题栏 + 内容布局，绑定ButterKnife，按需注册EventBus，
 * 提供错误页、加载框等公共方法
 */
public abstract class NewBaseFragment extends BaseFragment {
    /**
     * Set in onAttach, so it is null before attachment; showDialog builds the dialog with it.
     */
    protected Context mContext;
    protected TitleBarView barTitle;
    // 整个页面的根布局，NewBasePageFragment 也用它
    View rootView;
    private Unbinder unbinder;
    private View errorLayout;
    private TextView errorText;
    private View errorButton;
    private LoadingDialog loadingDialog;

    /**
     * Layout resource inflated into base_content_layout.
     */
    protected abstract int getContentViewId();

    protected abstract void initView(View view);

    protected abstract void initData();

    public abstract void reFresh();

    /**
     * 是否显示标题栏
     */
    protected boolean needHeard() {
        return true;
    }

    /**
     * 是否接收EventBus消息（onReceiveEvent）
     */
    protected Boolean isEventBus() {
        // Boxed Boolean; a null return counts as false because onCreateView checks it with
        // Boolean.TRUE.equals.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager attaches the returned
        // view.
        rootView = inflater.inflate(R.layout.new_base_fragment_layout, container, false);
        FrameLayout contentLayout = rootView.findViewById(R.id.base_content_layout);
        // 内容放在错误页下面
        contentLayout.addView(inflater.inflate(getContentViewId(), contentLayout, false), 0);
        errorLayout = rootView.findViewById(R.id.base_error_layout);
        errorText = rootView.findViewById(R.id.base_error_text);
        errorButton = rootView.findViewById(R.id.base_error_btn);
        barTitle = rootView.findViewById(R.id.base_title_bar);
        // The title bar is shown or removed per page through needHeard.
        barTitle.setVisibility(needHeard() ? View.VISIBLE : View.GONE);
        // Binding runs after the content layout is added, so @BindView fields from that layout
        // resolve.
        unbinder = ButterKnife.bind(this, rootView);
        if (Boolean.TRUE.equals(isEventBus())) {
            EventBusUtils.register(this);
        }
        // initView runs before initData, and both run after binding, so data loading can use the
        // bound views.
        initView(rootView);
        initData();
        // 页面已创建：首页底部菜单据此关闭加载层
        EventBusUtils.post(new EventMessage(EventCode.EVENT_VIEW_CREATED));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife references held for the destroyed view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, so events still arrive while the
        // fragment lives without a view.
        EventBusUtils.unregister(this);
    }

    /**
     * 显示错误页，code 404：页面不存在，其他：加载失败
     */
    protected void showError(int code, final ErrorViewClickListener retry) {
        // Any code other than 404, for example 500, shows the generic failure text.
        errorText.setText(code == 404 ? "页面不存在" : "加载失败，请稍后重试");
        errorLayout.setVisibility(View.VISIBLE);
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is hidden before retry runs, so the retry can show it again if it
                // fails.
                errorLayout.setVisibility(View.GONE);
                retry.refreshClick();
            }
        });
    }

    protected void showDialog() {
        // One dialog per fragment, created lazily with the attached context.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        // Showing is skipped when the dialog is already visible; dissDialog likewise only
        // dismisses a showing dialog, so unmatched calls do nothing.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void toastMsg(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    protected void showSoftInputFromWindow(EditText editText, Activity activity) {
        // Focus is enabled and requested first, because showSoftInput works on the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    protected boolean isMainActivity() {
        // getActivity() is null once the fragment is detached.
        return AppUtils.isMainActivity(getActivity());
    }

    /**
     * 参数 "data"（json）转成的Map，没有参数时为空Map
     */
    protected HashMap getParams() {
        // Reads the "data" argument; missing arguments, a missing key and an empty string all
        // yield an empty map.
        String data = getArguments() == null ? null : getArguments().getString("data");
        if (TextUtils.isEmpty(data)) {
            return new HashMap();
        }
        // Gson parses into a raw HashMap, so nested objects become maps and JSON numbers become
        // Double; {"id":5} yields 5.0.
        return new Gson().fromJson(data, HashMap.class);
    }
}
