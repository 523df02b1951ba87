/*
 * City picker screen: it reads currentCity from the JSON "data" argument, shows saved searches,
 * and loads the city list through PayServiceImp. The list response is wrapped and parsed on a
 * background thread, then setData flattens provinces into the shared cities list on the UI thread,
 * sorts it and refreshes the adapter and hover header. The side bar, the search box, the hover
 * decoration and the adapter all index into that same cities list, so scrolling only works once it
 * is filled and sorted. Tapping a city posts it in an O2O_CHANGE_CITY event and finishes the host
 * activity.
 */
package com.callario.lib_component.choseaddress;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.dorverel.app.lib_base.activity.BaseActivity;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.greendao.CitySearchRecordEntry;
import com.dorverel.app.lib_base.util.LocalUtil;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_base.util.db.CitySearchEntryImp;
import com.dorverel.app.lib_common_ui.addressselector.CityInterface;
import com.dorverel.app.lib_common_ui.addressselector.HoverItemDecoration;
import com.dorverel.app.lib_common_ui.addressselector.OnItemClickListener;
import com.dorverel.app.lib_common_ui.addressselector.bean.CityListBean;
import com.dorverel.app.lib_common_ui.addressselector.bean.ProvinceCityAreaBean;
import com.dorverel.app.lib_common_ui.addressselector.sidebar.DLSideBar;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.customView.FlowLayout;
import com.dorverel.app.lib_common_ui.pay.modle.PayServiceImp;
import com.dorverel.app.lib_common_ui.util.PinyinUtils;
import com.dorverel.app.lib_network.OnLoadListener;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.callario.lib_component.R;
import com.callario.lib_component.R2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path; getInstance is the direct way to build it with its
 * "data" argument.
 */
@Route(path = "/component/chosecity_fragment")
public class ChoseCityFragment extends NewBaseFragment {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.indexListView)
    DLSideBar indexListView;
    @BindView(R2.id.local_city_text)
    TextView local_city_text;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.rl_search_edit)
    RelativeLayout rlSearchEdit;
    @BindView(R2.id.search_editText)
    EditText searchEditText;
    @BindView(R2.id.search_history)
    FlowLayout searchHistory;
    @BindView(R2.id.last_look)
    TextView last_look;

    /**
     * Created on the first setData call that yields cities, then reused for later loads.
     */
    private AddressAdapter addressAdapter;
    /**
     * Set in initRecycle and used by both the side bar and the search box to scroll.
     */
    private LinearLayoutManager manager;
    private OnItemClickListener onItemClickListener;
    /**
     * The flat, sorted list of every city from every province; setData clears and refills it, and
     * the adapter, decoration, side bar and search box all read positions from it.
     */
    private List<CityListBean.ChildrenBeanFirst> cities = new ArrayList<>();
    /**
     * Jumps to the first city whose first spell equals the touched index letter, ignoring case.
     * This relies on cities being sorted, so the first match is the start of that letter's
     * section. If no city has that letter, the list does not move.
     */
    private DLSideBar.OnTouchingLetterChangedListener mSBTouchListener = new DLSideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String letter) {
            if (cities.size() > 0) {
                for (int i = 0; i < cities.size(); i++) {
                    // firstSpell was filled in setData from the first character of the name, so a
                    // city with firstSpell "b" matches the touched letter "B" (compare is 0) and
                    // becomes the top row with no offset.
                    int compare = cities.get(i).getFirstSpell().compareToIgnoreCase(letter);
                    if (compare == 0) {
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        }
    };
    /**
     * Stays empty when the argument lacks the currentCity key or fails to parse, so the location
     * label then shows nothing.
     */
    private String currentCity = "";
    private CitySearchEntryImp citySearchEntryImp;

    /**
     * The data string is expected to be JSON; initView reads only its currentCity key.
     */
    public static ChoseCityFragment getInstance(String data) {
        ChoseCityFragment chooseCityFragment = new ChoseCityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data",data);
        chooseCityFragment.setArguments(bundle);
        return chooseCityFragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chose_city;
    }

    @Override
    protected void initView(View v) {

        // Malformed JSON is caught and printed below, leaving currentCity as the empty string.
        String data = getArguments().getString("data");
        try {
            JSONObject jsonObject = new JSONObject(data);
            if(jsonObject.has("currentCity")){
                currentCity = jsonObject.getString("currentCity");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        local_city_text.setText(currentCity);

        // Back closes the whole host activity, not just this fragment.
        llBack.setOnClickListener(v1 -> {
            getActivity().finish();
        });

        // The record store must exist before initSearchRecord and initEdit use it, and the layout
        // manager from initRecycle must be set before cities arrive and scrolling starts.
        citySearchEntryImp = new CitySearchEntryImp();
        initSearchRecord();
        initRecycle();
        initEdit();
        getCityData();
    }

    /**
     * The "last look" label and the tag area are shown together and only when at least one saved
     * record exists.
     */
    private void initSearchRecord() {
        List<CitySearchRecordEntry> records = citySearchEntryImp.querySearchRecordList();
        if(records != null && records.size() > 0){
            addDataHistory(records);
            last_look.setVisibility(View.VISIBLE);
            searchHistory.setVisibility(View.VISIBLE);
        }else {
            last_look.setVisibility(View.GONE);
            searchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 添加搜索历史
     */
    private void addDataHistory(List<CitySearchRecordEntry> list) {
        if (list != null && list.size() > 0) {
            searchHistory.setVisibility(View.VISIBLE);
            // Old tags are removed first, so a repeated call replaces the history instead of
            // appending to it.
            searchHistory.removeAllViews();
            LayoutInflater mInflater;
            try {
                // LayoutInflater.from needs a live activity; when getActivity is null the call
                // throws and the method returns with the tag area already emptied.
                mInflater = LayoutInflater.from(getActivity());
            } catch (NullPointerException e) {
                return;
            }
            // At most ten tags are shown: 15 records give 10 tags, 3 records give 3, taken in the
            // order querySearchRecordList returns them.
            int size = 10;
            if (list.size() > 10) {
                size = 10;
            } else {
                size = list.size();
            }
            for (int i = 0; i < size; i++) {
                //填充历史记录标签
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.search_history_record_item2, searchHistory, false);
                // A record with an empty name keeps whatever text the tag layout defines.
                if (!TextUtils.isEmpty(list.get(i).getCityName())) {
                    tv.setText(list.get(i).getCityName());
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Putting a tag's text in the search box fires afterTextChanged, which
                        // scrolls to the city and saves the search again with a new time.
                        String search_content = tv.getText().toString().trim();
                        searchEditText.setText(search_content);
                    }
                });
                //添加到历史记录容器中
                searchHistory.addView(tv);
            }
        }
    }

    private void initLocal() {
        // The cast requires mContext to be a BaseActivity.
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) mContext);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Throwable {
                // When both location permissions are granted, location starts and each fix
                // replaces the label with the located city name; when they are denied, only a
                // toast is shown.
                if (aBoolean) {
                    LocalUtil.getInstance().startLoal(mContext);
                    //设置监听
                    LocalUtil.getInstance().setLocalChangeListener(new LocalUtil.LocalChangeListener() {
                        @Override
                        public void localChange(AMapLocation aMapLocation) {
                            String latitude = String.valueOf(aMapLocation.getLatitude());
                            String longitude = String.valueOf(aMapLocation.getLongitude());
                            String province = aMapLocation.getProvince();
                            String cityname = aMapLocation.getCity();
                            local_city_text.setText(cityname);
                        }
                    });
                } else {
                    ToastUtils.show("请开启您的定位权限");
                }
            }
        });

    }

    private void initRecycle() {
        manager = new LinearLayoutManager(mContext);
        recycleView.setLayoutManager(manager);
        // Only the layout manager and side bar are wired here; the adapter is attached later in
        // setData once cities exist.
        indexListView.setOnTouchingLetterChangedListener(mSBTouchListener);

    }

    /**
     * 监听编辑框
     */
    private void initEdit() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every matching city scrolls the list in turn with a 20 px offset. The last match
                // in sorted order decides the final position. An empty box leaves the list where it is.
                String result = editable.toString();
                for (int i = 0; i < cities.size(); i++) {
                    // contains is a plain substring test, so typing "an" matches every city whose
                    // name has "an" anywhere in it, not just at the start.
                    if (!TextUtils.isEmpty(result) && cities.get(i).getCityName().contains(result)) {
                        manager.scrollToPositionWithOffset(i, 20);
                    }
                }
                // Every non-empty edit is saved, keystroke by keystroke: typing "abc" saves "a",
                // "ab" and "abc" as separate records unless each already exists. The tags on
                // screen are not redrawn here; they are read only in initView.
                if(!TextUtils.isEmpty(result)){
                    List<CitySearchRecordEntry> list = citySearchEntryImp.querySearchContrastList(result);
                    // No stored record with this text yet, so a new one is created with its name
                    // and time.
                    if(list.size() == 0){
                        CitySearchRecordEntry citySearchRecordEntry = new CitySearchRecordEntry();
                        citySearchRecordEntry.setCityName(result);
                        // createTime is Date.toString text, not a numeric timestamp.
                        citySearchRecordEntry.setCreateTime(new Date().toString());
                        citySearchEntryImp.addSearchRecord(citySearchRecordEntry);
                    }else {
                        // The text is already stored, so the first matching record is passed back
                        // to addSearchRecord with only its createTime changed.
                        CitySearchRecordEntry citySearchRecordEntry = list.get(0);
                        citySearchRecordEntry.setCreateTime(new Date().toString());
                        citySearchEntryImp.addSearchRecord(citySearchRecordEntry);
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {

    }
    /**
     * 获取城市列表
     */
    private void getCityData() {
        // The listener is raw, so the result's toString is taken as the JSON array of provinces.
        PayServiceImp.getInstance(mContext).getCityList(new OnLoadListener() {
            @Override
            public void success(Object result) {
                try {
                    // Parsing runs off the UI thread; setData then posts the list update back to
                    // the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String data = result.toString();
                            // Wraps the bare array in the envelope ProvinceCityAreaBean expects: a
                            // result "[...]" becomes
                            // {"code":200,"data":{"cityList":[...]},"msg":"Success"}.
                            String json = "{\"code\":200,\"data\":{\"cityList\":"+data+"},\"msg\":\"Success\"}";
                            Gson gson = new Gson();
                            ProvinceCityAreaBean cityListBeans = gson.fromJson(json, ProvinceCityAreaBean.class);
                           List<CityListBean> datas =cityListBeans.getData().getCityList();
                            // Skips the update if the fragment was detached while parsing; setData
                            // checks again because detachment can also happen before its posted
                            // runnable runs.
                            if (isDetached()) {
                                return;
                            }
                            setData(datas);
                        }
                    }).start();
                } catch (Exception e) {
                    // Only exceptions from creating or starting the thread reach this catch;
                    // anything thrown inside run happens on the new thread.
                    e.printStackTrace();
                }
            }

            // On failure the list stays empty and the side bar and search box have nothing to
            // scroll to.
            @Override
            public void fail(Object result) {
            }
        });
    }

    /**
     * Flattens provinces into cities on the UI thread, since the adapter reads cities directly.
     * mContext must be a BaseActivity.
     */
    private void setData(final List<CityListBean> provinceListBean) {
        ((BaseActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fragment已分离时不再刷新列表
                if (isDetached()) {
                    return;
                }
                // Clearing first makes a repeated load replace the list rather than append to it.
                cities.clear();
                if (provinceListBean !=null&&provinceListBean.size()>0 ) {
                    for (CityListBean province : provinceListBean) {
                        List<CityListBean.ChildrenBeanFirst> cilts = province.getChildren();
                        String provinceName = province.getName();
                        // Provinces with a null or empty children list add no cities.
                        if (cilts != null && cilts.size() > 0) {
                            for (CityListBean.ChildrenBeanFirst cityListBean : cilts) {
                                String name = cityListBean.getCityName();
                                // Only the first character is converted, so every name must be
                                // non-empty here or substring throws.
                                cityListBean.firstSpell = PinyinUtils.getFirstSpell(name.substring(0, 1));
                                cityListBean.name_py = PinyinUtils.getPinYin(name);
                                // The province name is copied onto each city so the object posted
                                // on click carries it.
                                cityListBean.province = provinceName;
                                cities.add(cityListBean);
                            }
                        }
                    }
                }

                // Sorting must happen before the refresh, since the side bar takes the first match
                // as the start of its letter and the adapter compares each row with the one before
                // it.
                Collections.sort(cities, new CityListBean.ChildrenBeanFirst.ComparatorPY());
                // With no cities the adapter and decoration are left untouched.
                if (cities != null && cities.size() > 0 && recycleView != null) {
                    if (addressAdapter == null) {
                        addressAdapter = new AddressAdapter();
                        recycleView.setAdapter(addressAdapter);
                    }
                    // Removing the previous decoration keeps repeated loads from stacking headers;
                    // only index 0 is removed, which covers the single decoration this method
                    // adds.
                    int count = recycleView.getItemDecorationCount();
                    Log.i("99999999", "setCities: "+count);
                    if (count > 0) {
                        recycleView.removeItemDecorationAt(0);
                    }
                    HoverItemDecoration hoverItemDecoration = new HoverItemDecoration(mContext, new HoverItemDecoration.BindItemTextCallback() {
                        @Override
                        public String getItemText(int position) {
                            // The position is looked up in cities, so the decoration must stay in
                            // step with the adapter's data.
                            CityInterface anInterface = cities.get(position);
                            String item = "";
                            // A city without a first spell gets an empty header text.
                            if (!TextUtils.isEmpty(anInterface.getFirstSpell())) {
                                item = anInterface.getFirstSpell().toUpperCase();
                            }
                            return item;
                        }
                    });
                    recycleView.addItemDecoration(hoverItemDecoration);
                    // Rebinds every row against the newly sorted cities list.
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected boolean needHeard() {
        return false;
    }

    @Override
    public void reFresh() {

    }

    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {

        @NonNull
        @Override
        public AddressAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AddressAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(com.dorverel.app.lib_common_ui.R.layout.item_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AddressAdapter.MyViewHolder holder, int position) {
            // Each row gets its city object as the view tag so the click handler can post it
            // without looking up the position again.
            holder.tv.setText(cities.get(position).getCityName());
            holder.itemView.setTag(cities.get(position));
            String spell = cities.get(position).getFirstSpell().toUpperCase();
            // txt_tag is hidden on every row; only the divider changes. It shows on row 0 and
            // wherever the letter differs from the row above, so spells "A", "A", "B" show it on
            // rows 0 and 2 and hide it on row 1.
            if (position == 0) {
                holder.txt_tag.setVisibility(View.GONE);
                holder.txt_tag.setText(spell);
                holder.txt_tag_line.setVisibility(View.VISIBLE);
            } else {
                if (spell.equals(cities.get(position-1).getFirstSpell().toUpperCase())) {
                    holder.txt_tag.setVisibility(View.GONE);
                    holder.txt_tag_line.setVisibility(View.GONE);
                }else {
                    holder.txt_tag.setVisibility(View.GONE);
                    holder.txt_tag.setText(spell);
                    holder.txt_tag_line.setVisibility(View.VISIBLE);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the city object taken from the row's tag, and the activity
                    // then closes.
                    EventBusUtils.post(new EventMessage<>(EventCode.O2O_CHANGE_CITY, (CityInterface) v.getTag()));
                    getActivity().finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

         class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * This field repeats ViewHolder's own itemView and is assigned the same view in the
             * constructor.
             */
            public View itemView;
            public TextView tv;
            public ImageView img;
            public TextView txt_tag;
            public View txt_tag_line;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;

                tv = itemView.findViewById(com.dorverel.app.lib_common_ui.R.id.item_address_tv);
                img = itemView.findViewById(com.dorverel.app.lib_common_ui.R.id.item_address_img);
                txt_tag = itemView.findViewById(com.dorverel.app.lib_common_ui.R.id.txt_tag);
                txt_tag_line = itemView.findViewById(com.dorverel.app.lib_common_ui.R.id.txt_tag_line);

            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops LocalUtil location on destroy whether or not initLocal ever started it.
        LocalUtil.getInstance().stopLocation();
    }
}
