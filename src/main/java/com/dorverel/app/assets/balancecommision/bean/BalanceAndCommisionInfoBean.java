/*
 * Holds the response data with credit2 and commission_valid_amount, both kept as strings, so
 * callers format or parse them themselves. data is null when absent.
 */
package com.dorverel.app.assets.balancecommision.bean;

/**
 * 余额（credit2）和可转换的佣金
 */
public class BalanceAndCommisionInfoBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String credit2;
        private String commission_valid_amount;

        public String getCredit2() {
            return credit2;
        }

        public String getCommission_valid_amount() {
            return commission_valid_amount;
        }
    }
}
