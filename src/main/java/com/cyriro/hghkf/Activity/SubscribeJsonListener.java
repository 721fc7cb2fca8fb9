/*
 * Takes the recommended subscription from the config JSON on first launch and queues it for adding
 * through the activity.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class SubscribeJsonListener implements OnGetJsonObjectListener {
    final SubscribeActivity activity;

    SubscribeJsonListener(SubscribeActivity activity) {this.activity = activity;}

    @VMP_Protected
    @Override
    public void onSuccess(JSONObject data) {
        // 配置推荐的订阅：{"name", "url", "spare"}
        String url = activity.checkSubscribeUrl(data.optString("url"));
        // An empty or bad spare comes back null from checkSubscribeUrl and is passed on as "",
        // which means no spare retry.
        String spare = activity.checkSubscribeUrl(data.optString("spare"));
        if (url != null) {
            activity.addSubscribeCode(url, spare == null ? "" : spare);
        }
    }

    @VMP_Protected
    @Override
    public void onFailure(String message) {
        // 配置里没有推荐的订阅：什么也不加
    }

}
