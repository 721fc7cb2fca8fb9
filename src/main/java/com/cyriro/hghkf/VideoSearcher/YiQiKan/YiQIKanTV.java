/*
 * Turns a byte array into a String through pro. A private variant, decodeWithKey, takes an extra
 * seed array, and the class initializer makes its own pro call first.
 */
package com.cyriro.hghkf.VideoSearcher.YiQiKan;

import ekan.pro;

import unnamed.VMP_Protected;

public class YiQIKanTV {
    private static final byte[] keyPrimary = null;
    private static final byte[] keySecondary = null;

    static {
        pro.VmVoid(3278, null);
    }

    @VMP_Protected
    public static String bytesToString(byte[] input) {
        return (String) pro.VmObject(3279, new Object[]{input});
    }
    @VMP_Protected
    private static String decodeWithKey(byte[] input, byte[] seed) {
        return (String) pro.VmObject(3280, new Object[]{input, seed});
    }
}
