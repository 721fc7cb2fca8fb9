package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ekan.pro;

import unnamed.VMP_Protected;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Every DAO in this package opens this same file, so all of their tables share one database.
     */
    private static final String DB_NAME = "database.db";
    /**
     * If this is raised, SQLiteOpenHelper calls onUpgrade with the stored and new versions. If it
     * is lowered below an installed file's version, opening fails, because onDowngrade is not
     * overridden.
     */
    private static final int DB_VERSION = 8;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @VMP_Protected
    @Override
    public void onCreate(SQLiteDatabase db) {
        pro.VmVoid(1829,new Object[]{this,db});
    }

    @VMP_Protected
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        pro.VmVoid(1830,new Object[]{this,db,oldVersion,newVersion});
    }

    @VMP_Protected
    public void dbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        pro.VmVoid(1828,new Object[]{this,db,oldVersion,newVersion});
    }

}
