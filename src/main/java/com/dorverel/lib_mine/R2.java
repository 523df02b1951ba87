/*
 * Holds one fixed integer per view id in the nested class id, for places where Java requires a
 * constant expression, such as an annotation argument. Each field is static final and set from an
 * int literal, so the compiler treats it as a constant. Both R2 and R2.id have private
 * constructors, so callers only read the fields. The values run from 3400 to 3447 in declaration
 * order, one per field.
 */
package com.dorverel.lib_mine;

/**
 * Constant copies of the ids that ButterKnife's annotations take (the bindings use R).
 */
public final class R2 {
    /**
     * Private, so R2 cannot be instantiated and serves only as a namespace for id.
     */
    private R2() {
    }

    /**
     * Holds only constant fields; each name keeps its spelling, such as gift_listVeiw or
     * equtiy_time_layout, so a reference must match it exactly.
     */
    public static final class id {
        /**
         * Changing a value here changes only what code reading R2.id sees; the bindings in this
         * document look views up through R.id instead.
         */
        public static final int conditions_upgrade_instructions = 3400;
        public static final int conditions_upgrade_recycler = 3401;
        public static final int equity_root_layout = 3402;
        public static final int equity_time = 3403;
        public static final int equtiy_time_layout = 3404;
        public static final int gift_listVeiw = 3405;
        public static final int gift_root_layout = 3406;
        public static final int gridview = 3407;
        public static final int iv_current = 3408;
        public static final int iv_update = 3409;
        public static final int leve_logo = 3410;
        public static final int leve_tip = 3411;
        public static final int leve_txt = 3412;
        public static final int ll_conditions_upgrade_instructions = 3413;
        public static final int ll_conditions_upgrade_line = 3414;
        public static final int ll_copy_invite_code = 3415;
        public static final int ll_exclusive_fans = 3416;
        public static final int ll_inviter_info = 3417;
        public static final int ll_my_fans_invite_friends = 3418;
        public static final int ll_my_fans_setting_wechat = 3419;
        public static final int ll_ordinary_fans = 3420;
        public static final int more_gift_bag = 3421;
        public static final int my_fans_all_fans_num = 3422;
        public static final int my_fans_immediately_setting = 3423;
        public static final int my_fans_invite_friends = 3424;
        public static final int my_inviter_icon = 3425;
        public static final int my_inviter_name = 3426;
        public static final int my_inviter_phone = 3427;
        public static final int pay_listVeiw = 3428;
        public static final int pay_top_img_layout = 3429;
        public static final int payhorizontallist_root_layout = 3430;
        public static final int root_conditions_upgrade = 3431;
        public static final int rootNestedScrollView = 3432;
        public static final int scrollView = 3433;
        public static final int tabLayout = 3434;
        public static final int titleBarView = 3435;
        public static final int tv_all_fans = 3436;
        public static final int tv_copy_wechat_num = 3437;
        public static final int tv_exclusive_fans = 3438;
        public static final int tv_exclusive_fans_text = 3439;
        public static final int tv_invite_code = 3440;
        public static final int tv_my_fans_invite_friends_text = 3441;
        public static final int tv_ordinary_fans = 3442;
        public static final int tv_ordinary_fans_text = 3443;
        public static final int user_equity_info = 3444;
        public static final int userLogo = 3445;
        public static final int userName = 3446;
        public static final int viewPager = 3447;

        private id() {
        }
    }
}
