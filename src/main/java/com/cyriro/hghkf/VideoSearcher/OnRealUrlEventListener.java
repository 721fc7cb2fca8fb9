/*
 * Real-address callbacks; onStart is optional and receives a state number.
 */
package com.cyriro.hghkf.VideoSearcher;

public interface OnRealUrlEventListener
{
    default void onStart (int state) {
    }

    void onSuccess (String realUrl, Object passData);

    void onFailure (Exception e);
}
