/*
 * Receives matched VideoMatchTasks one at a time, then onFinish.
 */
package com.cyriro.hghkf.VideoSearcher;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

public interface OnSearchListener
{
    void onFind (VideoMatchTask videoMatchTask);

    void onFinish ();
}
