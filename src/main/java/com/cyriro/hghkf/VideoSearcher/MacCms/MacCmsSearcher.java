/*
 * Turns a MacCMS search reply into match tasks. The caller fetches the reply and passes it in with
 * its config as the message extra, and eventStart parses that stored reply directly. If the first
 * task has no play urls, the same address is requested again as a detail call for all result ids,
 * and that reply comes back through getCodeSuccess to build the final tasks. Unless the search was
 * stopped, the config is counted as finished once.
 */
package com.cyriro.hghkf.VideoSearcher.MacCms;

import com.cyriro.hghkf.Utils.UrlUtil;
import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.SearchConfig;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class MacCmsSearcher extends SearchEventThread {
	private static final String TAG = "MacCmsEvent";

	private static final String[][] macCmsTypes = {{"动漫", "动漫", "动画", "番"}, {"综艺", "综艺", "真人秀", "晚会"},
			{"剧集", "剧"}, {"电影", "电影", "片"}};

	//私有变量
	private final MacCmsConfig macCmsConfig;
	private final WebCodeSuccessMessage webCodeSuccessMessage;
	private final VideoSearcher videoSearcher;

	public MacCmsSearcher(WebCodeSuccessMessage webCodeSuccessMessage, VideoSearcher videoSearcher) {
		// The message extra must be the MacCmsConfig this reply belongs to.
		super(videoSearcher, (SearchConfig) webCodeSuccessMessage.getExtra());
		this.webCodeSuccessMessage = webCodeSuccessMessage;
		this.videoSearcher = videoSearcher;
		this.macCmsConfig = (MacCmsConfig) webCodeSuccessMessage.getExtra();
	}

	@Override
	@VMP_Protected
	protected void eventStart(WebCodeGetter webCodeGetter) {
		// The first reply came with the constructor, so no request is made here and the reply is
		// parsed on this thread.
		getCodeSuccess(webCodeSuccessMessage);
	}

	@Override
	@VMP_Protected
	protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
		// Reached only when the follow-up detail request fails, and ends the config.
		videoSearcher.onOneConfigSearchFinish();
		onDestroy();
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
		try {
			JSONArray list = VideoSearcher.getResultItemJSONArray(new JSONObject(webCodeSuccessMessage.getCode()), macCmsConfig.getJsonArrayIndex());
			ArrayList<VideoMatchTask> tasks = new ArrayList<>();
			StringBuilder ids = new StringBuilder();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				String id = VideoSearcher.getStringFromJSONObject(item, "vod_id");
				// Collects every result id, comma-separated (for example "12,34"), for one batched
				// detail request.
				ids.append(ids.length() == 0 ? "" : ",").append(id);
				// The search address with ac=detail and ids set to this item's id, which is the
				// item's own detail address.
				String parentUrl = UrlUtil.replaceQueryParam(UrlUtil.replaceQueryParam(webCodeSuccessMessage.getUrl(), "ac", "detail"), "ids", id);
				MacCMSMatchTask task = new MacCMSMatchTask(macCmsConfig.getTargetType(),
						VideoSearcher.getVideoType(VideoSearcher.getStringFromJSONObject(item, macCmsConfig.getTypeNameIndex()), macCmsTypes),
						macCmsConfig.getTargetYear(), VideoSearcher.getStringFromJSONObject(item, macCmsConfig.getYearIndex()),
						macCmsConfig.getTargetName(), VideoSearcher.getStringFromJSONObject(item, macCmsConfig.getVodNameIndex()),
						VideoSearcher.getStringFromJSONObject(item, macCmsConfig.getVodPictureIndex()),
						VideoSearcher.getStringFromJSONObject(item, macCmsConfig.getVodStateIndex()), macCmsConfig.getMinusWord(), parentUrl,
						VideoSearcher.getStringFromJSONObject(item, macCmsConfig.getVodSourceIndex()),
						VideoSearcher.getStringFromJSONObject(item, macCmsConfig.getVodUrlsIndex()), true);
				task.setShowSourceName(macCmsConfig.getConfigName());
				tasks.add(task);
			}
			// 列表里没有剧集地址时，按编号再取一次详情
			if (webCodeSuccessMessage == this.webCodeSuccessMessage && !tasks.isEmpty() && ((MacCMSMatchTask) tasks.get(0)).getUrls().isEmpty()) {
				getWebCodeGetter().getWebCode(UrlUtil.replaceQueryParam(UrlUtil.replaceQueryParam(webCodeSuccessMessage.getUrl(), "ac", "detail"), "ids", ids.toString()));
				// Returns without finishing or destroying; the callback for the detail reply does
				// both.
				return;
			}
			if (!isStopReturn()) {
				addVideoTaskToUI(tasks);
			}
		} catch (JSONException e) {
			// Only JSON errors are caught. Tasks built before the error are dropped, because
			// addVideoTaskToUI is skipped.
			toast(macCmsConfig.getConfigName() + "：" + e.getMessage());
		}
		// 已停止的搜索不再计数
		if (!isStopReturn()) {
			videoSearcher.onOneConfigSearchFinish();
		}
		onDestroy();
	}

	static {
		// 类型表：每行第一个是类型，后面是接口里的类型名包含的词
	}
}
