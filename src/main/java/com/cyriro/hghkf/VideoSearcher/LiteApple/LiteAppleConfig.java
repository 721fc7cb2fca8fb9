/*
 * Holds one LiteApple source's settings: the shared search fields from the parent config plus a
 * search address with its query already filled in, from which the directory for the other requests
 * is derived.
 */
package com.cyriro.hghkf.VideoSearcher.LiteApple;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;

import ekan.pro;

import unnamed.VMP_Protected;

public class LiteAppleConfig extends SearchConfig {
	private String searchUrl, searchWord;

	public LiteAppleConfig(String configType, String configName, String targetName, String extensions, String searchWord) {
		super(configType, configName, targetName, extensions);
		this.searchWord = searchWord;
	}

	@VMP_Protected
	public String getSearchWord() {
		return searchWord;
	}

	/**
	 * 接口目录：searchWord 是填好搜索词的搜索网址，登录、详情等地址都在它所在的目录下
	 */
	public String getHost() {
		// Example: for "a/b/search?q=c/d", end is the index of '?', so the last '/' before it
		// gives "a/b/". Without '?', the whole string is searched. With no '/' at all, the result
		// is "".
		int end = searchWord.indexOf('?');
		return searchWord.substring(0, searchWord.lastIndexOf('/', end < 0 ? searchWord.length() : end) + 1);
	}
}
