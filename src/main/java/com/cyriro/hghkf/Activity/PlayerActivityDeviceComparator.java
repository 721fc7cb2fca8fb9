/*
 * Orders cast devices by friendly name with a Chinese-locale Collator, so a device list sorted
 * with it follows Chinese collation order rather than raw character codes.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import org.fourthline.cling.model.meta.Device;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import unnamed.VMP_Protected;

/**
 * Raw Comparator, so both arguments arrive as Object with no compile-time type check.
 */
public final class PlayerActivityDeviceComparator implements Comparator {
	public PlayerActivityDeviceComparator() {
	}

	/**
	 * Both arguments are cast to Device, so passing any other object throws ClassCastException.
	 */
	@VMP_Protected
	@Override
	public final int compare(Object o1, Object o2) {
		//投屏设备按名称排序
		String name1 = ((Device<?, ?, ?>) o1).getDetails().getFriendlyName();
		String name2 = ((Device<?, ?, ?>) o2).getDetails().getFriendlyName();
		// A null name is compared as an empty string, so unnamed devices sort before named ones; a
		// Collator is fetched on every comparison.
		return Collator.getInstance(Locale.CHINA).compare(name1 == null ? "" : name1, name2 == null ? "" : name2);
	}
}
