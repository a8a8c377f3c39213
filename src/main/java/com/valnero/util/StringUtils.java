/*
 * Joins any number of strings in order; no arguments give "", and a null element appears as
 * "null".
 */
package com.valnero.util;

public class StringUtils {
    /**
     * 将多个String串连接起来(StringBuffer)
     *
     * @param strs
     * @return
     */
    public static String concat(String... strs) {
        StringBuffer buffer = new StringBuffer();
        for (String s : strs) {
            buffer.append(s);
        }
        return buffer.toString();
    }
}
