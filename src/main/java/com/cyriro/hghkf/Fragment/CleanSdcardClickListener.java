/*
 * Handles the positive button of the clear-data confirmation that cleanSdcardData shows. It keeps
 * an Activity instead of a fragment, so UserFragment.onCleanSdcardConfirm can delete the stored
 * data and end the process.
 */
package com.cyriro.hghkf.Fragment;

import android.app.Activity;
import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class CleanSdcardClickListener implements DialogInterface.OnClickListener  {

  public final Activity activity;

  public CleanSdcardClickListener(Activity activity) {
    this.activity=activity;
  }

  @VMP_Protected
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    UserFragment.onCleanSdcardConfirm(activity, dialogInterface, i);
  }
}
