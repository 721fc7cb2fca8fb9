package com.cyriro.hghkf.VideoSearcher.MacCms;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

public class MacCmsSearcher extends SearchEventThread {
	private static final String TAG = "MacCmsEvent";

	private static final String[][] macCmsTypes = null;

	//私有变量
	private final MacCmsConfig macCmsConfig;
	/**
	 * This is the message that created the searcher. In getCodeSuccess the parameter of the same
	 * name hides this field.
	 */
	private final WebCodeSuccessMessage webCodeSuccessMessage;
	private final VideoSearcher videoSearcher;

	public MacCmsSearcher(WebCodeSuccessMessage webCodeSuccessMessage, VideoSearcher videoSearcher) {
		// The message's extra must be a MacCmsConfig. It is cast twice: once for the base class
		// and once for the field.
		super(videoSearcher, (SearchConfig) webCodeSuccessMessage.getExtra());
		this.webCodeSuccessMessage = webCodeSuccessMessage;
		this.videoSearcher = videoSearcher;
		this.macCmsConfig = (MacCmsConfig) webCodeSuccessMessage.getExtra();
	}

	@Override
	@VMP_Protected
	protected void eventStart(WebCodeGetter webCodeGetter) {
		pro.VmVoid(3880, new Object[]{this, webCodeGetter});
	}

	@Override
	@VMP_Protected
	protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
		pro.VmVoid(3881, new Object[]{this, webCodeFailureMessage});
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
		pro.VmVoid(3882, new Object[]{this, webCodeSuccessMessage});
	}

	static {
		pro.VmVoid(3879, null);
	}
}
