/*
 * Dialog click listener for the tool screen that forwards the activity, a shared StringBuilder,
 * the dialog and the button index to the static dispatchRegexDialogClick.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the very StringBuilder passed in, not a copy, so text added elsewhere after construction
 * is still seen.
 */
public final class ToolRegexCopyListener implements DialogInterface.OnClickListener {
   public final ToolActivity activity;
   public final StringBuilder builder;

   public ToolRegexCopyListener(ToolActivity activity, StringBuilder builder) {
      this.activity = activity;
      this.builder = builder;
   }

   @Override
   @VMP_Protected
   public final void onClick(DialogInterface dialog, int which) {
      // The builder is read at click time, so the handler sees whatever has been appended up to
      // that moment.
      ToolActivity.dispatchRegexDialogClick(activity, builder, dialog, which);
   }
}
