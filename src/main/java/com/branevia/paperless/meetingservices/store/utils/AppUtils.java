/*
 * String checks: emoji detection by UTF-16 character ranges, Chinese detection by the CJK Unified
 * Ideographs range, and dotted-quad IPv4 validation.
 */
package com.branevia.paperless.meetingservices.store.utils;

import java.util.regex.Pattern;

public class AppUtils {

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * 是否含有表情符号
     */
    public static boolean containsEmoji(String source) {
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            //辅助平面字符（代理对）及杂项符号、装饰符号
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否含有中文
     */
    public static boolean containChinese(String str) {
        return CHINESE.matcher(str).find();
    }

    /**
     * ip地址格式校验（xxx.xxx.xxx.xxx，每段0-255）
     */
    public static boolean ipCheck(String ip) {
        // Limit -1 keeps trailing empty parts. So "1.2.3." gives four parts with an empty last one
        // and fails, and "1.2.3.4.5" fails on the count.
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            // The regex rejects empty parts, signs and letters before parseInt, so parsing cannot
            // throw. Leading zeros pass: "010" is read as 10.
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
