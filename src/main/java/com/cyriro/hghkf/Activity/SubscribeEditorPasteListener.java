/*
 * Stateless view click listener for the subscription editor that forwards each click, with the
 * clicked view, to the static SubscribeEditorActivity.onPasteClick.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds no state; itself and the clicked view are the only inputs.
 */
public final class SubscribeEditorPasteListener implements View.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(View view) {
        SubscribeEditorActivity.onPasteClick(view);
    }
}
