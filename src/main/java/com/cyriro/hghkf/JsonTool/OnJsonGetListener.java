/*
 * Generic callback: onSuccess gets the typed result, onFailure a readable message.
 */
package com.cyriro.hghkf.JsonTool;

public interface OnJsonGetListener<T> {
    void onSuccess(T data);

    void onFailure(String message);
}
