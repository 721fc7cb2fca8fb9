/*
 * Negative-button handler of SearchActivity's clear-history dialog; it forwards to
 * SearchActivity.onClearHistoryCancel, which only dismisses the dialog and leaves the history
 * untouched.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SearchActivityDialogNoopListener implements DialogInterface.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        SearchActivity.onClearHistoryCancel(dialogInterface, which);
    }
}
