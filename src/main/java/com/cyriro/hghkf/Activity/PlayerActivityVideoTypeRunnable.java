package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.VideoTypeGetter.VideoTypeOut;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivity11OutRunnable implements Runnable {
	public PlayerActivity11OutRunnable(PlayerActivity$11 outer, VideoTypeOut out) {
		this.outer = outer;
		this.out = out;
	}

	/**
	 * Holds the PlayerActivity$11 instance and the VideoTypeOut, both fixed when the runnable is
	 * built.
	 */
	public final PlayerActivity$11 outer;
	public final VideoTypeOut out;

	@VMP_Protected
	@Override
	public final void run() {
		outer.activity.onVideoType(out);
	}

}
