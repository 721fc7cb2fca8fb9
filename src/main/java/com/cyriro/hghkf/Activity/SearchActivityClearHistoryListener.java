/*
 * Routes a click in the clear-history dialog, with the held SearchActivity, the dialog and the
 * button value, to the static SearchActivity.handleClearHistoryClick, which decides what the click
 * does.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SearchActivityClearHistoryListener implements DialogInterface.OnClickListener {
    public final SearchActivity activity;

    public SearchActivityClearHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * which is a button constant such as BUTTON_POSITIVE, or a list item index.
     */
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        SearchActivity.handleClearHistoryClick(activity, dialogInterface, which);
    }
}
