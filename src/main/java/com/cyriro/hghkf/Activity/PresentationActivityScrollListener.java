/*
 * Forwards each scroll change of the project's NormalScrollView to the static
 * PresentationActivity.updateActionbar with the new and previous offsets, so the action bar can
 * follow the scroll position.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.NormalScrollView;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * A scroll listener. The coordinates are passed on in l, t, oldl, oldt order, as in the activity's own
 * scroll handler.
 */
@SuppressWarnings("all")
public final class PresentationActivityScrollListener implements NormalScrollView.OnScrollChanged {
    public final PresentationActivity activity;

    public PresentationActivityScrollListener(PresentationActivity presentationActivity) {
        this.activity = presentationActivity;
    }

    @Override
    @VMP_Protected
    public final void onScroll(int l, int t, int oldl, int oldt) {
        // Nothing is filtered or combined here: every callback reaches updateActionbar, including
        // ones where the offsets did not change.
        PresentationActivity.updateActionbar(activity, l, t, oldl, oldt);
    }
}
