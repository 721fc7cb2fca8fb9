/*
 * Receives the config JSON array and creates a ConfigLogin for each entry whose "login" value is
 * non-empty. Each ConfigLogin gets the activity, the entry's name and login strings, and a wait
 * time resolved by SearchConfig.getWaitTime. Download failures are ignored, so searching never
 * depends on these logins.
 */
package com.cyriro.hghkf.VideoSearcher;

import android.app.Activity;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;

import ekan.pro;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * This listener captures an activity and a SubscribeGetter at construction. It holds no reference
 * to a searcher, so its callbacks can reach only those two.
 */
class ConfigLoginJsonListener implements OnGetJsonArrayListener {

    final Activity activity;
    final SubscribeGetter subscribeGetter;

    ConfigLoginJsonListener(Activity hostActivity, SubscribeGetter getter){
        activity=hostActivity;
        subscribeGetter=getter;
    }

    @Override
    public @VMP_Protected void onFailure(String errorMessage) {
        // 登录失败不影响搜索
    }

    @Override
    public @VMP_Protected void onSuccess(JSONArray jsonArray) {
        // Entries that are not objects come back null from optJSONObject and are skipped. Entries
        // without a login are skipped as well, because optString returns "" for a missing key.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject config = jsonArray.optJSONObject(i);
            if (config != null && !config.optString("login").isEmpty()) {
                new ConfigLogin(activity, config.optString("name"), config.optString("login"),
                        SearchConfig.getWaitTime(config.optString("waitTime", "loginWait[0]"), "loginWait"));
            }
        }
    }
}
