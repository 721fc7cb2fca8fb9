/*
 * Defers SPEnvironment.copyFile with the source and target fixed at construction, so the copy runs
 * on whatever thread or executor runs this Runnable.
 */
package com.cyriro.hghkf.SdcardData;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

/**
 * Runnable that copies one source file to one target file.
 */
public final class SPEnvironmentCopyRunnable implements Runnable {
    public final File source;
    public final File target;

    public SPEnvironmentCopyRunnable(File source, File target) {
        this.source = source;
        this.target = target;
    }

    @Override // java.lang.Runnable
    @VMP_Protected
    public final void run() {
        SPEnvironment.copyFile(source, target);
    }
}
