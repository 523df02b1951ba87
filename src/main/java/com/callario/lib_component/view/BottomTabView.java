/*
 * Horizontal bar of equal-width tabs built from NavData. Each tab is a vertical layout holding an
 * icon and a title, and its tag holds the tab's raw config map. selectTab redraws every tab's icon
 * and text color for the chosen position, then tells the listener; updateView, setDefClickPostion
 * and gotoMineCenter all go through it. selectTab reads the colors from navData, which updateView
 * stores, so updateView must run before any selection.
 */
package com.callario.lib_component.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.lib_component.bean.template.BottomTabBean;
import com.dorverel.app.lib_base.util.ColorUtil;
import com.dorverel.app.lib_base.util.DimensionUtil;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 底部菜单：每个tab一个图标和文字，tab的tag是它的配置（含 link）。
 * 点击tab（再次点击选中的tab也算）时通知 onSelectChangedLister。
 */
public class BottomTabView extends LinearLayout {
    private onSelectChangedLister onSelectChangedLister;
    private BottomTabBean.NavData navData;

    public BottomTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setOnSelectChangedLister(onSelectChangedLister onSelectChangedLister) {
        this.onSelectChangedLister = onSelectChangedLister;
    }

    /**
     * 按配置生成tab，并选中默认的第一个
     */
    public void updateView(BottomTabBean.NavData data) {
        navData = data;
        // Clears the old tabs so a second call does not append to them.
        removeAllViews();
        for (int i = 0; i < data.getList().size(); i++) {
            LinkedTreeMap<String, Object> tab = data.getList().get(i);
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setOrientation(VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(0, DimensionUtil.dp2px(5), 0, DimensionUtil.dp2px(5));
            // The tag carries the config that selectTab and gotoMineCenter read later.
            tabView.setTag(tab);
            ImageView icon = new ImageView(getContext());
            tabView.addView(icon, new LayoutParams(DimensionUtil.dp2px(24), DimensionUtil.dp2px(24)));
            TextView title = new TextView(getContext());
            title.setText(String.valueOf(tab.get("title")));
            title.setTextSize(11);
            tabView.addView(title);
            // Copied into a final local because the click listener captures it.
            final int postion = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(postion);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, e.g. four tabs each get a quarter.
            addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // This selection also fires the listener for position 0, so a listener set before
        // updateView hears about the default tab.
        setDefClickPostion();
    }

    /**
     * 选中默认tab（首页）
     */
    public void setDefClickPostion() {
        selectTab(0);
    }

    /**
     * 选中个人中心tab
     */
    public void gotoMineCenter() {
        // Walks the tabs in order and selects the first whose link url is "/center/index"; if none
        // matches, nothing changes and the listener is not called.
        for (int i = 0; i < getChildCount(); i++) {
            LinkedTreeMap link = (LinkedTreeMap) ((LinkedTreeMap) getChildAt(i).getTag()).get("link");
            if (link != null && "/center/index".equals(link.get("url"))) {
                selectTab(i);
                return;
            }
        }
    }

    private void selectTab(int postion) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tabView = (LinearLayout) getChildAt(i);
            LinkedTreeMap tab = (LinkedTreeMap) tabView.getTag();
            boolean selected = i == postion;
            // Child 0 is the icon and child 1 the title, in the order updateView added them.
            // String.valueOf turns a missing icon key into the text "null".
            ImageLoaderManager.getInstance().displayImageViewForUrl((ImageView) tabView.getChildAt(0),
                    String.valueOf(tab.get(selected ? "select_icon" : "icon")));
            ((TextView) tabView.getChildAt(1)).setTextColor(ColorUtil.formtColor(selected ? navData.getSelect_color() : navData.getColor()));
            tabView.setSelected(selected);
        }
        if (onSelectChangedLister != null) {
            // With no tabs, getChildAt returns null, and that null is passed on as the tab view.
            onSelectChangedLister.onchanged(postion, getChildAt(postion));
        }
    }

    public interface onSelectChangedLister {
        void onchanged(int postion, View tabView);
    }
}
