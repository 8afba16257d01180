/*
 * Null-safe string helpers; lowercasing hands back null or empty input unchanged instead of
 * calling into it.
 */
package com.t2.tcbsx.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String src) {
        return src == null || src.isEmpty();
    }

    public static String toLower(String body) {
        return !isNullOrEmpty(body) ? body.toLowerCase() : body;
    }
}
