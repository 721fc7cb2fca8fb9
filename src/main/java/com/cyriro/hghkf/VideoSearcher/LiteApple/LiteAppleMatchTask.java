/*
 * Adds two things to the generic match task. One is the numeric video id from a LiteApple search
 * result, which LiteAppleGetItem puts into the detail request. The other is the name of the config
 * that produced the result, which is used to look that config up again.
 */
package com.cyriro.hghkf.VideoSearcher.LiteApple;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

public class LiteAppleMatchTask extends VideoMatchTask {
	private int videoId;
	private String showSourceName;

	public LiteAppleMatchTask(String targetType, String findType, String targetYear, String findYear, String targetName, String findName, String findPicture, String findState, String minusWord, int videoId) {
		super(targetType, findType, targetYear, findYear, targetName, findName, findPicture, findState, minusWord);
		this.videoId = videoId;
	}

	@Override
	@VMP_Protected
	public String getShowSourceName() {
		return showSourceName;
	}

	@VMP_Protected
	public int getVideoId() {
		return videoId;
	}

	@Override
	@VMP_Protected
	public void setShowSourceName(String showSourceName) {
		this.showSourceName = showSourceName;
	}
}
