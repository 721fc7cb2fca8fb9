package com.cyriro.hghkf.SdcardData;

import android.content.Context;
import android.content.ContextWrapper;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

/**
 * Wraps a Context and overrides only database path lookup; every other call still goes to the
 * wrapped context.
 */
public class SPDatabaseContext extends ContextWrapper {
    private Context context;

    public SPDatabaseContext(Context context) {
        super(context);
        this.context = context;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    @VMP_Protected
    public File getDatabasePath(String name) {
        // 数据库放在sdcard的数据目录中
        return new File(SPEnvironment.getDatabaseFolder(context), name);
    }
}
