package com.cyriro.hghkf.SdcardData;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import ekan.pro;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TreeSet;

import unnamed.VMP_Protected;

/**
 * Static helpers that resolve storage locations from a Context.
 */
public class SPEnvironment {
    private static final String TAG = "SPEnvironment";
    public static final String DATABASE_NAME = "database.db";

    @VMP_Protected
    public static void backupRestoreExternalData(Application application) {
        File sdcardPrefs = getSharedPrefsFolder(application);
        if (!sdcardPrefs.canWrite()) {
            // 没有存储权限时不能读写sdcard
            return;
        }
        File orgPrefs = new File(getOrgSharedPrefsPath(application));
        TreeSet<String> names = new TreeSet<>();
        for (File folder : new File[]{orgPrefs, sdcardPrefs}) {
            String[] list = folder.list();
            if (list != null) {
                for (String name : list) {
                    names.add(name);
                }
            }
        }
        for (String name : names) {
            backupOrRestore(new File(orgPrefs, name), new File(sdcardPrefs, name));
        }
        backupOrRestore(application.getDatabasePath(DATABASE_NAME), getDatabaseFile(application));
    }

    /**
     * sdcard上缺少的从应用内部恢复，应用内部缺少的从sdcard备份，两边都有的不动
     */
    private static void backupOrRestore(File org, File sdcard) {
        if (org.isFile() && !sdcard.exists()) {
            new Thread(new SPEnvironmentCopyRunnable(org, sdcard)).start();
        } else if (sdcard.isFile() && !org.exists()) {
            new Thread(new SPEnvironmentCopyRunnable(sdcard, org)).start();
        }
    }

    @VMP_Protected
    static void copyFile(File source, File target) {
        File part = new File(target.getPath() + ".part");
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Log.e(TAG, "copy " + source + " -> " + target, e);
            part.delete();
            return;
        }
        if (!part.renameTo(target)) {
            part.delete();
        }
    }

    @VMP_Protected
    public static File getDatabaseFile(Context context) {
        return new File(getDatabaseFolder(context), DATABASE_NAME);
    }

    @VMP_Protected
    public static File getDatabaseFolder(Context context) {
        return folder(getSPDataFolder(context), "databases");
    }

    @VMP_Protected
    public static File getDownloadFolder(Context context) {
        return folder(getSPDataFolder(context), "download");
    }

    @VMP_Protected
    public static String getOrgSharedPrefsPath(Context context) {
        return context.getApplicationInfo().dataDir + File.separator + "shared_prefs";
    }

    @VMP_Protected
    public static File getQRBitmapFolder(Context context) {
        return folder(getSPDataFolder(context), "qrcode");
    }

    @VMP_Protected
    public static File getSPDataFolder(Context context) {
        // 卸载应用后仍保留在sdcard上
        return folder(Environment.getExternalStorageDirectory(), context.getPackageName());
    }

    @VMP_Protected
    public static File getSharedPrefsFolder(Context context) {
        return folder(getSPDataFolder(context), "shared_prefs");
    }

    /**
     * Answers from the given Context alone, with no other input.
     */
    @VMP_Protected
    public static boolean isOldUser(Context context) {
        // 以前安装过，sdcard上留有配置
        String[] list = getSharedPrefsFolder(context).list();
        return list != null && list.length > 0;
    }

    private static File folder(File parent, String name) {
        File folder = new File(parent, name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
