/*
 * Long-press handler for a recommended item: it hands the item's name and the pressed view to the
 * static PresentationActivity.showRecommendName and returns whatever that returns.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This holds only the name text and no activity. Returning true consumes the long press.
 */
@SuppressWarnings("all")
public final class PresentationActivityRecommendLongClickListener implements View.OnLongClickListener {
    public final String name;

    public PresentationActivityRecommendLongClickListener(String name) {
        this.name = name;
    }

    @Override
    @VMP_Protected
    public final boolean onLongClick(View v) {
        return PresentationActivity.showRecommendName(name, v);
    }
}
