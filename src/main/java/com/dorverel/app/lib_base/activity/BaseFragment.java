/*
 * Base for page fragments that only adds a settable tag string; nothing here reads it, and it
 * stays null until set.
 */
package com.dorverel.app.lib_base.activity;

import androidx.fragment.app.Fragment;

/**
 * 所有页面Fragment的基类，带一个用于FragmentManager查找的tag
 */
public class BaseFragment extends Fragment {
    private String fragmentTag;

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }
}
