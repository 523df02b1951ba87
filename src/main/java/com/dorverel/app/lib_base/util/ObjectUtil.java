/*
 * Uses reflection to tell whether an object carries any non-null field value.
 */
package com.dorverel.app.lib_base.util;

import java.lang.reflect.Field;

/**
 * 对象工具
 */
public class ObjectUtil {

    /**
     * 对象为null或它声明的字段全为null时返回true
     */
    public static boolean isAllFieldNull(Object o) {
        if (o == null) {
            return true;
        }
        try {
            // Only fields declared by the object's own class are checked, static ones included;
            // inherited fields are ignored.
            for (Field field : o.getClass().getDeclaredFields()) {
                // Synthetic fields, such as the hidden outer-instance reference of an inner class,
                // are skipped because they would otherwise count as non-null.
                if (field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(o) != null) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            // If a field cannot be read, the loop stops and the method still returns true.
            e.printStackTrace();
        }
        return true;
    }
}
