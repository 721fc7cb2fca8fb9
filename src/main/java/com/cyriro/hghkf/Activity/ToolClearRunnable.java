/*
 * Runnable that, when run, passes the tool activity and the image view fixed at construction to
 * the static ToolActivity.dispatchClearClick.
 */
package com.cyriro.hghkf.Activity;

import android.widget.ImageView;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds both the activity and the image view, and neither can be collected while this runnable is
 * pending.
 */
public final class ToolClearRunnable implements Runnable {
   public final ToolActivity activity;
   public final ImageView view;

   public ToolClearRunnable(ToolActivity activity, ImageView view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   @VMP_Protected
   public final void run() {
      // Both arguments are final fields, so a deferred run still targets the exact view captured
      // earlier.
      ToolActivity.dispatchClearClick(activity, view);
   }
}
