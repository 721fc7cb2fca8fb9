package com.cyriro.hghkf.Utils;

import ekan.pro;

import unnamed.VMP_Protected;

public class UnicodeUtil {
    private static final String unicodeRegex = "\\\\u([0-9a-zA-Z]{4})";

    @VMP_Protected
    public static String encode(String src) {
        return (String) pro.VmObject(3630, new Object[]{
                src});
    }

    @VMP_Protected
    public static String decode(String unicode) {
        return (String) pro.VmObject(3629, new Object[]{
                unicode});
    }
}
