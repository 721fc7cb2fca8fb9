package com.cyriro.hghkf.VideoSearcher.LiteApple;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

public class LiteAppleMatchTask extends VideoMatchTask {
	private int videoId;
	/**
	 * This field hides the source name passed to super, and the constructor leaves it null.
	 */
	private String showSourceName;

	public LiteAppleMatchTask(String showSourceName, String showName, String showUrl, String picUrl, String type, String area, String actor, String director, String des, int videoId) {
		super(showSourceName, showName, showUrl, picUrl, type, area, actor, director, des);
		// videoId is stored as given, with no range check.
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
