/*
 * Holds fixed integer constants for view ids, grouped in the nested id class so references read
 * R2.id.name. Both classes have private constructors and serve only as namespaces for static
 * fields.
 */
package com.dorverel.app.assets;

/**
 * Constant copies of the ids that ButterKnife's annotations take (the bindings use R).
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        /**
         * Each field is static final with a literal value, which makes it a compile-time constant
         * that Java accepts as an annotation argument. Changing a value here changes which id any
         * annotation using it refers to.
         */
        public static final int alipay_chose = 2900;
        public static final int alipay_chose_rela = 2901;
        public static final int balance_detail = 2971;
        public static final int balance_ima = 2972;
        public static final int balance_num = 2973;
        public static final int balance_refil = 2974;
        public static final int balance_take = 2975;
        public static final int balance_text = 2976;
        public static final int bottom_line = 3007;
        public static final int detail_money = 3100;
        public static final int detail_style = 3101;
        public static final int mine_balance = 3543;
        public static final int money = 3550;
        public static final int recycle_view = 3700;
        public static final int refill_num = 3701;
        public static final int remark_text = 3702;
        public static final int suer_transfer = 3900;
        public static final int tip_line = 3950;
        public static final int transfer_all = 3985;
        public static final int transfer_clear = 3986;
        public static final int transfer_text = 3987;
        public static final int wechat_chose = 4100;
        public static final int wechat_chose_rela = 4101;

        /**
         * Field order has no effect. Each name must be unique within id, because references go by
         * name, not by position.
         */
        public static final int balance_transfer = 2977;
        public static final int classify_line = 3050;
        public static final int classify_text = 3051;
        public static final int clear_edit = 3052;
        public static final int edit_search = 3150;
        public static final int main_view = 3500;
        public static final int month_take_get = 3560;
        public static final int month_text = 3561;
        public static final int refresh_layout = 3703;
        public static final int time_line = 3951;
        public static final int top_view = 3960;
        public static final int transfer_edit = 3988;
        public static final int transfer_num = 3989;
        public static final int user_icon = 4000;
        public static final int user_line = 4001;
        public static final int user_name = 4002;

        private id() {
        }
    }
}
