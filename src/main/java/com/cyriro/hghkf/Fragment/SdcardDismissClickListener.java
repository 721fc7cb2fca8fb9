/*
 * Handles the cancel button of the clear-data confirmation. It keeps no state and forwards to
 * UserFragment.onCleanSdcardDismiss, which only closes the dialog and leaves the data in place.
 */
package com.cyriro.hghkf.Fragment;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SdcardDismissClickListener implements DialogInterface.OnClickListener {

  @VMP_Protected
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    UserFragment.onCleanSdcardDismiss(dialogInterface, i);
  }
}
