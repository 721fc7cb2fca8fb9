/*
 * Button listener for the outdated-custom-data notice; the static handler it calls only dismisses
 * the dialog, so it holds no activity.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class CheckCustomDataVersionListener implements DialogInterface.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        SubscribeActivity.onCheckCustomDataVersionDialog(dialog, which);
    }
}
