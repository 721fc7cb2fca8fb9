/*
 * Describes how to read one MacCMS-style JSON search reply. It names the key that holds the result
 * array and the keys for type, year, name, picture, state, play sources and play urls. It also
 * gives the regexes that split the play text into sources, episodes and name/url pairs.
 * matchSource chooses which sources MacCmsGetItem keeps, and the real-url settings go straight to
 * the parent config.
 */
package com.cyriro.hghkf.VideoSearcher.MacCms;

import com.cyriro.hghkf.VideoSearcher.RealUrlConfig;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Maccms 配置项
 *
 */
public class MacCmsConfig extends RealUrlConfig {
	/**
	 * Each row pairs a setting name with its default. The split values are regexes, so "\\$\\$\\$"
	 * matches a literal $$$ between sources and "\\$" a single $ between name and url.
	 */
	public static final String[][] macCmsDefaultContents = {{"jsonArrayIndex", "list"}, {"typeIdIndex", "type_id"},
			{"typeNameIndex", "type_name"}, {"yearIndex", "vod_year"}, {"vodNameIndex", "vod_name"}, {"vodPictureIndex", "vod_pic"},
			{"vodSourceIndex", "vod_play_from"}, {"vodStateIndex", "vod_remarks"}, {"vodUrlsIndex", "vod_play_url"},
			{"splitSourceRegex", "\\$\\$\\$"}, {"matchSource", "allSource"}, {"splitItemRegex", "#"}, {"splitNameAndUrlRegex", "\\$"}};

	private final String jsonArrayIndex;
	private final String typeIdIndex;
	private final String typeNameIndex;
	private final String yearIndex;
	private final String vodNameIndex;
	private final String vodPictureIndex;
	private final String vodSourceIndex;
	private final String vodUrlsIndex;
	private final String vodStateIndex;
	/**
	 * matchSource is "allSource", "anySource", or source names joined by "@"; MacCmsGetItem reads
	 * it.
	 */
	private final String splitSourceRegex, splitItemRegex, splitNameAndUrlRegex, matchSource;

	public MacCmsConfig(String configType, String configName, String targetName, String extensions,
											String jsonArrayIndex, String typeIdIndex, String typeNameIndex, String yearIndex, String vodNameIndex, String vodPictureIndex,
											String vodSourceIndex, String vodStateIndex, String vodUrlsIndex,
											String splitSourceRegex, String matchSource, String splitItemRegex, String splitNameAndUrlRegex,
											String realTrigger, String realUrl, String realUrlRegex, String realApiRegex, String realExtensionsRegex, String finalUrl) {
		super(configType, configName, targetName, extensions, realTrigger, realUrl, realUrlRegex, realApiRegex, realExtensionsRegex, finalUrl);
		this.jsonArrayIndex = jsonArrayIndex;
		this.typeIdIndex = typeIdIndex;
		this.typeNameIndex = typeNameIndex;
		this.yearIndex = yearIndex;
		this.vodNameIndex = vodNameIndex;
		this.vodPictureIndex = vodPictureIndex;
		this.vodSourceIndex = vodSourceIndex;
		this.vodUrlsIndex = vodUrlsIndex;
		this.vodStateIndex = vodStateIndex;
		this.splitSourceRegex = splitSourceRegex;
		this.matchSource = matchSource;
		this.splitItemRegex = splitItemRegex;
		this.splitNameAndUrlRegex = splitNameAndUrlRegex;
	}

	/**
	 * Key of the result array, passed to VideoSearcher.getResultItemJSONArray.
	 */
	@VMP_Protected
	public String getJsonArrayIndex() {
		return jsonArrayIndex;
	}

	@VMP_Protected
	public String getMatchSource() {
		return matchSource;
	}

	/**
	 * Applied with String.split to one source's url text, giving one string per episode.
	 */
	@VMP_Protected
	public String getSplitItemRegex() {
		return splitItemRegex;
	}

	/**
	 * Splits one episode into name and url. A piece without it is treated as a bare url and named
	 * by its position.
	 */
	@VMP_Protected
	public String getSplitNameAndUrlRegex() {
		return splitNameAndUrlRegex;
	}

	@VMP_Protected
	public String getSplitSourceRegex() {
		// Applied to both the source names and the url text, so the two split into arrays matched
		// by index.
		return splitSourceRegex;
	}

	@VMP_Protected
	public String getTypeIdIndex() {
		return typeIdIndex;
	}

	@VMP_Protected
	public String getTypeNameIndex() {
		return typeNameIndex;
	}

	@VMP_Protected
	public String getVodNameIndex() {
		return vodNameIndex;
	}

	@VMP_Protected
	public String getVodPictureIndex() {
		return vodPictureIndex;
	}

	@VMP_Protected
	public String getVodSourceIndex() {
		return vodSourceIndex;
	}

	@VMP_Protected
	public String getVodStateIndex() {
		return vodStateIndex;
	}

	/**
	 * Key of the raw play-url text, which is stored unsplit in MacCMSMatchTask.
	 */
	@VMP_Protected
	public String getVodUrlsIndex() {
		return vodUrlsIndex;
	}

	@VMP_Protected
	public String getYearIndex() {
		return yearIndex;
	}

	static {
		// 缺少的配置项用苹果CMS接口的默认字段名
	}
}
