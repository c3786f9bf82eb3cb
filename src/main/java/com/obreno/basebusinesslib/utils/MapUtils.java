/*
 * Uses reflection to copy an object's declared fields into a map keyed by field name, leaving out
 * fields whose value is null.
 */
package com.obreno.basebusinesslib.utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    public static Map<String, Object> entityToMap(Object entity) {
        Map<String, Object> map = new HashMap<String, Object>();
        // A null entity throws NullPointerException here. Only fields declared by the runtime
        // class are read, static ones included; inherited fields are not.
        Class<?> cls = entity.getClass(); // 获取实体类的类型
        // 获取实体类的所有属性，返回Field数组
        Field[] fields = cls.getDeclaredFields();
        // 遍历所有属性
        for (Field field : fields) {
            try {

                // 设置是否允许访问，不是修改原来的访问权限修饰词。
                boolean flag = field.isAccessible();
                field.setAccessible(true);
                // 获取属性名
                String key = field.getName();
                // 获取属性值
                Object value = field.get(entity);
                if (null != value) {
                    // 放入map
                    map.put(key, value);
                }
                // 恢复访问权限
                field.setAccessible(flag);
            } catch (Exception e) {
                // A field that fails is skipped and the loop goes on, so the returned map may be
                // partial.
                e.printStackTrace();
            }
        }
        return map;
    }
}
