/*
 * Match task for a MacCMS search result. It carries everything MacCmsGetItem needs to list
 * episodes without another request: the raw play-source names, the raw play-url text and the
 * item's own detail address. The source and url strings are stored unsplit; MacCmsGetItem splits
 * them with the config's regexes.
 */
package com.cyriro.hghkf.VideoSearcher.MacCms;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * 苹果cms搜索任务
 *
 */
public class MacCMSMatchTask extends VideoMatchTask {
	private final String sources;//剧集源
	private final String urls;//剧集地址
	private final String parentUrl;//原始地址
	/**
	 * MacCmsSearcher always passes true. Here it is only stored and read back.
	 */
	private final boolean localReturn;

	public MacCMSMatchTask(String targetType, String findType, String targetYear, String findYear, String targetName, String findName, String findPicture, String findState, String minusWord,
												 String parentUrl, String sources, String urls, boolean localReturn) {
		super(targetType, findType, targetYear, findYear, targetName, findName, findPicture, findState, minusWord);
		this.parentUrl = parentUrl;
		this.urls = urls;
		this.sources = sources;
		this.localReturn = localReturn;
	}

	@VMP_Protected
	public String getParentUrl() {
		return parentUrl;
	}

	@VMP_Protected
	public String getSources() {
		return sources;
	}

	@VMP_Protected
	public String getUrls() {
		return urls;
	}

	@VMP_Protected
	public boolean isLocalReturn() {
		return localReturn;
	}

}
