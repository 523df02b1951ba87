/*
 * Contract for city list items to report the letter they are grouped and indexed under.
 */
package com.dorverel.app.lib_common_ui.addressselector;

/**
 * 城市列表里的一项：首字母用于索引、分组和悬停标题
 */
public interface CityInterface {
    String getFirstSpell();
}
