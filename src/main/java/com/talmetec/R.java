package com.talmetec;

public final class R {

    private R() {}

    public static final class xml {

        public static final int file_paths = 0x7f140000;

        private xml() {}
    }

    public static final class style {


        public static final int kdsdk_fullscreendiog = 0x7f120308;

        private style() {}
    }

    public static final class string {

        public static final int app_name = 0x7f11005b;

        public static final int title_pause_video = 0x7f110272;
        public static final int title_resume_video = 0x7f110273;
        public static final int title_start_video = 0x7f110274;


        public static final int xad_text_highlight_ad_ad = 0x7f11028b;
        public static final int xad_text_highlight_ad_immediate_view = 0x7f11028c;
        public static final int xad_text_highlight_ad_wonderful_time = 0x7f11028d;
        public static final int xad_text_idle_ad_ad = 0x7f11028e;
        public static final int xad_xad_text_ad = 0x7f11028f;


        private string() {}
    }

    public static final class layout {


        public static final int kdsdk_adresponse_debug = 0x7f0c019c;
        public static final int kdsdk_banner_with_gdt_sdk_fill_layout = 0x7f0c019d;
        public static final int kdsdk_dl_dialog = 0x7f0c019e;
        public static final int kdsdk_feedlist_click_strategy_layout = 0x7f0c019f;
        public static final int kdsdk_feedlist_click_strategy_layout2 = 0x7f0c01a0;
        public static final int kdsdk_feedlist_gdt_native20_listitem = 0x7f0c01a1;
        public static final int kdsdk_feedlist_gdt_native20_listitem_for_xl = 0x7f0c01a2;
        public static final int kdsdk_feedlist_gdt_native20_mediaview = 0x7f0c01a3;
        public static final int kdsdk_splash_with_gdt_and_csj_sdk_fill_layout = 0x7f0c01a4;
        public static final int kdsdk_splash_with_gdt_and_csj_sdk_fill_layout3 = 0x7f0c01a5;


        private layout() {}
    }

    public static final class id {




        public static final int kd_ad_container = 0x7f09051d;
        public static final int kd_ad_root_layout = 0x7f09051e;
        public static final int kd_feedlist_parent = 0x7f09051f;
        public static final int kd_iv_logo = 0x7f090520;
        public static final int kd_jhsdk_debug_infos = 0x7f090521;
        public static final int kd_jhsdk_debug_layout = 0x7f090522;
        public static final int kd_jhsdk_feedlist_debug_infos = 0x7f090523;
        public static final int kd_jhsdk_feedlist_gdt_media_view = 0x7f090524;
        public static final int kd_jhsdk_feedlist_gdt_native_ad_container = 0x7f090525;
        public static final int kd_jhsdk_feedlist_gdt_native_ad_ll_container = 0x7f090526;
        public static final int kd_root = 0x7f090527;
        public static final int kd_skip = 0x7f090528;
        public static final int kd_skip_ad = 0x7f090529;
        public static final int kd_skip_layout = 0x7f09052a;
        public static final int kd_splash_ad_bitmap_layout = 0x7f09052b;
        public static final int kd_tag_stey_layout = 0x7f09052c;
        public static final int stt_sdk_apk_webview = 0x7f090a28;
        public static final int stt_sdk_close_view = 0x7f090a29;
        public static final int stt_sdkbtn_down = 0x7f090a2a;
        public static final int stt_sdkwebview_layout = 0x7f090a2b;
        public static final int stt_sdkwebview_loading = 0x7f090a2c;


        private id() {}
    }

    public static final class drawable {


        public static final int kdsdk_ad_close = 0x7f080288;
        public static final int kdsdk_shap_default_skip_bg = 0x7f080289;
        public static final int kdsdk_shap_dl_bg = 0x7f08028a;


        private drawable() {}
    }

    public static final class color {



        public static final int black = 0x7f06002d;
        public static final int dimgray = 0x7f060085;
        public static final int gray = 0x7f060092;
        public static final int kdsdk_text_black = 0x7f06009e;
        public static final int kdsdk_text_black2 = 0x7f06009f;
        public static final int kdsdk_text_grey = 0x7f0600a0;
        public static final int kdsdk_text_hint = 0x7f0600a1;
        public static final int kdsdk_text_red = 0x7f0600a2;
        public static final int kdsdk_text_white = 0x7f0600a3;


        private color() {}
    }

}
