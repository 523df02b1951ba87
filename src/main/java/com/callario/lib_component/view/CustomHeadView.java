/*
 * Builds a horizontal page header with a title that takes the spare width and a row of text
 * buttons at the right, each opening its own link when tapped. The constructor sets up the fixed
 * layout once. updateView then colours the bar, fills the title and buttons from the bean, and
 * hides the button row for style 2 until a caller calls showBtn.
 */
package com.callario.lib_component.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.HeadBean;
import com.callario.lib_component.view.base.BaseVewLinearlayout;
import com.dorverel.app.lib_base.util.DimensionUtil;
import com.dorverel.app.lib_common_ui.link.LinkManager;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 页头：元素的背景色、文字色，标题和右侧按钮（点击打开按钮的跳转）
 */
public class CustomHeadView extends BaseVewLinearlayout {
    private TextView titleView;
    private LinearLayout btnLayout;

    public CustomHeadView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DimensionUtil.dp2px(12);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DimensionUtil.dp2px(44));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        // Width 0 with weight 1 makes the title fill whatever space the buttons leave, so the
        // button row stays pinned to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnLayout = new LinearLayout(context);
        addView(btnLayout);
    }

    @Override
    public void updateView(BaseViewObject data) {
        final HeadBean bean = (HeadBean) data;
        // Colours are applied before the content check, so a bean without content still gets its
        // background and text colour, but no title and no buttons.
        setViewBackGroundColor(bean.getContent_style().getBg_color());
        titleView.setTextColor(bean.getContent_style().getText_color());
        if (bean.getContent() == null) {
            return;
        }
        titleView.setText(bean.getContent().getTitle());
        if (bean.getContent().getButton_arr() != null) {
            // Each button entry is a map read by key: "text" for the label and "link" for the map
            // handed to LinkManager on tap.
            for (final LinkedTreeMap button : bean.getContent().getButton_arr()) {
                TextView btn = new TextView(getContext());
                btn.setText(String.valueOf(button.get("text")));
                btn.setTextColor(bean.getContent_style().getText_color());
                // Only left padding is set, so it spaces each button 8dp from the title or from
                // the button before it.
                btn.setPadding(DimensionUtil.dp2px(8), 0, 0, 0);
                btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkManager.getInstance().startLink(getContext(), (LinkedTreeMap) button.get("link"));
                    }
                });
                btnLayout.addView(btn);
            }
        }
        // 悬浮页头开始是透明的，按钮等滑动后再显示
        if (bean.getElement_style().getStyle() == 2) {
            hideBtn();
        }
    }

    public void showBtn() {
        btnLayout.setVisibility(VISIBLE);
    }

    public void hideBtn() {
        // GONE rather than INVISIBLE, so the title's weight takes over the freed width while the
        // row is hidden.
        btnLayout.setVisibility(GONE);
    }
}
