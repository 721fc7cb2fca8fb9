/*
 * Handles the negative, clear-data button of the cache dialog. The click goes through
 * UserFragment.onCleanCacheCancelClick to the fragment, which closes this dialog and opens the
 * confirmation dialog from cleanSdcardData.
 */
package com.cyriro.hghkf.Fragment;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class CleanCacheCancelClickListener implements DialogInterface.OnClickListener {
  public final UserFragment fragment;

  public CleanCacheCancelClickListener(UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    UserFragment.onCleanCacheCancelClick(fragment, dialogInterface, i);
  }
}
