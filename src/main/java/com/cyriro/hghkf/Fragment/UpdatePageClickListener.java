/*
 * Handles the positive button of the new-version dialog that setUpdatePage builds. It keeps the
 * fragment and the "url" string from the config, and onUpdatePageConfirm opens that URL or the
 * default download URL when it is empty.
 */
package com.cyriro.hghkf.Fragment;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class UpdatePageClickListener implements DialogInterface.OnClickListener  {

  public final UserFragment fragment;

  public final String text;

  public UpdatePageClickListener(UserFragment fragment,String text) {
    this.fragment=fragment;
    this.text=text;
  }

  @VMP_Protected
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    UserFragment.onUpdatePageClick(fragment, text, dialogInterface, i);
  }
}
