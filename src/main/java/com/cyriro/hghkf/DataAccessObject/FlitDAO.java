/*
 * Stores a fromTime and toTome pair per name in the flit table, read back as FlitData. add inserts
 * a row with the caller's id, update rewrites the rows matching a name, and getFlitTime and getId
 * look a row up by name. Either time may be NULL and comes back as null rather than 0.
 */
package com.cyriro.hghkf.DataAccessObject;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

public class FlitDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;
    private static final String TABLE = "flit";

    public FlitDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(FlitData data) {
        db = helper.getWritableDatabase();
        db.insert(TABLE, null, toValues(data));
    }

    @VMP_Protected
    public void update(FlitData data) {
        db = helper.getWritableDatabase();
        // Matches by name, not id, so every row with this name gets all four values, id included.
        db.update(TABLE, toValues(data), "name=?", new String[]{data.getName()});
    }

    @VMP_Protected
    public int getMaxId(){
        db = helper.getWritableDatabase();
        // 0 for an empty table, since MAX is NULL there.
        Integer maxId = DBHelper.queryInteger(db, "SELECT MAX(id) FROM flit");
        return maxId == null ? 0 : maxId;
    }

    @VMP_Protected
    public void clearData() {
        db = helper.getWritableDatabase();
        db.delete(TABLE, null, null);
    }

    @VMP_Protected
    public FlitData getFlitTime(String name) {
        db = helper.getReadableDatabase();
        // There is no ORDER BY, so if a name has several rows, SQLite decides which one comes
        // first.
        try (Cursor cursor = db.rawQuery("SELECT * FROM flit WHERE name=?", new String[]{name})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            FlitData data = new FlitData();
            data.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            data.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            int from = cursor.getColumnIndexOrThrow("fromTime"), to = cursor.getColumnIndexOrThrow("toTome");
            // getLong would read a NULL as 0, so isNull keeps an unset time as null.
            data.setFromTime(cursor.isNull(from) ? null : cursor.getLong(from));
            data.setToTome(cursor.isNull(to) ? null : cursor.getLong(to));
            return data;
        }
    }

    @VMP_Protected
    public Integer getId(String name){
        db = helper.getReadableDatabase();
        // null when no row has this name.
        return DBHelper.queryInteger(db, "SELECT id FROM flit WHERE name=?", name);
    }

    private static ContentValues toValues(FlitData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("name", data.getName());
        // A null Long is stored as SQL NULL.
        values.put("fromTime", data.getFromTime());
        values.put("toTome", data.getToTome());
        return values;
    }

}
