/*
 * Holds the counts of new exclusive, ordinary and potential fans for one period, as returned by
 * FansService.getFansDataAnalysis and shown by MyFansDataAnalysisFragment.
 */
package com.dorverel.lib_mine.myfans.bean;

/**
 * 一个时段（今日、昨日、近7日、近30日）新增的专属、普通、潜在粉丝数
 */
public class FansDataAnalysisBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int exclusive_num;
        private int ordinary_num;
        private int potential_num;

        public int getExclusive_num() {
            return exclusive_num;
        }

        public int getOrdinary_num() {
            return ordinary_num;
        }

        public int getPotential_num() {
            return potential_num;
        }
    }
}
