/*
 * Callback pair through which VideoTypeGetter reports either a detected video type or an error
 * message.
 */
package com.cyriro.hghkf.VideoTypeGetter;

public interface OnVideoTypeListener {

    void onSuccess(VideoTypeOut videoTypeOut);

    void onFailure(String errorMsg);
}
