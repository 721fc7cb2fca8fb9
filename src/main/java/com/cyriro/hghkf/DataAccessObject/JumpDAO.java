/*
 * Keeps a time value per name in the jump table, read and written as JumpData. update, getTime and
 * getId all match on name, and ids are written as the caller sets them.
 */
package com.cyriro.hghkf.DataAccessObject;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

public class JumpDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;
    private static final String TABLE = "jump";

    public JumpDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(JumpData data) {
        db = helper.getWritableDatabase();
        db.insert(TABLE, null, toValues(data));
    }

    @VMP_Protected
    public void update(JumpData data) {
        db = helper.getWritableDatabase();
        // Rewrites every row whose name equals data's, id included.
        db.update(TABLE, toValues(data), "name=?", new String[]{data.getName()});
    }

    @VMP_Protected
    public int getMaxId(){
        db = helper.getWritableDatabase();
        Integer maxId = DBHelper.queryInteger(db, "SELECT MAX(id) FROM jump");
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
        // null covers both an unknown name and a NULL time, so callers cannot tell them apart from
        // this value.
        return DBHelper.queryInteger(db, "SELECT time FROM jump WHERE name=?", name);
    }

    @VMP_Protected
    public Integer getId(String name) {
        db = helper.getReadableDatabase();
        return DBHelper.queryInteger(db, "SELECT id FROM jump WHERE name=?", name);
    }

    private static ContentValues toValues(JumpData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("name", data.getName());
        // A null time is stored as NULL.
        values.put("time", data.getTime());
        return values;
    }

}
