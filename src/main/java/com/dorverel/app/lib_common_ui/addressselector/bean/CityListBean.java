/*
 * Carries one province's name and its cities; each city gives its first letter through
 * CityInterface and can be ordered by pinyin with ComparatorPY. Only getters here, so nothing in
 * this file sets name, children or cityName.
 */
package com.dorverel.app.lib_common_ui.addressselector.bean;

import com.dorverel.app.lib_common_ui.addressselector.CityInterface;

import java.util.Comparator;
import java.util.List;

/**
 * 省份：name 及其城市 children
 */
public class CityListBean {
    private String name;
    private List<ChildrenBeanFirst> children;

    public String getName() {
        return name;
    }

    public List<ChildrenBeanFirst> getChildren() {
        return children;
    }

    /**
     * 城市：firstSpell（首字母）、name_py（拼音）、province（所属省份）由选择页填写
     */
    public static class ChildrenBeanFirst implements CityInterface {
        private String cityName;
        public String firstSpell;
        public String name_py;
        public String province;

        public String getCityName() {
            return cityName;
        }

        @Override
        public String getFirstSpell() {
            return firstSpell;
        }

        /**
         * 按拼音排序
         */
        public static class ComparatorPY implements Comparator<ChildrenBeanFirst> {
            @Override
            public int compare(ChildrenBeanFirst o1, ChildrenBeanFirst o2) {
                // Plain case-sensitive String order, so "beijing" sorts before "shanghai". A null
                // name_py on either city throws NullPointerException, so fill it before sorting.
                return o1.name_py.compareTo(o2.name_py);
            }
        }
    }
}
