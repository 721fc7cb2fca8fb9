/*
 * Callback narrowed to receive a JSONArray result or a failure message.
 */
package com.cyriro.hghkf.JsonTool;

import org.json.JSONArray;

/**
 * 返回JsonArray结果
 */
public interface OnGetJsonArrayListener extends OnJsonGetListener<JSONArray> {
    @Override
    void onSuccess(JSONArray data);

}
