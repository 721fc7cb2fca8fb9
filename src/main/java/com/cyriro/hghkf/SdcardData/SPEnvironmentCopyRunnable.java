package com.cyriro.hghkf.SdcardData;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

/**
 * Runnable that captures one source and one target file: f$0 is the source and f$1 is the target.
 */
public final class SPEnvironment$$ExternalSyntheticLambda0 implements Runnable {
    public final File f$0;
    public final File f$1;

    public SPEnvironment$$ExternalSyntheticLambda0(File source, File target) {
        this.f$0 = source;
        this.f$1 = target;
    }

    @Override // java.lang.Runnable
    @VMP_Protected
    public final void run() {
        // Passes itself, so both captured files travel with the call.
        SPEnvironment._lambda$backupRestoreExternalData$0(f$0, f$1);
    }
}
