/*
 * Handles the neutral cancel button of the cache dialog that cleanCache builds. It keeps no state
 * and forwards to UserFragment.onCleanCacheDismiss, which only closes the dialog.
 */
package com.cyriro.hghkf.Fragment;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class CacheDismissClickListener implements DialogInterface.OnClickListener {

  @VMP_Protected
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    UserFragment.onCleanCacheDismiss(dialogInterface, i);
  }
}
