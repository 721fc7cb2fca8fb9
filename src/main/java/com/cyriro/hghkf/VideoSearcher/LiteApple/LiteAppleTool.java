package com.cyriro.hghkf.VideoSearcher.LiteApple;

import ekan.pro;

import unnamed.VMP_Protected;

public class LiteAppleTool {

	/**
	 * Static state shared by all instances. deviceId is filled by the LiteAppleLogin constructor,
	 * so it reads null until one has been created.
	 */
	public static String userId, deviceId;

	@VMP_Protected
	public static byte[] decryptBytes(byte[] b, String str) {
		return (byte[])pro.VmObject(2819, new Object[]{b, str});
	}

	@VMP_Protected
	public static String generateDeviceId() {
		return (String)pro.VmObject(2820, null);
	}

	@VMP_Protected
	public static String intToString(int i) {
		return (String)pro.VmObject(2821, new Object[]{i});
	}

	@VMP_Protected
	public static String encodeBase64(String str) {
		return (String)pro.VmObject(2822, new Object[]{str});
	}

	@VMP_Protected
	public static byte[] stringToBytes(String str) {
		return (byte[])pro.VmObject(2823, new Object[]{str});
	}

	@VMP_Protected
	public static String buildUserAgent() {
		return (String)pro.VmObject(2824, null);
	}
}
