/*
 * Static helpers and shared state for the ESJ classes. userId and userToken are written by
 * ESJLogin and read when signing. host is set by ESJSearcher for ESJLogin. sign is the md5 hex of
 * the joined values, time and token. decode strips whitespace from a reply's data, then decrypts
 * it with AES keyed from md5 of the password.
 */
package com.cyriro.hghkf.VideoSearcher.ESJ;

import android.net.Uri;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ekan.pro;

import unnamed.VMP_Protected;

public class ESJTool {

    /**
     * 0 means no login yet; ESJSearcher tests this.
     */
    public static long userId;
    /**
     * Written under the ESJTool.class lock by ESJLogin; readers copy it once per request.
     */
    public static String userToken;
    /**
     * 接口地址，由搜索器从配置里设置，登录时使用
     */
    public static String host;

    @VMP_Protected
    public static String replaceAll(String str, String regex, String replacement) {
        // regex is a regular expression, not a literal.
        return str.replaceAll(regex, replacement);
    }

    @VMP_Protected
    public static String substringAfter(String str, String segment) {
        // segment 之后的部分，没有 segment 时原样返回
        int index = str.indexOf(segment);
        // Cuts at the first occurrence, so substringAfter("a$b$c", "$") gives "b$c".
        return index < 0 ? str : str.substring(index + segment.length());
    }

    /**
     * Package-private, like md5, so only classes in this package can call it.
     */
    @VMP_Protected
    static long toSeconds(long value) {
        // 毫秒转为接口用的秒
        return value / 1000;
    }

    /**
     * encrypt and decrypt take the same parameters, a string and a password.
     */
    @VMP_Protected
    public static String encrypt(String str, String password) {
        // AES/ECB 加密，密钥取 md5(password) 的前 16 位，结果 Base64
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Sixteen hex characters are sixteen UTF-8 bytes, giving an AES-128 key.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(password).substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps the output on one line.
            return Base64.encodeToString(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @VMP_Protected
    public static String decrypt(String str, String password) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(password).substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all end here; callers catch Exception and
            // report failure.
            throw new IllegalArgumentException("无法解密的数据", e);
        }
    }


    @VMP_Protected
    public static String decode(String str, String key, String extra) {
        // 返回数据去掉空白后，用 key + extra 解密
        return decrypt(replaceAll(str, "\\s", ""), key + extra);
    }

    @VMP_Protected
    static String md5(String str) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))) {
                // %02x on a byte prints its unsigned value in two lowercase digits, so the digest
                // becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Callers pass the userToken they read when they built the request.
     */
    @VMP_Protected
    public static String sign(String values, String time, String token) {
        // 请求签名：md5(参数 + 时间 + 令牌)
        return md5(values + time + token);
    }

    @VMP_Protected
    public static String urlEncode(String str) {
        // Uri.encode percent-encodes every character outside its unreserved set.
        return Uri.encode(str);
    }

}
