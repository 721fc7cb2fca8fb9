/*
 * Reports one item load as data, an exception, or empty.
 */
package com.cyriro.hghkf.VideoSearcher;

public interface  OnGetItemListener
{
    void onSuccess (VideoItemData data);

    void onFailure (Exception e);

    void onEmpty ();
}
