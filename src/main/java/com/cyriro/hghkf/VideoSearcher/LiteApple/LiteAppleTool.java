/*
 * Holds the shared state and helpers for the LiteApple client. The static device id, user id and
 * API directory are used by the login, search and detail requests. The helpers cover AES
 * decryption, id generation, Base64 and the User-Agent. LiteAppleLogin and LiteAppleSearcher write
 * the statics and coordinate the login through this class's monitor.
 */
package com.cyriro.hghkf.VideoSearcher.LiteApple;

import android.os.Build;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ekan.pro;

import unnamed.VMP_Protected;

public class LiteAppleTool {

	public static String userId, deviceId;
	/**
	 * 接口地址，由搜索器从配置里设置，登录时使用
	 */
	public static String host;

	@VMP_Protected
	public static byte[] decryptBytes(byte[] b, String str) {
		// 接口回复用 AES/ECB 加密，密钥是 md5(str) 的 16 字节
		try {
			// MD5 yields 16 bytes, so copyOf(key, 16) keeps the whole digest as a 128-bit AES key.
			byte[] key = MessageDigest.getInstance("MD5").digest(stringToBytes(str));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
			return cipher.doFinal(b);
		} catch (Exception e) {
			// Any crypto failure, such as bad padding from a wrong key, is rethrown as
			// IllegalArgumentException.
			throw new IllegalArgumentException("无法解密的数据", e);
		}
	}

	@VMP_Protected
	public static String generateDeviceId() {
		// A UUID without dashes is 32 hex characters, of which the first 16 are kept.
		return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
	}

	@VMP_Protected
	public static String intToString(int i) {
		return String.valueOf(i);
	}

	@VMP_Protected
	public static String encodeBase64(String str) {
		return Base64.encodeToString(stringToBytes(str), Base64.NO_WRAP);
	}

	@VMP_Protected
	public static byte[] stringToBytes(String str) {
		return str.getBytes(StandardCharsets.UTF_8);
	}

	@VMP_Protected
	public static String buildUserAgent() {
		return "okhttp/3.12.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}
}
