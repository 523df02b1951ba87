/*
 * Holds one page of the balance or commission detail list. data has the chosen month, the months
 * and classify entries that can be picked, income and expend totals as strings, the records, and
 * has_more. Only getters exist, so absent object fields read as null.
 */
package com.dorverel.app.assets.balancecommision.bean;

import java.util.List;

/**
 * 明细列表：所选月份、可选月份和类型、当月收支合计、一页记录
 */
public class BalanceCommisionListBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String month;
        private List<String> months;
        private List<ClassifyDTO> classify;
        private String income;
        private String expend;
        private List<ListDTO> list;
        /**
         * A primitive boolean, so it reads false when the field is absent.
         */
        private boolean has_more;

        public String getMonth() {
            return month;
        }

        public List<String> getMonths() {
            return months;
        }

        public List<ClassifyDTO> getClassify() {
            return classify;
        }

        public String getIncome() {
            return income;
        }

        public String getExpend() {
            return expend;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public boolean isHas_more() {
            return has_more;
        }

        /**
         * Each classify entry pairs an integer id with a display name.
         */
        public static class ClassifyDTO {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Each record keeps its amount and time as strings, and nothing here parses them.
         */
        public static class ListDTO {
            private int id;
            private String title;
            private String remark;
            private String amount;
            private String time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }

            public String getAmount() {
                return amount;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
