/*
 * Defers handing a VideoItemData to an OnGetItemListener. run passes both through
 * VideoSearcher.dispatchSuccess, on whichever thread runs the runnable.
 */
package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable pairs a listener with the item data delivered to it.
 */
public final class GetItemSuccessRunnable implements Runnable{

    public final OnGetItemListener onGetItemListener;
    public final VideoItemData itemData;

    public GetItemSuccessRunnable(OnGetItemListener listener, VideoItemData data){
        onGetItemListener=listener;
        itemData=data;
    }
    @Override
    public final @VMP_Protected void run() {
        VideoSearcher.dispatchSuccess(onGetItemListener, itemData);
    }

}
