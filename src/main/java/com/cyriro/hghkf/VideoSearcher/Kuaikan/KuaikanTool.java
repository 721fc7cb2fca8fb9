/*
 * Builds the request headers for the Kuaikan source and the signature they carry, plus small MD5,
 * hex and UTF-8 helpers. The signature text is every query value of the URL, in order, followed by
 * the OAID, a seconds timestamp and the config version. That text is XORed byte by byte with the
 * config key, MD5-hashed and written as uppercase hex. The lowercase path, through transformString
 * and encodeToString, gives the plain MD5 hex of a string.
 */
package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import okhttp3.HttpUrl;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 *快看工具
 */
public class KuaikanTool {

    @VMP_Protected
    public static String intToString(int i) {
        return String.valueOf(i);
    }

    @VMP_Protected
    public static byte[] processBytes(byte[] bytes) {
        // md5 摘要
        try {
            // MD5 always yields 16 bytes. Every Java platform must provide it, so the checked
            // exception is rethrown unchecked.
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @VMP_Protected
    public static String transformString(String str) {
        // For any input, the result is 32 lowercase hex characters.
        return Encoder.encodeToString(processBytes(str.getBytes(StandardCharsets.UTF_8)));
    }

    @VMP_Protected
    public static String bytesToString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    @VMP_Protected
    static byte[] applyKey(byte[] data, String key) {
        // 与 key 的字节循环异或
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats cyclically: with a two-byte key, data bytes 0, 2, 4… use key byte 0
            // and bytes 1, 3, 5… use key byte 1. An empty key leaves the data unchanged.
            out[i] = (byte) (data[i] ^ (keyBytes.length == 0 ? 0 : keyBytes[i % keyBytes.length]));
        }
        return out;
    }

    /**
     * 每个请求的头：okhttp 版本的 UA、版本号、OAID、时间和签名。签名是网址各参数值 + OAID + 时间 + 版本号，
     * 与 key 异或后取 md5 的大写十六进制
     */
    static Map<String, String> headers(KuaikanConfig config, String url, String oaid) {
        HttpUrl httpUrl = HttpUrl.get(url);
        StringBuilder text = new StringBuilder();
        // Only values are used, not names, in query order; a URL with no query contributes nothing
        // here.
        for (int i = 0; i < httpUrl.querySize(); i++) {
            text.append(httpUrl.queryParameterValue(i));
        }
        // Seconds, not milliseconds; the same string goes into both the signature and the
        // timestamp header, so they match.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        text.append(oaid).append(timestamp).append(config.getVersion());
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "okhttp/" + config.getOkhttpVersion());
        headers.put("version", config.getVersion());
        headers.put("oaid", oaid);
        headers.put("timestamp", timestamp);
        // false selects the uppercase table, giving 32 uppercase hex characters.
        headers.put("sign", Encoder.encodeWithCase(processBytes(applyKey(text.toString().getBytes(StandardCharsets.UTF_8), config.getKey())), false));
        return headers;
    }

    public static final class Encoder {
        private static final char[] lowerCaseTable = "0123456789abcdef".toCharArray();
        private static final char[] upperCaseTable = "0123456789ABCDEF".toCharArray();

        static {
            // 表已在声明处给出
        }

        /**
         * Throwing here also blocks instantiation through reflection.
         */
        private Encoder() {
            throw new UnsupportedOperationException("u can't instantiate me...");
        }

        @VMP_Protected
        public static String encodeToString(byte[] bytes) {
            return encodeWithCase(bytes, true);
        }

        @VMP_Protected
        public static String encodeWithCase(byte[] bytes, boolean toLowerCase) {
            char[] table = toLowerCase ? lowerCaseTable : upperCaseTable;
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The mask drops sign extension: byte 0xAB (-85) gives high nibble 0xA and low
                // nibble 0xB, so "ab" or "AB".
                out[i * 2] = table[(bytes[i] >> 4) & 0xf];
                out[i * 2 + 1] = table[bytes[i] & 0xf];
            }
            return new String(out);
        }
    }

}
