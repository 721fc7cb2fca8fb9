/*
 * Confirm button of the multi-remove dialog: hands the dialog to EnshrineActivity.onRemoveClick,
 * which deletes the selected or all favourites, leaves selection mode and then dismisses the
 * dialog.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final class EnshrineRemoveClickListener implements DialogInterface.OnClickListener {
    public final EnshrineActivity activity;
    public final View view;

    public EnshrineRemoveClickListener(EnshrineActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        // which is the dialog button identifier supplied by the framework.
        activity.onRemoveClick(view, dialog, which);
    }
}
