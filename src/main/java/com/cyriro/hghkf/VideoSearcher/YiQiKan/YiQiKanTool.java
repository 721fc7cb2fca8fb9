/*
 * Collects static helpers over byte arrays, strings and a long: combining two arrays, transforming
 * a string with a second string, encoding a slice, hex formatting, digesting and keyed encryption
 * with a mode. Each helper boxes its arguments into an array, passes them to pro under its own
 * index and casts the result. The class holds no state, so calls are independent of order.
 */
package com.cyriro.hghkf.VideoSearcher.YiQiKan;

import ekan.pro;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import unnamed.VMP_Protected;

public class YiQiKanTool {

    @VMP_Protected
    public static byte[] xorBytes(byte[] data, byte[] key) {
        return (byte[]) pro.VmObject(2942, new Object[]{data, key});
    }
    @VMP_Protected
    public static String decrypt(String input, String str) throws UnsupportedEncodingException {
        return (String) pro.VmObject(2943, new Object[]{input, str});
    }
    @VMP_Protected
    public static byte[] encodeRange(byte[] data, int offset, int length, int mode) {
        return (byte[]) pro.VmObject(2944, new Object[]{data, offset, length, mode});
    }
    @VMP_Protected
    public static String formatLong(long value) {
        return (String) pro.VmObject(2945, new Object[]{value});
    }
    @VMP_Protected
    public static String toHexString(byte[] array, int len) {
        return (String) pro.VmObject(2946, new Object[]{array, len});
    }
    @VMP_Protected
    public static byte[] deriveDigest(byte[] data, int len) {
        return (byte[]) pro.VmObject(2947, new Object[]{data, len});
    }
    @VMP_Protected
    public static String toHexDigest(byte[] array) {
        return (String) pro.VmObject(2948, new Object[]{array});
    }
    @VMP_Protected
    private static byte[] encryptWithPadding(byte[] data, byte[] key, int mode) throws NoSuchPaddingException, NoSuchAlgorithmException, UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        return (byte[]) pro.VmObject(2949, new Object[]{data, key, mode});
    }
    @VMP_Protected
    public static String normalizeString(String input) {
        return (String) pro.VmObject(2950, new Object[]{input});
    }
}
