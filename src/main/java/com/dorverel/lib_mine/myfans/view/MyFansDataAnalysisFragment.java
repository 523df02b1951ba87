/*
 * Shows one period's new-fan counts. onCreateView inflates six text views and fills the three
 * labels from the arguments through showNames. It then requests the counts from FansService with
 * the index argument and writes them into the number views when the response arrives. setArguments
 * may be called again after the view exists, and it then refreshes the labels at once. Labels
 * depend only on the arguments and numbers only on the response, so the two can arrive in either
 * order.
 */
package com.dorverel.lib_mine.myfans.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.myfans.bean.FansDataAnalysisBean;
import com.dorverel.lib_mine.myfans.model.FansService;

/**
 * 我的粉丝的一个时段页：参数 index 1今日 2昨日 3近7日 4近30日，
 * 用参数里的 exclusive_name、ordinary_name、potential_name 显示该时段新增的三类粉丝数
 */
public class MyFansDataAnalysisFragment extends Fragment {
    private TextView exclusiveNum, exclusiveName, ordinaryNum, ordinaryName, potentialNum, potentialName;

    public MyFansDataAnalysisFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_fans_data_analysis, container, false);
        exclusiveNum = view.findViewById(R.id.analysis_exclusive_num);
        exclusiveName = view.findViewById(R.id.analysis_exclusive_name);
        ordinaryNum = view.findViewById(R.id.analysis_ordinary_num);
        ordinaryName = view.findViewById(R.id.analysis_ordinary_name);
        potentialNum = view.findViewById(R.id.analysis_potential_num);
        potentialName = view.findViewById(R.id.analysis_potential_name);
        // getArguments() must be non-null here, since showNames and the index lookup below both
        // read it; a Bundle without "index" yields 0.
        showNames();
        FansService.getInstance().getFansDataAnalysis(getArguments().getInt("index"), new OnLoadListener<FansDataAnalysisBean>() {
            @Override
            public void success(FansDataAnalysisBean bean) {
                // getView() is null once the view has been destroyed, so a late response writes
                // nothing.
                if (getView() == null || bean == null || bean.getData() == null) {
                    return;
                }
                exclusiveNum.setText(bean.getData().getExclusive_num() + "");
                ordinaryNum.setText(bean.getData().getOrdinary_num() + "");
                potentialNum.setText(bean.getData().getPotential_num() + "");
            }

            @Override
            public void fail(Object reasonObj) {
                // A null reason skips the toast.
                if (reasonObj != null) {
                    ToastUtils.show(((OkHttpException) reasonObj).getEmsg());
                }
            }
        });
        return view;
    }

    /**
     * 我的粉丝页拿到服务器的名称后替换参数，已显示的页随之更新
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Before onCreateView the text views are still null, so only the stored Bundle changes,
        // and onCreateView shows the names later.
        if (getView() != null) {
            showNames();
        }
    }

    private void showNames() {
        Bundle bundle = getArguments();
        exclusiveName.setText(bundle.getString("exclusive_name"));
        ordinaryName.setText(bundle.getString("ordinary_name"));
        potentialName.setText(bundle.getString("potential_name"));
    }
}
