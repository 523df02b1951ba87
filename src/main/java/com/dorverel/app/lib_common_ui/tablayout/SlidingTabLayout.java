package com.dorverel.app.lib_common_ui.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * 标签栏（这里只有权益页用到的页面适配器；标签与 setViewPager 由"我的粉丝"补全）
 */
public class SlidingTabLayout extends LinearLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //每个标签一页Fragment
    public static class InnerPagerAdapter extends FragmentStateAdapter {
        private final ArrayList<Fragment> fragments;

        public InnerPagerAdapter(FragmentActivity activity, ArrayList<Fragment> fragments, String[] titles) {
            super(activity);
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
