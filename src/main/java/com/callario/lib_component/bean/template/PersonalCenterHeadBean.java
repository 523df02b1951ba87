/*
 * Reads the personal center head element: icon maps under function_icon, background and fixed flag
 * under element_style, and avatar and nickname settings under user_info.
 */
package com.callario.lib_component.bean.template;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * 个人中心头部：标题栏的功能图标 [{"icon", "icon_color", "link"}]、背景色（fixed 2 为不悬浮标题栏）、
 * 头像圆角(dp) 和昵称颜色
 */
public class PersonalCenterHeadBean extends BaseViewObject {

    private FunctionIcon function_icon;
    private ElementStyle element_style;
    private UserInfo user_info;

    public FunctionIcon getFunction_icon() {
        return function_icon;
    }

    public ElementStyle getElement_style() {
        return element_style;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public static class FunctionIcon {
        private ArrayList<LinkedTreeMap> icon_arr;

        public ArrayList<LinkedTreeMap> getIcon_arr() {
            return icon_arr;
        }
    }

    public static class ElementStyle {
        /**
         * Read as int, so the Json must carry a number here; a color string makes the Gson read
         * fail.
         */
        private int bg_color;
        /**
         * 0 when the Json omits it, which is not 2.
         */
        private int fixed;

        public int getBg_color() {
            return bg_color;
        }

        public int getFixed() {
            return fixed;
        }
    }

    public static class UserInfo {
        private int head_type;
        private int nickname_color;

        public int getHead_type() {
            return head_type;
        }

        public int getNickname_color() {
            return nickname_color;
        }
    }
}
