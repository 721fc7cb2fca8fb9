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

	public MacCmsGetItem(VideoSearcher source, MacCMSMatchTask task, OnGetItemListener getPlaceListener) {
		super(source.getContext());
		this.macCMSMatchTask = task;
		this.context = source.getContext();
		this.videoSearcher = source;
		this.macCmsConfig = (MacCmsConfig) source.getSearchConfig(task.getShowSourceName());
		//拆分剧集源和剧集地址
		String[] strings = VideoSearcher.mySplit(task.getSources(), macCmsConfig.getSplitSourceRegex());
		String[] ms = VideoSearcher.mySplit(macCmsConfig.getMatchSource(), "@");
		String[] strings1 = VideoSearcher.mySplit(task.getUrls(), macCmsConfig.getSplitSourceRegex());

		List<String> urls = new LinkedList<>();
		List<String> sources = new LinkedList<>();
		if (ms[0].equals("allSource")) {
			urls.addAll(Arrays.asList(strings1));//所有源都获取
			sources.addAll(Arrays.asList(strings));
		} else if (ms[0].equals("anySource")) {
			// anySource keeps only the first url group, so strings1 must have at least one
			// element. Its name may be missing.
			urls.add(strings1[0]);//只获取第一个源
			if (strings.length > 0) {
				sources.add(strings[0]);
			}
		} else {
			// Named mode follows the order of matchSource, not of the task. A name listed twice
			// adds its group twice. strings1 must be at least as long as strings.
			for (String a : ms) {
				for (int i = 0; i < strings.length; i++) {
					if (strings[i].equals(a)) {
						urls.add(strings1[i]);
						sources.add(strings[i]);
					}
				}
			}
		}

		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		int i = -1;
		for (String s : urls) {
			i++;
			String sourceName;
			// sources can be shorter than urls, for example in anySource with no names, so missing
			// names become empty.
			if (i < sources.size()) {
				sourceName = sources.get(i);
			} else {
				sourceName = "";
			}
			String[] split = s.split(macCmsConfig.getSplitItemRegex());
			for (String a : split) {
				String[] split1 = a.split(macCmsConfig.getSplitNameAndUrlRegex());
				String name;
				final String url;
				if (split1.length == 1) {
					// An entry with no name gets its 1-based position in the whole map. The third
					// entry added overall becomes "3", even inside a later source.
					name = String.valueOf(map.size() + 1);
					url = split1[0];
				} else {
					name = split1[0];
					url = split1[1];
				}
				// With more than one url group, each name gets a source prefix: "源[name]-", or "源"
				// plus the group index when the name is empty. A single group keeps the bare
				// names.
				if (urls.size() > 1) {
					if (sourceName != null && !sourceName.isEmpty()) {
						// Keys are unique. A repeated label replaces the earlier url, but
						// LinkedHashMap keeps the first insertion position.
						map.put("源[" + sourceName + "]-" + VideoSearcher.optimizeItemName(name), url);
					} else {
						map.put("源" + i + "-" + VideoSearcher.optimizeItemName(name), url);
					}
				} else {
					map.put(VideoSearcher.optimizeItemName(name), url);
				}
			}
		}
		// The result goes to the listener from inside the constructor, synchronously, before the
		// thread is ever started.
		if (map.isEmpty()) {
			source.onEmpty(getPlaceListener);
		} else {
			source.onSuccess(getPlaceListener, new VideoItemData(task.getParentUrl(), macCmsConfig.getConfigType(), task.getShowSourceName(), map, macCmsConfig.getExtensions()));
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
		onDestroy();
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
		onDestroy();
	}
}
