package com.cyriro.hghkf.Activity;

import ekan.pro;

import java.util.Comparator;

import unnamed.VMP_Protected;

/**
 * Raw Comparator, so both arguments arrive as Object with no compile-time type check.
 */
public final class PlayerActivityComparator implements Comparator {
	public PlayerActivityComparator() {
	}

	@VMP_Protected
	@Override
	public final int compare(Object o1, Object o2) {
		return pro.VmInt(884, new Object[]{this,o1,o2});
	}
}
