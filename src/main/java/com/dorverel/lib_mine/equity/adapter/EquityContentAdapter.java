/*
 * Supplies a grid with one cell per Interests entry, each showing the entry's title and its icon
 * loaded by ImageLoaderManager. The list passed to the constructor is kept as given and read on
 * every call.
 */
package com.dorverel.lib_mine.equity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;

import java.util.ArrayList;

/**
 * 权益宫格：图标和名称
 */
public class EquityContentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<EquityInfoBean.Interests> items;

    public EquityContentAdapter(Context context, ArrayList<EquityInfoBean.Interests> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null; an empty list yields no cells.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids carry no meaning beyond order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; the title and icon are both set again below, so
        // nothing from its previous item stays shown.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.equity_content_items, parent, false);
        }
        EquityInfoBean.Interests item = items.get(position);
        ((TextView) convertView.findViewById(R.id.equity_content_title)).setText(item.getTitle());
        ImageLoaderManager.getInstance().displayImageViewForUrl(convertView.findViewById(R.id.equity_content_icon), item.getIcon());
        return convertView;
    }
}
