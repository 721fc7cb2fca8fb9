/*
 * Builds the episode list for one MacCMS result straight from the play text stored in its task,
 * with no network request. The constructor splits the sources and urls with the config regexes and
 * picks source groups by matchSource. It then splits each group into episodes and name/url pairs
 * and reports the ordered map through onSuccess or onEmpty. eventStart and the web callbacks only
 * end the thread.
 */
package com.cyriro.hghkf.VideoSearcher.MacCms;

import android.content.Context;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.VMP_Protected;

/**
 * 苹果CMS剧集解析
 *
 */
public class MacCmsGetItem extends EventThread {

	private final Context context;
	private final MacCmsConfig macCmsConfig;
	private final VideoSearcher videoSearcher;
	private final MacCMSMatchTask macCMSMatchTask;

	public MacCmsGetItem(VideoSearcher videoSearcher, MacCMSMatchTask task, OnGetItemListener onGetItemListener) {
		super(videoSearcher.getContext());
		this.macCMSMatchTask = task;
		this.context = videoSearcher.getContext();
		this.videoSearcher = videoSearcher;
		// The cast assumes the config registered under the task's source name is a MacCmsConfig.
		this.macCmsConfig = (MacCmsConfig) videoSearcher.getSearchConfig(task.getShowSourceName());
		//拆分剧集源和剧集地址
		String[] sourceNames = VideoSearcher.mySplit(task.getSources(), macCmsConfig.getSplitSourceRegex());
		// Only matchSources[0] is tested against the two keywords, so "allSource@x" still keeps
		// all sources.
		String[] matchSources = VideoSearcher.mySplit(macCmsConfig.getMatchSource(), "@");
		String[] urlGroups = VideoSearcher.mySplit(task.getUrls(), macCmsConfig.getSplitSourceRegex());

		List<String> urls = new LinkedList<>();
		List<String> sources = new LinkedList<>();
		if (matchSources[0].equals("allSource")) {
			urls.addAll(Arrays.asList(urlGroups));//所有源都获取
			sources.addAll(Arrays.asList(sourceNames));
		} else if (matchSources[0].equals("anySource")) {
			// anySource keeps only the first url group, so urlGroups must have at least one
			// element. Its name may be missing.
			urls.add(urlGroups[0]);//只获取第一个源
			if (sourceNames.length > 0) {
				sources.add(sourceNames[0]);
			}
		} else {
			// Named mode follows the order of matchSource, not of the task. A name listed twice
			// adds its group twice. urlGroups must be at least as long as sourceNames.
			for (String matchName : matchSources) {
				for (int i = 0; i < sourceNames.length; i++) {
					if (sourceNames[i].equals(matchName)) {
						urls.add(urlGroups[i]);
						sources.add(sourceNames[i]);
					}
				}
			}
		}

		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		// i starts at -1 and is incremented first, so inside the body it is the 0-based group
		// index.
		int i = -1;
		for (String urlGroup : urls) {
			i++;
			String sourceName;
			// sources can be shorter than urls, as with anySource and no names, or fewer names
			// than groups under allSource. A missing name becomes "" and falls back to a numbered
			// label.
			if (i < sources.size()) {
				sourceName = sources.get(i);
			} else {
				sourceName = "";
			}
			String[] episodes = urlGroup.split(macCmsConfig.getSplitItemRegex());
			for (String episode : episodes) {
				String[] nameAndUrl = episode.split(macCmsConfig.getSplitNameAndUrlRegex());
				String name;
				final String url;
				// An episode without a name separator is named by its place in the whole map:
				// after 3 entries, the next one is "4".
				if (nameAndUrl.length == 1) {
					name = String.valueOf(map.size() + 1);
					url = nameAndUrl[0];
				} else {
					// Only the first two parts are used; text after a second separator is dropped.
					name = nameAndUrl[0];
					url = nameAndUrl[1];
				}
				// With several groups, each name gets a source prefix so that equal episode names
				// from different sources do not overwrite each other. The second unnamed group,
				// for example, gets "源1-".
				if (urls.size() > 1) {
					if (sourceName != null && !sourceName.isEmpty()) {
						map.put("源[" + sourceName + "]-" + VideoSearcher.optimizeItemName(name), url);
					} else {
						map.put("源" + i + "-" + VideoSearcher.optimizeItemName(name), url);
					}
				} else {
					// With one group, a repeated name replaces the earlier url but keeps the
					// entry's first position in the map.
					map.put(VideoSearcher.optimizeItemName(name), url);
				}
			}
		}
		// Reported from the constructor, so the listener is called before the thread is started.
		if (map.isEmpty()) {
			videoSearcher.onEmpty(onGetItemListener);
		} else {
			videoSearcher.onSuccess(onGetItemListener, new VideoItemData(task.getParentUrl(), macCmsConfig.getConfigType(), task.getShowSourceName(), map, macCmsConfig.getExtensions()));
		}
	}

	@Override
	@VMP_Protected
	protected void eventStart(WebCodeGetter webCodeGetter) {
		// 剧集在构造时已从搜索结果得出，不再请求
		onDestroy();
	}

	@Override
	@VMP_Protected
	protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
		// Nothing is requested, so this and getCodeSuccess only end the thread.
		onDestroy();
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
		onDestroy();
	}
}
