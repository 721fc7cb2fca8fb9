/*
 * Fetches the episode list for one LiteApple search result and passes it to the searcher's
 * listener. The constructor finds the source config by the task's source name. eventStart sends a
 * detail request for the task's video id, with headers built from the device and user ids shared
 * in LiteAppleTool. The reply is Base64 text decrypted with userId+deviceId, and its "lines" array
 * becomes named items reported as success or empty, while request or decode errors are reported as
 * failure. Toasts reach the UI thread through LiteAppleGetItemToastRunnable.
 */
package com.cyriro.hghkf.VideoSearcher.LiteApple;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.util.Base64;
import android.widget.Toast;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * 视频项获取
 *
 */
public class LiteAppleGetItem extends EventThread {
	private static final String TAG = "OatmealGetItem";

	private final LiteAppleMatchTask matchTask;
	private final LiteAppleConfig liteAppleConfig;
	private final OnGetItemListener onGetItemListener;
	private VideoSearcher videoSearcher;

	/**
	 * Static entry point so the runnable can reach the private showToast. It must be called on the
	 * UI thread.
	 */
	@VMP_Protected
	public static void postToast(LiteAppleGetItem getItem, String msg) {
		getItem.showToast(msg);
	}

	@VMP_Protected
	private void showToast(final String text) {
		// Uses the searcher's context. It is reached only through toast(), which posts it to the
		// UI thread.
		Toast.makeText(videoSearcher.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public LiteAppleGetItem(final VideoSearcher videoSearcher, LiteAppleMatchTask matchTask, OnGetItemListener onGetItemListener) {
		super(videoSearcher.getContext());
		this.videoSearcher = videoSearcher;
		this.matchTask = matchTask;
		this.onGetItemListener = onGetItemListener;
		// The cast assumes the config registered under this source name is a LiteAppleConfig. Any
		// other type throws ClassCastException here.
		this.liteAppleConfig = (LiteAppleConfig) videoSearcher.getSearchConfig(matchTask.getShowSourceName());
	}

	/**
	 * Needs LiteAppleTool.deviceId and userId to be set already by LiteAppleSearcher's login,
	 * since both go into the headers and the token.
	 */
	@Override
	@VMP_Protected
	protected void eventStart(WebCodeGetter webCodeGetter) {
		Map<String, String> headers = new HashMap<>();
		headers.put("User-Agent", LiteAppleTool.buildUserAgent());
		headers.put("deviceId", LiteAppleTool.deviceId);
		headers.put("userId", LiteAppleTool.userId);
		// The token is the Base64 (no line wrap) of deviceId, a colon and userId; for ids "d1" and
		// "u1" it encodes "d1:u1".
		headers.put("token", LiteAppleTool.encodeBase64(LiteAppleTool.deviceId + ":" + LiteAppleTool.userId));
		webCodeGetter.getWebCode(liteAppleConfig.getHost() + "detail?id=" + LiteAppleTool.intToString(matchTask.getVideoId()), headers, 0, null);
	}

	@Override
	@VMP_Protected
	protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
		// The getter's error goes to the listener, and then the thread ends.
		videoSearcher.onFailure(onGetItemListener, webCodeFailureMessage.getError());
		onDestroy();
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
		try {
			// The key string is userId followed by deviceId, the reverse of the token order. A
			// wrong key or a corrupt body makes decryptBytes throw IllegalArgumentException, which
			// is caught below and reported as failure.
			byte[] data = LiteAppleTool.decryptBytes(Base64.decode(webCodeSuccessMessage.getCode(), Base64.DEFAULT), LiteAppleTool.userId + LiteAppleTool.deviceId);
			JSONArray lines = new JSONObject(new String(data, StandardCharsets.UTF_8)).getJSONArray("lines");
			LinkedHashMap<String, String> items = VideoSearcher.linesToItems(lines);
			// No usable lines is reported as empty, not as failure.
			if (items.isEmpty()) {
				videoSearcher.onEmpty(onGetItemListener);
			} else {
				// This address equals the requested one, because intToString and string
				// concatenation format the int id the same way.
				videoSearcher.onSuccess(onGetItemListener, new VideoItemData(liteAppleConfig.getHost() + "detail?id=" + matchTask.getVideoId(),
						liteAppleConfig.getConfigType(), matchTask.getShowSourceName(), items, liteAppleConfig.getExtensions()));
			}
		} catch (Exception e) {
			videoSearcher.onFailure(onGetItemListener, e);
		}
		// Runs after every outcome, including a caught exception.
		onDestroy();
	}

	/**
	 * Can be called from the worker thread. The message is posted to the activity's UI thread,
	 * where the runnable calls back into postToast.
	 */
	@VMP_Protected
	public void toast(String msg) {
		videoSearcher.getActivity().runOnUiThread(new LiteAppleGetItemToastRunnable(this, msg));
	}
}
