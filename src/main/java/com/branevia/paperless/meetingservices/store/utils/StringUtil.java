/*
 * Null-safe emptiness test: null and a zero-length string both count as empty.
 */
package com.branevia.paperless.meetingservices.store.utils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
