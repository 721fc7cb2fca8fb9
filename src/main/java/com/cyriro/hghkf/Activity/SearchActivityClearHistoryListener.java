package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SearchActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final SearchActivity history;

    public SearchActivityDialogClickListener(SearchActivity history) {
        this.history = history;
    }

    /**
     * which is a button constant such as BUTTON_POSITIVE, or a list item index.
     */
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        SearchActivity.lambdaDialogAction(history, dialogInterface, which);
    }
}
