package com.cyriro.hghkf.VideoSearcher;

public interface OnRealUrlEventListener
{
    void onSuccess (String realUrl, Object passData);

    void onFailure (Exception e);
}
