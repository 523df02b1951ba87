/*
 * Title bar that inflates its own layout into itself and exposes the back icon, the title, the
 * right icon and the divider line. Taps on either icon go to one listener, with a flag saying
 * which side was tapped. Without a listener, the left icon closes the hosting activity and the
 * right icon does nothing.
 */
package com.dorverel.app.lib_base.view.titlebar_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorverel.app.lib_base.R;

/**
 * 标题栏：左边返回、中间标题、右边图标（默认隐藏）、底部分割线
 */
public class TitleBarView extends RelativeLayout {
    private ImageView leftImage;
    private TextView titleText;
    private ImageView rightImage;
    private View line;
    private OnTitleBarClickLister onTitleBarClickLister;

    /**
     * This two-argument constructor is the one the framework uses when inflating from XML.
     * Attributes go to the superclass, but this class reads none of them.
     */
    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views as children of this RelativeLayout, which is
        // why the findViewById calls that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        leftImage = findViewById(R.id.titlebar_left_img);
        titleText = findViewById(R.id.titlebar_title_text);
        rightImage = findViewById(R.id.titlebar_right_img);
        line = findViewById(R.id.titlebar_line);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有设置监听时关闭当前页面
                if (onTitleBarClickLister != null) {
                    onTitleBarClickLister.onclick(v, TITLEBARVIEW_BUTTON_FLAG.LEFT_BTN);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleBarClickLister != null) {
                    onTitleBarClickLister.onclick(v, TITLEBARVIEW_BUTTON_FLAG.RIGHT_BTN);
                }
            }
        });
    }

    public void setTitleName(String name) {
        titleText.setText(name);
    }

    /**
     * Colors only the divider line's background; the bar itself keeps its layout color.
     */
    public void setLineColor(int color) {
        line.setBackgroundColor(color);
    }

    /**
     * Callers can change the icon or visibility directly; the click handler set in the constructor
     * stays in place.
     */
    public ImageView getLeftImageVeiw() {
        return leftImage;
    }

    /**
     * 标题栏高度（不含分割线），布局完成前也可用
     */
    public int getTitileBarHeight() {
        return getResources().getDimensionPixelSize(R.dimen.titlebar_height);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    /**
     * Setting null brings back the default behavior of the left icon and silences the right icon.
     */
    public void setOnTitleBarClickLister(OnTitleBarClickLister onTitleBarClickLister) {
        this.onTitleBarClickLister = onTitleBarClickLister;
    }

    public interface OnTitleBarClickLister {
        void onclick(View v, TITLEBARVIEW_BUTTON_FLAG flag);
    }

    /**
     * Tells the shared listener which icon was tapped.
     */
    public enum TITLEBARVIEW_BUTTON_FLAG {
        LEFT_BTN, RIGHT_BTN
    }
}
