/*
 * Dialog button listener for a custom item dialog in the subscription editor. On any button press
 * it passes the activity, the view fixed at construction, the dialog and the button index to the
 * static onCustomItemSaveClick.
 */
package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

@SuppressLint("InflateParams")
public final/* synthetic */ class SubscribeEditorSaveListener implements DialogInterface.OnClickListener {
    /**
     * The handler gets the activity and then the dialog layout
     * view. Both are fixed when the listener is created.
     */
    public final/* synthetic */ SubscribeEditorActivity activity;
    public final/* synthetic */ View view;

    /**
     * Whatever view is passed here is the one the save handler receives on every press, so pass
     * the same layout that was shown in the dialog.
     */
    public /* synthetic */ SubscribeEditorSaveListener(SubscribeEditorActivity activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    /**
     * Every button, positive or not, goes through this one call, so telling the buttons apart is
     * left to the handler.
     */
    @SuppressLint("SetTextI18n")
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        {
            // The button index which is handed over unchanged in the call.
            SubscribeEditorActivity.onCustomItemSaveClick(activity, view, dialogInterface, which);
            ;
            return;
        }
    }
}
