/*
 * Shows the paid options from the fragment's arguments as a horizontal row of square cards, each
 * with a title and a price, and reports taps to a listener. initView reads the list from the
 * "data" argument, gives the list its background, and builds a CommonAdapter. That adapter's
 * convert sets each card's margins, size, texts and click handler. A card tap marks that item
 * checked and all others unchecked, then calls the listener with the list and the tapped position.
 * A tap on the root layout calls the listener with position 0. When there are no items, the whole
 * row is hidden.
 */
package com.dorverel.lib_mine.equity.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorverel.app.lib_base.util.ColorUtil;
import com.dorverel.app.lib_base.util.ScreenTools;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.recycleviewadapter.CommonAdapter;
import com.dorverel.app.lib_common_ui.utils.CreateDrawabeUtils;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.R2;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class PayViewFragment extends NewBaseFragment {

  @BindView(R2.id.payhorizontallist_root_layout)
  LinearLayout payhorizontallist_root_layout;
  @BindView(R2.id.pay_listVeiw)
  RecyclerView pay_listVeiw;
  @BindView(R2.id.pay_top_img_layout)
  RelativeLayout pay_top_img_layout;
  private CommonAdapter adapter;
  /**
   * Optional. Taps are ignored while it is null, so it must be set before the user interacts.
   */
  private OnPayItemClickLister onPayItemClickLister;

  /**
   * Receives the whole list and the tapped index. For card taps, the checked flags are already
   * updated when this is called.
   */
  public interface OnPayItemClickLister {
    void onClick(ArrayList<EquityInfoBean.Fufei> list, int pos);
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
    return R.layout.payviewfragment_layout;
  }

  public void setOnPayItemCliclLister(OnPayItemClickLister onPayItemClickLister) {
    this.onPayItemClickLister = onPayItemClickLister;
  }

  /**
   * Read from the arguments in initView. The adapter and all click handlers share this one list
   * and change its checked flags in place.
   */
  ArrayList<EquityInfoBean.Fufei> list = null;

  @Override
  public void initView(View view) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Expects an ArrayList stored as a Serializable under the key "data". Missing arguments or a
      // missing key leave list null, which hides the row below.
      list = (ArrayList<EquityInfoBean.Fufei>) bundle.getSerializable("data");
    }
    int color = ColorUtil.formtColor("#303242");
    int cornerRadius = ScreenTools.instance(getContext()).dip2px(10);
    // Uses the same color at both ends, so the background is a flat color. The last four radius
    // values are 10dp and the first four are zero.
    pay_listVeiw.setBackground(CreateDrawabeUtils.CreateGradientDrawable(new int[]{color, color}, new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius}));
    if (list != null && list.size() > 0) {
      adapter = new CommonAdapter<EquityInfoBean.Fufei>(R.layout.payviewfragment_items) {
        @Override
        protected void convert(BaseViewHolder holder, EquityInfoBean.Fufei item, int position) {
          // The first card gets a 13dp left margin. Every other card gets 7dp on the left, and the
          // last card also gets 13dp on the right. With a single item only the position-0 branch
          // runs, so that card has no right margin.
          if (position == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ScreenTools.instance(getContext()).dip2px(13);
            holder.itemView.setLayoutParams(layoutParams);
          } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ScreenTools.instance(getContext()).dip2px(7);
            if (position == list.size() - 1) {
              layoutParams.rightMargin = ScreenTools.instance(getContext()).dip2px(13);
            }
            holder.itemView.setLayoutParams(layoutParams);
          }

          RelativeLayout relativeLayout = holder.getView(R.id.pay_list_items_layout);
          // Each card is a square one third of the screen width minus 70dp. For example, a 1080px
          // screen where dip2px(70) returns 210 gives (1080 - 210) / 3 = 290px per side.
          int width = (ScreenTools.instance(getContext()).getScreenWidth() - ScreenTools.instance(getContext()).dip2px(70)) / 3;
          int height = width / 6;
          RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
          relativeLayout.setLayoutParams(layoutParams);
          // Only the title and price are put into the card's views. A null item leaves the texts
          // untouched.
          if (item != null) {
            String title = String.valueOf(item.getTitle());
            String num = String.valueOf(item.getPrice());
            String time = String.valueOf(item.getTime());
            ((TextView) holder.getView(R.id.pay_name)).setText(title);
            ((TextView) holder.getView(R.id.pay_num)).setText(num);
          }

          // The adapter position is stored as the tag so the click handler can find the tapped
          // item. It is reset on every bind, so a recycled view reports its current position.
          relativeLayout.setTag(position);
          relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Clears every item's flag and then sets only the tapped one, so at most one item is
              // checked after a card tap.
              for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(0);
              }
              // Converts the tag back to an index through its string form.
              int pos = Integer.valueOf(String.valueOf(v.getTag()));
              list.get(pos).setChecked(1);
              if (onPayItemClickLister != null) {
                onPayItemClickLister.onClick(list, pos);
              }

            }
          });
        }
      };
      // Horizontal orientation gives the single scrolling row of cards.
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      pay_listVeiw.setLayoutManager(linearLayoutManager);
      pay_listVeiw.setAdapter(adapter);
      // Items are handed to the adapter only after it is attached to the RecyclerView.
      adapter.setList(list);
      // A tap on the row's root reports position 0 without changing any checked flag.
      payhorizontallist_root_layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onPayItemClickLister != null) {
            onPayItemClickLister.onClick(list, 0);
          }
        }
      });
    } else {
      // Hides the whole row when the list is null or empty. In that case no adapter is created.
      payhorizontallist_root_layout.setVisibility(View.GONE);
    }

  }

  @Override
  public void initData() {
  }
}
