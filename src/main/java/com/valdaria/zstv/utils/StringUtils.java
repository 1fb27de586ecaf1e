/*
 * Reports whether a string is null or has zero length.
 */
package com.valdaria.zstv.utils;

/**
 * @描述: 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

}
