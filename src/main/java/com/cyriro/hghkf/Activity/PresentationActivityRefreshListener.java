/*
 * Links the pull-to-refresh gesture of the project's SwipeRefreshLayout to the static
 * PresentationActivity.onSwipeRefresh, passing the activity given at construction.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * A refresh listener bound to one activity. The final field is set once and never replaced.
 */
@SuppressWarnings("all")
public final class PresentationActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PresentationActivity activity;

    public PresentationActivityRefreshListener(PresentationActivity presentationActivity) {
        this.activity = presentationActivity;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        // The refresh callback carries no arguments, so the activity held here is the only context
        // onSwipeRefresh gets.
        PresentationActivity.onSwipeRefresh(activity);
    }
}
