/*
 * Opens the one SQLite file that backs every table in this package and brings its schema up to
 * date. Both onCreate and onUpgrade run the same routine. It walks TABLES, creates each table that
 * is missing, then adds each declared column the live table lacks, so a fresh install and an older
 * one end with the same columns. The two static helpers are shared by the DAO classes for
 * single-number queries and batch deletes by id.
 */
package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ekan.pro;

import com.cyriro.hghkf.SdcardData.SPDatabaseContext;

import java.util.HashSet;

import unnamed.VMP_Protected;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Every DAO in this package opens this same file, so all of their tables share one database,
     * kept where SPDatabaseContext puts it, whatever context the caller passes.
     */
    private static final String DB_NAME = "database.db";
    /**
     * Raising this number is what makes SQLiteOpenHelper call onUpgrade on existing installs; a
     * column appended to TABLES only reaches them when this is raised too.
     */
    private static final int DB_VERSION = 9;
    // 每张表：表名、列定义（列即对应 Data 类的字段）
    private static final String[][] TABLES = {
            {"enshrine", "id INTEGER PRIMARY KEY", "name TEXT", "year TEXT", "header TEXT", "source TEXT", "href TEXT", "src TEXT", "playUrl TEXT", "item TEXT", "playType TEXT"},
            {"history", "id INTEGER PRIMARY KEY", "name TEXT", "year TEXT", "header TEXT", "source TEXT", "href TEXT", "src TEXT", "playUrl TEXT", "item TEXT", "playType TEXT"},
            {"search", "id INTEGER PRIMARY KEY", "info TEXT"},
            {"local", "id INTEGER PRIMARY KEY", "name TEXT", "item TEXT", "source TEXT"},
            {"player", "id INTEGER PRIMARY KEY", "label TEXT", "position INTEGER"},
            {"skip", "id INTEGER PRIMARY KEY", "name TEXT", "time INTEGER"},
            {"jump", "id INTEGER PRIMARY KEY", "name TEXT", "time INTEGER"},
            {"flit", "id INTEGER PRIMARY KEY", "name TEXT", "fromTime INTEGER", "toTome INTEGER"}};

    public DBHelper(Context context) {
        super(new SPDatabaseContext(context), DB_NAME, null, DB_VERSION);
    }

    @VMP_Protected
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new file counts as version 0, so creation goes through the same path as an upgrade.
        dbUpgrade(db, 0, DB_VERSION);
    }

    @VMP_Protected
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // dbUpgrade ignores both numbers; the live schema decides what gets added.
        dbUpgrade(db, oldVersion, newVersion);
    }

    @VMP_Protected
    public void dbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 旧版本的表结构已无从查考：缺的表建上，缺的列补上，已有数据保留
        for (String[] table : TABLES) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table[0] + " (");
            for (int i = 1; i < table.length; i++) {
                sql.append(i > 1 ? ", " : "").append(table[i]);
            }
            // Element 0 is the table name and the rest are joined with ", ", so the search row
            // gives CREATE TABLE IF NOT EXISTS search (id INTEGER PRIMARY KEY, info TEXT).
            db.execSQL(sql.append(")").toString());
            HashSet<String> columns = new HashSet<>();
            // table_info returns one row per existing column, and its name field is collected to
            // compare against the declarations.
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table[0] + ")", null)) {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
            }
            // Starts at 2 to skip the id definition, since SQLite cannot add a PRIMARY KEY column
            // through ALTER TABLE.
            for (int i = 2; i < table.length; i++) {
                // The column name is the first word of its definition, so "fromTime INTEGER" is
                // checked as fromTime.
                if (!columns.contains(table[i].split(" ")[0])) {
                    db.execSQL("ALTER TABLE " + table[0] + " ADD COLUMN " + table[i]);
                }
            }
        }
    }

    // 查询单个整数，无结果或为空时返回 null
    static Integer queryInteger(SQLiteDatabase db, String sql, String... args) {
        // The args are bound as strings. MAX(id) on an empty table yields one row holding NULL,
        // which isNull catches, and each DAO's getMaxId turns that into 0.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
        }
    }

    // 按 id 删除多条，跳过 null
    static void removeIds(SQLiteDatabase db, String table, Integer[] idList) {
        // All deletes share one transaction: they commit together, and if any throws,
        // endTransaction runs without the success mark and none is kept. An empty array commits
        // nothing.
        db.beginTransaction();
        try {
            for (Integer id : idList) {
                if (id != null) {
                    db.delete(table, "id=?", new String[]{String.valueOf(id)});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
