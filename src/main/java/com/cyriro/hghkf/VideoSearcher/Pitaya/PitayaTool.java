/*
 * Request signing and response decryption shared by the searcher and the item fetcher. addKeyTime
 * takes the current server-synchronised time from SessionClock, appends an RSA-encrypted copy of
 * it as key, the plain time, and an MD5 sign over all query values. decode reverses the encryption
 * of response data, using a key and IV derived from the response's own time string.
 */
package com.cyriro.hghkf.VideoSearcher.Pitaya;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.HttpUrl;

import ekan.pro;

import unnamed.VMP_Protected;

// --- 工具类 ---
public class PitayaTool {
    /**
     * Base64 X.509 public key text, parsed again on every encryptText call. It is a public,
     * mutable field, so changing it changes every later key value.
     */
    public static String key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3VLHgbkFN0ebMaR4e0Dz6Z2mFexPBFKGqK0tuRhzu7XOrG92nKWfnublf2p1i22UN81whBLINjMttOuqW6fM9DCnAPTelud1zCXWYWIsv5Z19inJSG8vytJ7xg1dnfuRSRUkx11IE7bm0T/sM0sI4GgcktQJNSizyirHtuJjUUxxQabEhFkFeqQ5r+A69KjB5QkotCc4pG5lENyTARHGSsfaiJthaiH0yJ/8tUlyMgJ9H6/jbQg0wlLcEUzdfe2KuCPrTRzIzx4Cjm1JogT6JV2byvXpzAMC3O48LDiekJdVztg2Cj7E0cGrOsGs+IK6F7TWsKD/cIELTFhLz6dExQIDAQAB";

    static {
        // Static setup runs once, when the class is first initialized and before any method below.
        // 公钥在每次加密时由 key 解析，这里无需准备
    }

    @VMP_Protected
    public static String encryptText(String text) {
        // 用公钥做不带填充的 RSA 加密，同一明文总得到同一密文，服务端可以同样算出来比对
        try {
            // A new Cipher is created on each call, so callers share no cipher state. With
            // NoPadding, the plaintext, here a decimal seconds string, must stay smaller than the
            // key modulus.
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
            // NO_WRAP keeps the result on one line so it can be used as a query value.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @VMP_Protected
    public static String addKeyTime(String url) {
        // 加上 key = RSA(服务器时间)、time = 服务器时间，再加上 sign = md5(各参数值按顺序相连)
        String time = String.valueOf(SessionClock.getCachedTime());
        // time is in seconds from SessionClock. key and time are appended after any parameters the
        // url already has.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder().addQueryParameter("key", encryptText(time)).addQueryParameter("time", time);
        HttpUrl httpUrl = builder.build();
        StringBuilder text = new StringBuilder();
        // The values of all parameters, existing ones first and then key and time, are joined with
        // no names or separators. For example, id=12, channel=c, key=K and time=T give the text
        // "12cKT".
        for (int i = 0; i < httpUrl.querySize(); i++) {
            text.append(httpUrl.queryParameterValue(i));
        }
        // sign is added last and is not part of its own input. The builder still holds key and
        // time, so the final URL carries all three.
        return builder.addQueryParameter("sign", md5(text.toString())).build().toString();
    }

    @VMP_Protected
    public static String decode(String encryptedBase64, String timeStamp) {
        // 密钥和向量取自 md5(时间戳) 的前后两半，AES/CBC 解密
        try {
            // md5 returns 32 lowercase hex characters. The first 16, as ASCII bytes, form a
            // 128-bit AES key, and the last 16 form the IV.
            String hash = md5(timeStamp);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hash.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(hash.substring(16).getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(encryptedBase64, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including bad padding from a mismatched time, becomes
            // IllegalArgumentException, which both callers catch as an Exception.
            throw new IllegalArgumentException("无法解密的数据", e);
        }
    }

    @VMP_Protected
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // For a negative byte, %x adds 256 first, so each byte always gives exactly two
                // hex digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
