/*
 * Dialog click listener that closes its own dialog, whichever button or item was pressed.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class DismissClickListener implements DialogInterface.OnClickListener {

   @Override
   @VMP_Protected
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
