/*
 * Posted from ToolActivity.onCreate; when it runs, it builds the tool buttons and wires the clear
 * icon through dispatchOnCreate.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class ToolRunnable implements Runnable {
   public final ToolActivity activity;

   public ToolRunnable(ToolActivity activity) {
      this.activity = activity;
   }

   @Override
   @VMP_Protected
   public final void run() {
      ToolActivity.dispatchOnCreate(activity);
   }
}
