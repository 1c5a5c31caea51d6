/*
 * Tests whether a string consists only of ASCII digits.
 */
package com.syvovio.crlgeneral.utils;

import java.util.regex.Pattern;

/**
 * 正则判断工具
 */
public class RegUtil {

    private static final Pattern numberPattern = Pattern.compile("[0-9]+");

    /**
     * 是否全部由[0,9]数字组成，空串返回false
     */
    public static boolean isNumberText(String text) {
        // matches needs the whole string to fit: "123" passes, "12a" and "-1" fail, and null fails
        // before the matcher is built.
        return text != null && numberPattern.matcher(text).matches();
    }
}
