/*
 * Horizontal tab strip tied to a ViewPager2 whose adapter must be an InnerPagerAdapter.
 * setViewPager rebuilds one equal-width TextView per page from the adapter's titles, makes each
 * tab switch the pager on click, and registers a page callback. Taps and swipes therefore both go
 * through updateTabSelection, which records the current tab, recolours and bolds the titles, and
 * invalidates. onDraw then paints a 16dp-wide, 2dp-tall bar centred under that tab at the bottom
 * edge.
 */
package com.dorverel.app.lib_common_ui.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorverel.app.lib_base.util.DimensionUtil;

import java.util.ArrayList;

/**
 * ViewPager2 上方的标签栏：标题取自 InnerPagerAdapter，点标签翻页，
 * 选中的标签红色加粗，下面画指示条
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECT_COLOR = Color.parseColor("#FF2525");
    private static final int UNSELECT_COLOR = Color.parseColor("#333333");

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 mViewPager;
    /**
     * Index used by onDraw to place the indicator.
     */
    private int mCurrentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the weight-1 tabs stretch across the full width instead of measuring
        // to zero.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the indicator is not painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECT_COLOR);
    }

    public void setViewPager(ViewPager2 vp) {
        mViewPager = vp;
        // Any other adapter type throws ClassCastException, so the adapter must be set before this
        // call.
        InnerPagerAdapter adapter = (InnerPagerAdapter) vp.getAdapter();
        mTabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            // A final copy gives each click listener its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row equally, so 4 tabs on 1080px are 270px each.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Registration happens on every call, and no callback is unregistered here.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        // Applies the pager's current page immediately instead of waiting for a page callback.
        updateTabSelection(vp.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? SELECT_COLOR : UNSELECT_COLOR);
            // setFakeBoldText on the tab's own paint emboldens the text without changing the
            // typeface.
            tab.getPaint().setFakeBoldText(i == position);
        }
        // Redraws this view so onDraw moves the indicator.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an out-of-range index, for example before setViewPager or
        // with no pages.
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        int width = DimensionUtil.dp2px(16);
        // Centres the bar under the tab: with a 270px tab at left 270 and a 48px bar (16dp at
        // density 3), left = 270 + (270 - 48) / 2 = 381.
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, getHeight() - DimensionUtil.dp2px(2), left + width, getHeight(), mIndicatorPaint);
    }

    /**
     * 每页一个Fragment，标题与Fragment一一对应
     */
    public static class InnerPagerAdapter extends FragmentStateAdapter {
        /**
         * Fragments and titles are read at the same index, so there must be at least as many
         * titles as fragments.
         */
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        public InnerPagerAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> fragments, String[] titles) {
            super(fragmentActivity);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        public String getPageTitle(int position) {
            return titles[position];
        }
    }
}
