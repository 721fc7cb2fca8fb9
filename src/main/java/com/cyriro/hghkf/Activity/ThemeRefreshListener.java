/*
 * Pull-to-refresh handler for the theme screen. It rereads the stored settings to redraw the
 * screen, then stops the spinner through the activity's static accessor for its private swipe
 * layout.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

class ThemeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ThemeActivity themeActivity;

    ThemeRefreshListener(ThemeActivity themeActivity) {
        this.themeActivity = themeActivity;
    }

    @VMP_Protected
    @Override
    public void onRefresh() {
        themeActivity.setNowActivity();
        ThemeActivity.getSwipeLayout(themeActivity).setRefreshing(false);
    }
}
