/*
 * Unwraps data.cityList into province beans; both getters return null while their field is unset,
 * so callers check each level.
 */
package com.dorverel.app.lib_common_ui.addressselector.bean;

import java.util.List;

/**
 * 省市列表：{"data":{"cityList":[省份]}}
 */
public class ProvinceCityAreaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CityListBean> cityList;

        public List<CityListBean> getCityList() {
            return cityList;
        }
    }
}
