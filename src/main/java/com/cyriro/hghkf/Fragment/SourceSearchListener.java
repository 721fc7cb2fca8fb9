package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.VideoSearcher.OnSearchListener;

/**
 * The type of SearchSourceFragment's search listener, so that its lambda class can name it.
 */
abstract class SearchSourceFragment$4 implements OnSearchListener {
    abstract void _lambda$onFind$0(int index);
}
