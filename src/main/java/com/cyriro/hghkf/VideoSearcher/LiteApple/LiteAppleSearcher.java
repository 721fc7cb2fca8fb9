/*
 * Runs one LiteApple search. It first makes sure a user id exists, then sends the configured
 * search address with identity headers and turns each decrypted result into a LiteAppleMatchTask
 * for the searcher. Login runs on a separate LiteAppleLogin thread while this thread waits on the
 * LiteAppleTool class lock for up to 15 seconds. The login-failure, request-failure and reply
 * paths each call onOneConfigSearchFinish and then onDestroy.
 */
package com.cyriro.hghkf.VideoSearcher.LiteApple;

import com.cyriro.hghkf.VideoSearcher.OnSourceEventListener;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * 搜索
 *
 */
public class LiteAppleSearcher extends SearchEventThread {
	private static final String TAG = "FeiYuSearcher";

	private final VideoSearcher videoSearcher;
	private final LiteAppleConfig config;
	private final OnSourceEventListener onSourceEventListener;

	public LiteAppleSearcher(LiteAppleConfig config, VideoSearcher videoSearcher) {
		super(videoSearcher, config);
		this.videoSearcher = videoSearcher;
		this.config = config;
		onSourceEventListener = videoSearcher;
	}

	@Override
	@VMP_Protected
	protected void eventStart(WebCodeGetter webCodeGetter) {
		// 设备 id 只生成一次（存在 spider_LiteApple 里），用户 id 每个进程登录一次
		LiteAppleTool.host = config.getHost();
		// Read before constructing LiteAppleLogin, because that constructor may replace
		// LiteAppleTool.deviceId.
		String lastDeviceId = LiteAppleTool.deviceId;
		LiteAppleLogin login = new LiteAppleLogin(videoSearcher.getContext());
		// 设备 id 变了（数据被清除后重新生成）时，旧的用户 id 不能再用
		if (LiteAppleTool.userId == null || !LiteAppleTool.deviceId.equals(lastDeviceId)) {
			LiteAppleTool.userId = null;
			login.start();
			synchronized (LiteAppleTool.class) {
				try {
					// Checked inside the lock so that a login which finished before this thread
					// got the lock does not leave it waiting 15 seconds for a notify that was
					// already sent.
					if (LiteAppleTool.userId == null) {
						// wait releases the lock so the login thread can store the id. It returns
						// after notifyAll or after 15000 ms.
						LiteAppleTool.class.wait(15000);
					}
				} catch (InterruptedException ignored) {
				}
			}
		} else {
			// The login object was built only to load the device id. When no login is needed, it
			// is destroyed without being started.
			login.onDestroy();
		}
		// Covers a timeout, an interrupt, or a login reply without a user id.
		if (LiteAppleTool.userId == null) {
			toast(config.getConfigName() + "登录失败");
			onSourceEventListener.onOneConfigSearchFinish();
			onDestroy();
			return;
		}
		Map<String, String> headers = new HashMap<>();
		headers.put("User-Agent", LiteAppleTool.buildUserAgent());
		headers.put("deviceId", LiteAppleTool.deviceId);
		headers.put("userId", LiteAppleTool.userId);
		headers.put("token", LiteAppleTool.encodeBase64(LiteAppleTool.deviceId + ":" + LiteAppleTool.userId));
		// The search word is already the full address with its query, so no parameters are added
		// here.
		webCodeGetter.getWebCode(config.getSearchWord(), headers, 0, null);
	}

	@Override
	@VMP_Protected
	protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
		// A failed request counts as a finished config with no results.
		onSourceEventListener.onOneConfigSearchFinish();
		onDestroy();
	}

	@Override
	@VMP_Protected
	protected void getCodeSuccess(WebCodeSuccessMessage message) {
		// 回复是 Base64 的密文，密钥为用户 id + 设备 id
		try {
			byte[] data = LiteAppleTool.decryptBytes(Base64.decode(message.getCode(), Base64.DEFAULT), LiteAppleTool.userId + LiteAppleTool.deviceId);
			JSONArray list = new JSONObject(new String(data, StandardCharsets.UTF_8)).getJSONArray("list");
			// optString gives "" for a missing field, and optInt gives 0 for a missing id.
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				LiteAppleMatchTask task = new LiteAppleMatchTask(config.getTargetType(), item.optString("type"), config.getTargetYear(), item.optString("year"),
						config.getTargetName(), item.optString("name"), item.optString("pic"), item.optString("state"), config.getMinusWord(), item.optInt("id"));
				// The source name lets LiteAppleGetItem find this config again.
				task.setShowSourceName(config.getConfigName());
				onSourceEventListener.onAddOneVideo(task);
			}
		} catch (Exception e) {
			// Decrypt or parse errors become a toast. Tasks already passed to onAddOneVideo stay
			// added.
			toast(config.getConfigName() + "：" + e.getMessage());
		}
		onSourceEventListener.onOneConfigSearchFinish();
		onDestroy();
	}
}
