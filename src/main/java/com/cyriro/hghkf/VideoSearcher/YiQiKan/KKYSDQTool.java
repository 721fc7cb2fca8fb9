/*
 * Exposes static helpers that take a data array and a key array and return decrypted bytes, plus a
 * string-to-PublicKey parser and a string transform. Each helper passes its arguments to pro under
 * its own index and casts the result. The class initializer makes its own pro call first, when the
 * class is first used.
 */
package com.cyriro.hghkf.VideoSearcher.YiQiKan;

import ekan.pro;

import java.security.PublicKey;

import unnamed.VMP_Protected;

/**
 * 解密工具类：处理密文解密与公钥解析。
 */
public class KKYSDQTool {
    public static final byte[] key = null;

    static {
        pro.VmVoid(2813, null);
    }

    @VMP_Protected
     public static byte[] decryptBytes(byte[] data, byte[] key2) throws Exception {
        return (byte[]) pro.VmObject(2814, new Object[]{data, key2});
     }
    @VMP_Protected
     public static byte[] decryptBytesCompat(byte[] data, byte[] key2) throws Exception {
        return (byte[]) pro.VmObject(2815, new Object[]{data, key2});
     }
    @VMP_Protected
     public static PublicKey parsePublicKey(String str) {
        return (PublicKey) pro.VmObject(2816, new Object[]{str});
     }
    @VMP_Protected
     public static String keyDecrypt(String str) {
        return (String) pro.VmObject(2817, new Object[]{str});
     }
}
