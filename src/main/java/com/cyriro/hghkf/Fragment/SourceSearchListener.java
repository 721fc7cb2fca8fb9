/*
 * Extends OnSearchListener with one package-private abstract method, addSourceTab(int), for
 * subclasses to implement.
 */
package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.VideoSearcher.OnSearchListener;

/**
 * The type of SearchSourceFragment's search listener, so that AddSourceTabRunnable can name it.
 */
abstract class SourceSearchListener implements OnSearchListener {
    abstract void addSourceTab(int index);
}
