/*
 * Shows each upgrade condition as a row with its title, a done/needed text and a progress bar,
 * taking the values straight from DataInnerBean.
 */
package com.dorverel.lib_mine.equity.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorverel.app.lib_common_ui.recycleviewadapter.CommonAdapter;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;

/**
 * 升级条件：条件名、完成进度
 */
public class EquityCenterConditionsUpgradeAdapter extends CommonAdapter<EquityInfoBean.TiaoJian.DataInnerBean> {

    public EquityCenterConditionsUpgradeAdapter() {
        super(R.layout.conditions_upgrade_items);
    }

    @Override
    protected void convert(BaseViewHolder holder, EquityInfoBean.TiaoJian.DataInnerBean item, int position) {
        holder.setText(R.id.condition_title, item.getTitle());
        holder.setText(R.id.condition_progress, item.getNum() + "/" + item.getNeed());
        ProgressBar progressBar = holder.getView(R.id.condition_bar);
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // num 3 and need 5 the text reads "3/5" and the bar is three fifths full.
        progressBar.setMax(item.getNeed());
        progressBar.setProgress(item.getNum());
    }
}
