/*
 * Gathers static helpers that decode a string to bytes and classify single characters as alphabet,
 * whitespace or padding. Each helper hands its argument to pro under its own fixed index and casts
 * the result to the declared return type. The class initializer makes its own pro call before any
 * helper can run.
 */
package com.cyriro.hghkf.VideoSearcher.YiQiKan;

import ekan.pro;

import unnamed.VMP_Protected;

public class Base64Utils {
    /**
     * Public and not final, so any caller can reassign the padding character for every user of the
     * class.
     */
    public static char PAD = '=';
    public static byte[] DECODE_TABLE;

    static {
        pro.VmVoid(850, null);
    }

    @VMP_Protected
    public static byte[] decode(String str) {
        return (byte[]) pro.VmObject(851, new Object[]{str});
    }

    @VMP_Protected
    public static boolean isAlphabet(char c) {
        return pro.VmBoolean(852, new Object[]{Character.valueOf(c)});
    }
    @VMP_Protected
    public static boolean isWhitespace(char c) {
        return pro.VmBoolean(853, new Object[]{Character.valueOf(c)});
    }
    @VMP_Protected
    public static boolean isPadding(char c) {
        return pro.VmBoolean(854, new Object[]{Character.valueOf(c)});
    }
}
