package com.cyriro.hghkf.VideoSearcher.LiteApple;

import com.cyriro.hghkf.VideoSearcher.OnSourceEventListener;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * 搜索
 *
 */
public class LiteAppleSearcher extends SearchEventThread {
	private static final String TAG = "FeiYuSearcher";

	private final VideoSearcher videoSearcher;
	private final LiteAppleConfig config;
	private final OnSourceEventListener onSourceEventListener;

	public LiteAppleSearcher(LiteAppleConfig config, VideoSearcher videoSearcher) {
		// The same config goes to the base class and is also kept in a field here.
		super(videoSearcher, config);
		this.videoSearcher = videoSearcher;
		this.config = config;
		// The searcher is its own event listener, so VideoSearcher must implement
		// OnSourceEventListener and events return to the object that started the search.
		onSourceEventListener = videoSearcher;
	}

	@Override
	@VMP_Protected
	protected void eventStart(WebCodeGetter webCodeGetter) {
		pro.VmVoid(2886, new Object[]{this, webCodeGetter});
	}

	@Override
	@VMP_Protected
	protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
		pro.VmVoid(2887, new Object[]{this, webCodeFailureMessage});
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage message) {
		pro.VmVoid(2888, new Object[]{this, message});
	}
}
