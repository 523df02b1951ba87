/*
 * Connects a StoreSearchResultFragment's view fields to views found under a root view, and sends
 * clicks on seven of those views to the fragment's single onClick method. The constructor looks up
 * each view by resource id, casts it where a field needs a type, keeps the clickable ones in this
 * object's fields and gives them debouncing listeners. unbind undoes this by nulling the
 * fragment's fields, removing every listener and dropping the kept views. It can run only once
 * after construction, because a second call finds target null and throws.
 */
package com.dorverel.app.mall.base.store.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverel.app.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreSearchResultFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. The constructor sets it, and unbind clears it, using null to detect a
   * repeated call.
   */
  private StoreSearchResultFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; back_line and
   * clear_search have no fragment field, so these fields are their only references.
   */
  private View tuijianTextView;

  private View xiaoliangTextView;

  private View storeSearchScoreView;

  private View priceLineView;

  private View priceStyleImaView;

  private View backLineView;

  private View clearSearchView;

  /**
   * Each required lookup throws if the id is missing from source, and each cast throws if the view
   * is not of the expected class; the quoted description names the field or method in that error.
   */
  @UiThread
  public StoreSearchResultFragment_ViewBinding(StoreSearchResultFragment target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchLine = Utils.findRequiredViewAsType(source, R.id.search_line, "field 'searchLine'", LinearLayout.class);
    target.cancleBut = Utils.findRequiredViewAsType(source, R.id.cancle_but, "field 'cancleBut'", ImageView.class);
    target.barView = Utils.findRequiredViewAsType(source, R.id.search_bar_line, "field 'barView'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresg_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is fetched untyped once so that the same instance can be cast into the fragment
    // field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.tuijian_text, "field 'tuijianText' and method 'onClick'");
    target.tuijianText = Utils.castView(view, R.id.tuijian_text, "field 'tuijianText'", TextView.class);
    tuijianTextView = view;
    // The debouncing listener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call this same method, so the fragment must tell the sources apart
        // by clickedView's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoliang_text, "field 'xiaoliangText' and method 'onClick'");
    target.xiaoliangText = Utils.castView(view, R.id.xiaoliang_text, "field 'xiaoliangText'", TextView.class);
    xiaoliangTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // priceText, unchecked_row and checked_row are bound as fields only and get no listener.
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_search_score, "field 'store_search_score' and method 'onClick'");
    target.store_search_score = Utils.castView(view, R.id.store_search_score, "field 'store_search_score'", TextView.class);
    storeSearchScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.unchecked_row = Utils.findRequiredViewAsType(source, R.id.unchecked_row, "field 'unchecked_row'", ImageView.class);
    target.checked_row = Utils.findRequiredViewAsType(source, R.id.checked_row, "field 'checked_row'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.price_line, "field 'priceLine' and method 'onClick'");
    target.priceLine = Utils.castView(view, R.id.price_line, "field 'priceLine'", LinearLayout.class);
    priceLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_style_ima, "field 'priceStyleIma' and method 'onClick'");
    target.priceStyleIma = Utils.castView(view, R.id.price_style_ima, "field 'priceStyleIma'", ImageView.class);
    priceStyleImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // back_line and clear_search are bound only for clicks; the fragment keeps no field for
    // either.
    view = Utils.findRequiredView(source, R.id.back_line, "method 'onClick'");
    backLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_search, "method 'onClick'");
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSearchResultFragment target = this.target;
    // Nulling this.target before the rest of the work makes any later call fail here instead of
    // acting on a fragment that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds these views, so it must not touch them until a new
    // binding runs.
    target.searchEdit = null;
    target.searchLine = null;
    target.cancleBut = null;
    target.barView = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.tuijianText = null;
    target.xiaoliangText = null;
    target.priceText = null;
    target.store_search_score = null;
    target.unchecked_row = null;
    target.checked_row = null;
    target.priceLine = null;
    target.priceStyleIma = null;

    // Each anonymous listener captured the constructor's target, so removing it releases that
    // reference as well as the click routing.
    tuijianTextView.setOnClickListener(null);
    tuijianTextView = null;
    xiaoliangTextView.setOnClickListener(null);
    xiaoliangTextView = null;
    storeSearchScoreView.setOnClickListener(null);
    storeSearchScoreView = null;
    priceLineView.setOnClickListener(null);
    priceLineView = null;
    priceStyleImaView.setOnClickListener(null);
    priceStyleImaView = null;
    backLineView.setOnClickListener(null);
    backLineView = null;
    clearSearchView.setOnClickListener(null);
    // With the last view dropped, this object holds no reference to the fragment or its views.
    clearSearchView = null;
  }
}
