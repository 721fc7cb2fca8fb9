/*
 * Maps the local table to LocalData, keyed by item: delete, update, getItemInfo and getId all
 * match on that column. Each call fetches the database through its own DBHelper, and ids are
 * written as the caller sets them.
 */
package com.cyriro.hghkf.DataAccessObject;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

public class LocalDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;
    private static final String TABLE = "local";

    public LocalDAO(Context context) {
        helper = new DBHelper(context);
    }

    // 删除数据
    @VMP_Protected
    public void delete(String key) {
        db = helper.getWritableDatabase();
        // Removes every row whose item equals key.
        db.delete(TABLE, "item=?", new String[]{key});
    }

    // 查询最大ID
    @VMP_Protected
    public int getMaxId(){
        db = helper.getWritableDatabase();
        Integer maxId = DBHelper.queryInteger(db, "SELECT MAX(id) FROM local");
        // 0 when the table is empty.
        return maxId == null ? 0 : maxId;
    }

    // 添加数据
    @VMP_Protected
    public void add(LocalData data) {
        db = helper.getWritableDatabase();
        db.insert(TABLE, null, toValues(data));
    }

    // 刷新数据
    @VMP_Protected
    public void update(LocalData data) {
        db = helper.getWritableDatabase();
        // Every row with this item gets all four values, id included.
        db.update(TABLE, toValues(data), "item=?", new String[]{data.getItem()});
    }

    // 查询数据
    @VMP_Protected
    public LocalData getItemInfo(String key) {
        db = helper.getReadableDatabase();
        // The columns are named here so they can be read by position 0 to 3 below; changing this
        // list means changing those indexes. With no ORDER BY, SQLite decides which of several
        // matching rows is first.
        try (Cursor cursor = db.rawQuery("SELECT id, name, item, source FROM local WHERE item=?", new String[]{key})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            LocalData data = new LocalData();
            data.setId(cursor.getInt(0));
            data.setName(cursor.getString(1));
            data.setItem(cursor.getString(2));
            data.setSource(cursor.getString(3));
            return data;
        }
    }

    // 查询数据ID
    @VMP_Protected
    public Integer getId(String item){
        db = helper.getReadableDatabase();
        // null when no row has this item.
        return DBHelper.queryInteger(db, "SELECT id FROM local WHERE item=?", item);
    }

    private static ContentValues toValues(LocalData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("name", data.getName());
        values.put("item", data.getItem());
        values.put("source", data.getSource());
        return values;
    }

}
