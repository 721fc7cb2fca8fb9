package com.cyriro.hghkf.VideoSearcher.LiteApple;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;

import ekan.pro;

import unnamed.VMP_Protected;

public class LiteAppleConfig extends SearchConfig {
	private String searchUrl, searchWord;

	/**
	 * The constructor sets only searchWord; searchUrl is left null here.
	 */
	public LiteAppleConfig(String sourceName, String host, String cookie, String type, String search_word) {
		super(sourceName, host, cookie, type);
		this.searchWord = search_word;
	}

	@VMP_Protected
	public String getSearchWord() {
		return (String)pro.VmObject(1026, new Object[]{this});
	}
}
