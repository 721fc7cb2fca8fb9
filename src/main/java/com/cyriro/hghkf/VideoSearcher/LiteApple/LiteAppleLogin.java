/*
 * Obtains the LiteApple user id for this device and wakes any thread waiting for it. The
 * constructor loads the device id from private preferences, or generates and saves one, so
 * LiteAppleTool.deviceId is set as soon as the object exists. Once started, it posts the device id
 * to the login endpoint under LiteAppleTool.host, decrypts the reply with the device id and stores
 * its userId in LiteAppleTool. On success or failure it calls notifyAll on the LiteAppleTool
 * class, so a searcher blocked in wait returns.
 */
package com.cyriro.hghkf.VideoSearcher.LiteApple;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.util.Base64;
import android.util.Log;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import okhttp3.FormBody;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * 登录
 *
 */
public class LiteAppleLogin extends EventThread {
	private static final String TAG = "OatmealLogin";
	private Context context;

	public LiteAppleLogin(Context context) {
		super(context);
		this.context = context;
		// The fixed preference name and key let the same device id be read back on later runs.
		SharedPreferences sharedPreferences = context.getSharedPreferences("spider_LiteApple", Context.MODE_PRIVATE);
		try {
			LiteAppleTool.deviceId = sharedPreferences.getString("didd", null);
			if (LiteAppleTool.deviceId != null) return;
		} catch (Throwable th) {
			// If reading the preference throws, a device id already set in this process is kept.
			// Otherwise a new one is generated below.
			if (LiteAppleTool.deviceId != null) return;
		}
		LiteAppleTool.deviceId = LiteAppleTool.generateDeviceId();
		// commit writes synchronously, so the id is stored before any login request is sent.
		sharedPreferences.edit().putString("didd", LiteAppleTool.deviceId).commit();
	}

	@Override
	@VMP_Protected
	protected void eventStart(WebCodeGetter webCodeGetter) {
		// 用设备 id 登录取得用户 id；回复用设备 id 解密
		Map<String, String> headers = new HashMap<>();
		headers.put("User-Agent", LiteAppleTool.buildUserAgent());
		// LiteAppleTool.host must be set before start; LiteAppleSearcher sets it from the config.
		// The device id is sent as a form field, not as a header.
		webCodeGetter.getWebCode(LiteAppleTool.host + "login", headers, new FormBody.Builder().add("deviceId", LiteAppleTool.deviceId).build(), 0, null,
				WebCodeGetter.GetterType.NetReturn);
	}

	@Override
	@VMP_Protected
	protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
		Log.e(TAG, "登录失败", webCodeFailureMessage.getError());
		// Wakes the waiting searcher early. userId stays null, which the searcher treats as a
		// failed login.
		synchronized (LiteAppleTool.class) {
			LiteAppleTool.class.notifyAll();
		}
		onDestroy();
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
		try {
			byte[] data = LiteAppleTool.decryptBytes(Base64.decode(webCodeSuccessMessage.getCode(), Base64.DEFAULT), LiteAppleTool.deviceId);
			// getString throws if userId is absent, which lands in the catch and leaves the id
			// unset.
			String userId = new JSONObject(new String(data, StandardCharsets.UTF_8)).getString("userId");
			// Written under the class lock, so the waiter's null check and wait cannot miss this
			// update.
			synchronized (LiteAppleTool.class) {
				LiteAppleTool.userId = userId;
			}
		} catch (Exception e) {
			Log.e(TAG, "登录失败", e);
		}
		// Notifies after every outcome. Without this, the searcher would wait out its full
		// timeout.
		synchronized (LiteAppleTool.class) {
			LiteAppleTool.class.notifyAll();
		}
		onDestroy();
	}
}
