package com.callario.lib_component;

/**
 * Constant copies of the ids that ButterKnife's annotations take (the bindings use R).
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        public static final int indexListView = 1100;
        public static final int last_look = 1101;
        public static final int ll_back = 1102;
        public static final int local_city_text = 1103;
        public static final int recycle_view = 1104;
        public static final int rl_search_edit = 1105;
        public static final int search_editText = 1106;
        public static final int search_history = 1107;

        private id() {
        }
    }
}
