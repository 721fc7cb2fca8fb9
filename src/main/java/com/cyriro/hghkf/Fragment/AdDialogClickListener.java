/*
 * Handles the positive button of the support dialog that showAdDialog builds. It keeps the
 * fragment it was made with and passes each click to UserFragment.onAdDialogClick.
 */
package com.cyriro.hghkf.Fragment;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class AdDialogClickListener implements DialogInterface.OnClickListener  {
  public final UserFragment fragment;

  public AdDialogClickListener(UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    UserFragment.onAdDialogClick(fragment, dialogInterface, i);
  }
}
