/*
 * Per-source callbacks: each added video task, and one config's search end.
 */
package com.cyriro.hghkf.VideoSearcher;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

public interface OnSourceEventListener
{
    void onOneConfigSearchFinish ();

    void onAddOneVideo (VideoMatchTask videoMatchTask);
}
