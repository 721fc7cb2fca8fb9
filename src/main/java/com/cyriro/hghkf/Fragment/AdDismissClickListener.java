/*
 * Handles the cancel button of the support dialog. It keeps no state and forwards the click to
 * UserFragment.onAdDialogDismiss, which closes the dialog.
 */
package com.cyriro.hghkf.Fragment;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class AdDismissClickListener implements DialogInterface.OnClickListener  {

  @VMP_Protected
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    UserFragment.onAdDialogDismiss(dialogInterface, i);
  }
}
