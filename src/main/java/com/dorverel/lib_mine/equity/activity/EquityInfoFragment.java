/*
 * Shows a user's equity level as a tabbed pager: one page lists the current level's benefit items
 * and, when present, a second lists the next level's. Each page is an EquityInfoItemsFragment. The
 * level info arrives through the constructor. initView builds the tabs and wires two image clicks
 * that open VipEquityActivity with a level code. If no level info was given, no pages are built
 * and neither image gets a click listener.
 */
package com.dorverel.lib_mine.equity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.tablayout.SlidingTabLayout;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.R2;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;

import java.util.ArrayList;

public class EquityInfoFragment extends NewBaseFragment {

    @BindView(R2.id.equity_root_layout  )
    LinearLayout equity_root_layout ;
    @BindView(R2.id.iv_update)
    ImageView ivUpdate;
    @BindView(R2.id.iv_current)
    ImageView ivCurrent;

    /**
     * Set only by the one-argument constructor. A fragment built through the empty constructor
     * keeps it null, and initView then sets nothing up.
     */
    private EquityInfoBean.UserBaseInfo userBaseInfo;

    /**
     * Pager pages, filled in initView: always the current level, plus the next level when one
     * exists.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Fixed at two slots. When there is no next level, the second title stays null while
     * mFragments holds one page.
     */
    private final String[] mTitles = new String[2];

    private SlidingTabLayout.InnerPagerAdapter mAdapter;

    public EquityInfoFragment() {
    }

    public EquityInfoFragment(EquityInfoBean.UserBaseInfo userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    @Override
    protected boolean needHeard() {
        return false;
    }

    @Override
    public void reFresh() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.equityinfofragment_layout;
    }

    @Override
    public void initView(View view) {
        if(userBaseInfo!=null){
            // Copied into a final local so both click listeners can read it.
            final int level=userBaseInfo.getLevel_id();
            // Opens the detail for the level above the current one: 121 leads to 124, and 124
            // leads to 125. At 125 a toast says the highest level is already reached. Any other
            // code does nothing.
            ivUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(level==121){
                        gotoDetail(124);
                    }else if(level==124){
                        gotoDetail(125);
                    }else if(level==125){
                        ToastUtils.show("当前已是最高等级");
                    }
                }
            });
            // Opens the detail page for the user's current level code.
            ivCurrent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDetail(level);
                }
            });
            // 两个等级图下：当前等级与下一等级的权益，标题为等级名称；最高等级没有下一页
            mTitles[0] = userBaseInfo.getName();
            // The first page, for the current level, is added without checking getInterests.
            // EquityInfoItemsFragment skips building its grid when that list is null.
            mFragments.add(new EquityInfoItemsFragment(userBaseInfo.getInterests()));
            if (userBaseInfo.getNext_interests() != null) {
                mTitles[1] = userBaseInfo.getNext_name();
                mFragments.add(new EquityInfoItemsFragment(userBaseInfo.getNext_interests()));
            }
            // The pager and tab layout are found by id here rather than through bound fields.
            ViewPager2 viewPager = view.findViewById(R.id.equity_view_pager);
            // The adapter gets the full two-slot title array even when only one page exists.
            mAdapter = new SlidingTabLayout.InnerPagerAdapter(getActivity(), mFragments, mTitles);
            viewPager.setAdapter(mAdapter);
            ((SlidingTabLayout) view.findViewById(R.id.equity_tab_layout)).setViewPager(viewPager);
        }
    }

    /**
     * Passes the level code under PARAM_LEVEL. VipEquityActivity shows an image only for 121, 124
     * or 125. The fragment must be attached, since getActivity() is used directly.
     */
    public void gotoDetail(int level) {
        Intent intent = new Intent(getActivity(), VipEquityActivity.class);
        intent.putExtra(VipEquityActivity.PARAM_LEVEL, level);
        getActivity().startActivity(intent);
    }

    @Override
    public void initData() {

    }

}
