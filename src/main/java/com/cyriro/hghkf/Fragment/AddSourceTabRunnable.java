/*
 * Runnable that, when run, asks the source search listener to add the tab for the index it
 * captured, so that call can be queued and made later.
 */
package com.cyriro.hghkf.Fragment;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The listener and index are captured once. Both are final, so run always sees the values given at
 * construction.
 */
public final class AddSourceTabRunnable implements Runnable {
    public final SourceSearchListener searchListener;
    public final /* synthetic */ int tabIndex;

    public AddSourceTabRunnable(SourceSearchListener listener, int index) {
        searchListener = listener;
        tabIndex = index;
    }

    @Override
    @VMP_Protected
    public final void run() {
        // The index is handed over as captured, with no bounds check here.
        searchListener.addSourceTab(tabIndex);
    }
}
