/*
 * One listener carries one recommended item's url, name and picture link; on click
 * PresentationActivity.openRecommend receives them along with the activity and the clicked view.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The url, name and picUrl are fixed when the listener is built. Later changes to activity fields
 * never reach an existing listener.
 */
@SuppressWarnings("all")
public final class PresentationActivityRecommendClickListener implements View.OnClickListener {
    public final PresentationActivity activity;
    public final String url;
    public final String name;
    public final String picUrl;

    public PresentationActivityRecommendClickListener(PresentationActivity presentationActivity, String url,
                                       String name, String picUrl) {
        this.activity = presentationActivity;
        this.url = url;
        this.name = name;
        this.picUrl = picUrl;
    }

    @Override
    @VMP_Protected
    public final void onClick(View v) {
        // The arguments go in the order activity, url, name, picUrl, view, the constructor's order
        // with the clicked view added last.
        PresentationActivity.openRecommend(activity, url, name, picUrl, v);
    }
}
