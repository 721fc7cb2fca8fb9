/*
 * Sorts grid entries by delegating to DownloadActivity.compareGridItems; every element passed in
 * must be a File, or the casts throw ClassCastException.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import java.io.File;

import java.util.Comparator;

import unnamed.VMP_Protected;

/**
 * Raw Comparator, so compare receives plain Objects. It has no fields, so one instance can be
 * reused for any sort.
 */
public final class DownloadActivityGridItemComparator implements Comparator {
    @Override
    @VMP_Protected
    public final int compare(Object first, Object second) {
        return DownloadActivity.compareGridItems((File) first, (File) second);
    }

}
