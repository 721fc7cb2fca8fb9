package com.cyriro.hghkf.VideoSearcher.LiteApple;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * 视频项获取
 *
 */
public class LiteAppleGetItem extends EventThread {
	private static final String TAG = "OatmealGetItem";

	private final LiteAppleMatchTask matchTask;
	private final LiteAppleConfig liteAppleConfig;
	private final OnGetItemListener onGetItemListener;
	private VideoSearcher videoSearcher;

	@VMP_Protected
	public static void postToast(LiteAppleGetItem getItem, String msg) {
		pro.VmVoid(1133, new Object[]{getItem, msg});
	}

	@VMP_Protected
	private void showToast(final String text) {
		pro.VmVoid(1134, new Object[]{this, text});
	}

	/**
	 * matchTask must not be null, because its source name selects which config is used.
	 */
	public LiteAppleGetItem(final VideoSearcher videoSearcher, LiteAppleMatchTask matchTask, OnGetItemListener onGetItemListener) {
		// videoSearcher must not be null: its context is read before any field is assigned.
		super(videoSearcher.getContext());
		this.videoSearcher = videoSearcher;
		this.matchTask = matchTask;
		this.onGetItemListener = onGetItemListener;
		// The config registered under the task's source name must be a LiteAppleConfig. Any other
		// type throws ClassCastException here, before the thread starts.
		this.liteAppleConfig = (LiteAppleConfig) videoSearcher.getSearchConfig(matchTask.getShowSourceName());
	}

	@Override
	@VMP_Protected
	protected void eventStart(WebCodeGetter webCodeGetter) {
		pro.VmVoid(1135, new Object[]{this, webCodeGetter});
	}

	@Override
	@VMP_Protected
	protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
		pro.VmVoid(1136, new Object[]{this, webCodeFailureMessage});
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
		pro.VmVoid(1137, new Object[]{this, webCodeSuccessMessage});
	}

	@VMP_Protected
	public void toast(String msg) {
		pro.VmVoid(1138, new Object[]{this, msg});
	}
}
