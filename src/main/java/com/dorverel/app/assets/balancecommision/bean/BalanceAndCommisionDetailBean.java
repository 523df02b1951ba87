/*
 * Holds one detail record's response. data carries an amount and a recharge_name as strings, plus
 * a list of key/value rows, each with an integer withdraw_type. Only getters exist, so an absent
 * field reads as null, or as 0 for withdraw_type.
 */
package com.dorverel.app.assets.balancecommision.bean;

import java.util.List;

/**
 * 一条明细的详情：金额、类型名和各行信息
 */
public class BalanceAndCommisionDetailBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String amount;
        private String recharge_name;
        private List<ListDTO> list;

        public String getAmount() {
            return amount;
        }

        public String getRecharge_name() {
            return recharge_name;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String key;
            private String value;
            /**
             * A primitive int, so it reads 0 rather than null when absent.
             */
            private int withdraw_type;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public int getWithdraw_type() {
                return withdraw_type;
            }
        }
    }
}
