/*
 * Shows one level's benefit items in a NoSrollGridView through an EquityContentAdapter. The list
 * arrives through the constructor and is bound in initView. When the list is null, the grid is
 * left without an adapter and stays empty.
 */
package com.dorverel.lib_mine.equity.activity;

import android.view.View;

import butterknife.BindView;

import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.R2;
import com.dorverel.lib_mine.equity.adapter.EquityContentAdapter;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;
import com.dorverel.lib_mine.equity.view.NoSrollGridView;

import java.util.ArrayList;

public class EquityInfoItemsFragment extends NewBaseFragment {

  @BindView(R2.id.gridview)
  NoSrollGridView gridview;
  /**
   * Set only by the one-argument constructor. A fragment built with the empty constructor keeps it
   * null and shows no items.
   */
  private ArrayList<EquityInfoBean.Interests> interests;

  public EquityInfoItemsFragment() {
  }

  public EquityInfoItemsFragment(ArrayList<EquityInfoBean.Interests> interests) {
    this.interests = interests;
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
    return R.layout.equityinfoitemsfragment_layout;
  }

  @Override
  public void initView(View view) {
    // Guards the null list case. An empty but non-null list still gets an adapter with no items.
    if (interests != null) {
      gridview.setAdapter(new EquityContentAdapter(getContext(), interests));
    }
  }

  @Override
  public void initData() {

  }
}
