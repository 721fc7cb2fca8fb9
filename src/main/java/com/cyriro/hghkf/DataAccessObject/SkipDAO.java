/*
 * Keeps a time value per name in the skip table, read and written as SkipData. update, getTime and
 * getId match on name, and ids are set by the caller.
 */
package com.cyriro.hghkf.DataAccessObject;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

public class SkipDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;
    private static final String TABLE = "skip";

    public SkipDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(SkipData data) {
        db = helper.getWritableDatabase();
        db.insert(TABLE, null, toValues(data));
    }

    @VMP_Protected
    public void update(SkipData data) {
        db = helper.getWritableDatabase();
        // All rows with this name take the new values, id included.
        db.update(TABLE, toValues(data), "name=?", new String[]{data.getName()});
    }

    @VMP_Protected
    public int getMaxId(){
        db = helper.getWritableDatabase();
        Integer maxId = DBHelper.queryInteger(db, "SELECT MAX(id) FROM skip");
        // 0 when the table is empty.
        return maxId == null ? 0 : maxId;
    }

    @VMP_Protected
    public void clearData() {
        db = helper.getWritableDatabase();
        db.delete(TABLE, null, null);
    }

    @VMP_Protected
    public Integer getTime(String name) {
        db = helper.getReadableDatabase();
        // null both for an unknown name and for a NULL time.
        return DBHelper.queryInteger(db, "SELECT time FROM skip WHERE name=?", name);
    }

    @VMP_Protected
    public Integer getId(String name) {
        db = helper.getReadableDatabase();
        return DBHelper.queryInteger(db, "SELECT id FROM skip WHERE name=?", name);
    }

    private static ContentValues toValues(SkipData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("name", data.getName());
        // A null time goes in as NULL.
        values.put("time", data.getTime());
        return values;
    }

}
