/*
 * Holds two switch values as strings under data. The getters return them unparsed, so callers
 * compare strings, and an absent switch reads as null.
 */
package com.dorverel.app.assets.balancecommision.bean;

/**
 * 余额提现、充值开关（"1" 开启）
 */
public class TakeMoneyConfigBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String balance_withdrawal_set;
        private String recharge_set;

        public String getBalance_withdrawal_set() {
            return balance_withdrawal_set;
        }

        public String getRecharge_set() {
            return recharge_set;
        }
    }
}
