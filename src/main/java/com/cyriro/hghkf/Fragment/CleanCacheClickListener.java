/*
 * Handles the positive button of the cache dialog. The click goes through
 * UserFragment.onCleanCacheClick to the fragment, which closes the dialog and deletes the cache
 * directories through cleanCacheEvent.
 */
package com.cyriro.hghkf.Fragment;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class CleanCacheClickListener implements DialogInterface.OnClickListener  {

  public final UserFragment fragment;

  public CleanCacheClickListener(UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    UserFragment.onCleanCacheClick(fragment, dialogInterface, i);
  }

}
