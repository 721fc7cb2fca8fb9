/*
 * Keeps a position per label in the player table, read and written as PlayerData and always looked
 * up by label. Ids are written as the caller sets them.
 */
package com.cyriro.hghkf.DataAccessObject;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

public class PlayerDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;
    private static final String TABLE = "player";

    public PlayerDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(PlayerData data) {
        db = helper.getWritableDatabase();
        db.insert(TABLE, null, toValues(data));
    }

    @VMP_Protected
    public void update(PlayerData data) {
        db = helper.getWritableDatabase();
        // Matches on label, so every row with that label takes all three values, id included.
        db.update(TABLE, toValues(data), "label=?", new String[]{data.getLabel()});
    }

    @VMP_Protected
    public int getMaxId(){
        db = helper.getWritableDatabase();
        Integer maxId = DBHelper.queryInteger(db, "SELECT MAX(id) FROM player");
        // 0 when the table is empty.
        return maxId == null ? 0 : maxId;
    }

    @VMP_Protected
    public void clearData() {
        db = helper.getWritableDatabase();
        db.delete(TABLE, null, null);
    }

    @VMP_Protected
    public Integer getId(String name){
        db = helper.getReadableDatabase();
        // The name parameter is compared with the label column.
        return DBHelper.queryInteger(db, "SELECT id FROM player WHERE label=?", name);
    }

    @VMP_Protected
    public Integer getPosition(String name) {
        db = helper.getReadableDatabase();
        // null when the label is unknown or its position is NULL.
        return DBHelper.queryInteger(db, "SELECT position FROM player WHERE label=?", name);
    }

    private static ContentValues toValues(PlayerData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("label", data.getLabel());
        // A null position is written as NULL.
        values.put("position", data.getPosition());
        return values;
    }

}
