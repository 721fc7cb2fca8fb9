package com.cyriro.hghkf.VideoSearcher.LiteApple;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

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
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences sharedPreferences = context.getSharedPreferences("spider_LiteApple", 0);
		// A stored id is reused. If the read throws, a new one is generated unless deviceId is
		// already set.
		try {
			LiteAppleTool.deviceId = sharedPreferences.getString("didd", null);
			if (LiteAppleTool.deviceId != null) return;
		} catch (Throwable th) {
			if (LiteAppleTool.deviceId != null) return;
		}
		// This runs only when no id was found. commit() writes it synchronously so that later
		// instances read it back.
		LiteAppleTool.deviceId = LiteAppleTool.generateDeviceId();
		sharedPreferences.edit().putString("didd", LiteAppleTool.deviceId).commit();
	}

	@Override
	@VMP_Protected
	protected void eventStart(WebCodeGetter webCodeGetter) {
		pro.VmVoid(1023, new Object[]{this, webCodeGetter});
	}

	@Override
	@VMP_Protected
	protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
		pro.VmVoid(1024, new Object[]{this, webCodeFailureMessage});
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
		pro.VmVoid(1025, new Object[]{this, webCodeSuccessMessage});
	}
}
