/*
 * Callback narrowed to receive a JSONObject result or a failure message.
 */
package com.cyriro.hghkf.JsonTool;

import org.json.JSONObject;

/**
 * 返回JsonObject结果
 */
public interface OnGetJsonObjectListener extends OnJsonGetListener<JSONObject> {
    @Override
    void onSuccess(JSONObject data);
}
