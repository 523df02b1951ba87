/*
 * Binds the city chooser fragment's views. The constructor looks up each id under the given root
 * and stores the typed view in the fragment field of the same name. unbind clears those fields so
 * the fragment stops holding the views. The binding keeps the fragment as its target until unbind,
 * and a second unbind throws.
 */
package com.callario.lib_component.choseaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.lib_component.R;
import com.dorverel.app.lib_common_ui.addressselector.sidebar.DLSideBar;
import com.dorverel.app.lib_common_ui.customView.FlowLayout;

public class ChoseCityFragment_ViewBinding implements Unbinder {
  private ChoseCityFragment target;

  @UiThread
  public ChoseCityFragment_ViewBinding(ChoseCityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the message names the field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.indexListView = Utils.findRequiredViewAsType(source, R.id.indexListView, "field 'indexListView'", DLSideBar.class);
    target.local_city_text = Utils.findRequiredViewAsType(source, R.id.local_city_text, "field 'local_city_text'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlSearchEdit = Utils.findRequiredViewAsType(source, R.id.rl_search_edit, "field 'rlSearchEdit'", RelativeLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditText.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", FlowLayout.class);
    target.last_look = Utils.findRequiredViewAsType(source, R.id.last_look, "field 'last_look'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseCityFragment target = this.target;
    // A second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference to the fragment.
    this.target = null;

    target.recycleView = null;
    target.indexListView = null;
    target.local_city_text = null;
    target.llBack = null;
    target.rlSearchEdit = null;
    target.searchEditText = null;
    target.searchHistory = null;
    target.last_look = null;
  }
}
