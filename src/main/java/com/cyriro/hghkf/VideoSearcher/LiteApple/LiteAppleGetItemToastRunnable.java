/*
 * Carries a pending toast message from LiteAppleGetItem.toast onto the UI thread, and shows it
 * through LiteAppleGetItem.postToast when run.
 */
package com.cyriro.hghkf.VideoSearcher.LiteApple;

import ekan.pro;

import unnamed.VMP_Protected;

final class LiteAppleGetItemToastRunnable implements Runnable {
	public final LiteAppleGetItem item;
	public final String text;

	public LiteAppleGetItemToastRunnable(LiteAppleGetItem item, String text) {
		this.item = item;
		this.text = text;
	}

	@Override
	@VMP_Protected
	public final void run() {
		LiteAppleGetItem.postToast(item, text);
	}
}
