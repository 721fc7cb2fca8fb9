/*
 * Callback narrowed to receive a String result or a failure message.
 */
package com.cyriro.hghkf.JsonTool;

/**
 * 返回String结果
 */
public interface OnGetStringListener extends OnJsonGetListener<String> {
    @Override
    void onSuccess(String data);
}
