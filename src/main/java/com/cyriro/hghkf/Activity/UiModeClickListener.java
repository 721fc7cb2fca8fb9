/*
 * Single-choice listener for the UI mode dialog. It holds the activity and the row's text view, so
 * a chosen index can be passed to the private handler, which saves and applies it.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.widget.TextView;

import ekan.pro;

import unnamed.VMP_Protected;

public final class UiModeClickListener implements DialogInterface.OnClickListener {
   public final ThemeActivity activity;
   public final TextView view;

   public UiModeClickListener(ThemeActivity activity, TextView view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   @VMP_Protected
   public final void onClick(DialogInterface dialog, int which) {
      ThemeActivity.dispatchUiModeSelected(activity, view, dialog, which);
   }
}
