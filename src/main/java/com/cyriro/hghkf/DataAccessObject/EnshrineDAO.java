/*
 * Reads and writes rows of the enshrine table as EnshrineData through DBHelper. Each method
 * fetches the database from its own helper and stores it in db, so no call depends on an earlier
 * one. Ids are never assigned here: rows carry the id the caller set, and lookups by name and
 * paged reads treat the highest id as the newest. toValues and read map the ten columns one to
 * one.
 */
package com.cyriro.hghkf.DataAccessObject;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import java.util.ArrayList;

import unnamed.VMP_Protected;

public class EnshrineDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;
    private static final String TABLE = "enshrine";

    public EnshrineDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public int getMaxId(){
        db = helper.getWritableDatabase();
        // An empty table gives 0 rather than null.
        Integer maxId = DBHelper.queryInteger(db, "SELECT MAX(id) FROM enshrine");
        return maxId == null ? 0 : maxId;
    }

    @VMP_Protected
    public void add(EnshrineData data) {
        db = helper.getWritableDatabase();
        // The id is stored as given: one left unset goes in as 0 rather than being picked by
        // SQLite, and one already in the table makes insert fail and return -1 without throwing.
        db.insert(TABLE, null, toValues(data));
    }

    @VMP_Protected
    public void update(EnshrineData data, int from) {
        db = helper.getWritableDatabase();
        // The row whose id is from gets every column from data, id included, so from = 3 with a
        // data id of 8 moves that row to id 8 and to the front of getScrollData.
        db.update(TABLE, toValues(data), "id=?", new String[]{String.valueOf(from)});
    }

    @VMP_Protected
    public void clearData() {
        db = helper.getWritableDatabase();
        db.delete(TABLE, null, null);
    }

    @VMP_Protected
    public void remove(Integer[] idList) {
        db = helper.getWritableDatabase();
        // Null entries are skipped, and the deletes commit as one transaction.
        DBHelper.removeIds(db, TABLE, idList);
    }

    @VMP_Protected
    public long getCount() {
        db = helper.getReadableDatabase();
        // Counts every row in the table.
        return DatabaseUtils.queryNumEntries(db, TABLE);
    }

    @VMP_Protected
    public void removeByName(String name) {
        db = helper.getWritableDatabase();
        // Removes every row with this name, not just the newest.
        db.delete(TABLE, "name=?", new String[]{name});
    }

    @VMP_Protected
    public EnshrineData getEnshirneInfo(String name) {
        db = helper.getReadableDatabase();
        // Names can repeat, so the row with the highest id is returned, and null comes back when
        // none matches.
        try (Cursor cursor = db.rawQuery("SELECT * FROM enshrine WHERE name=? ORDER BY id DESC LIMIT 1", new String[]{name})) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    @VMP_Protected
    public Integer getId(String name){
        db = helper.getReadableDatabase();
        // Same pick as getEnshirneInfo, but only the id; null when no row has this name.
        return DBHelper.queryInteger(db, "SELECT id FROM enshrine WHERE name=? ORDER BY id DESC LIMIT 1", name);
    }

    /**
     * Returns up to maxCount rows from the start-th on, newest first.
     */
    @VMP_Protected
    public ArrayList<EnshrineData> getScrollData(int start, int maxCount) {
        db = helper.getReadableDatabase();
        ArrayList<EnshrineData> list = new ArrayList<>();
        // OFFSET skips start rows after sorting by id descending, so start 20 and maxCount 10
        // return the 21st to 30th newest rows; fewer come back near the end, and none past it.
        try (Cursor cursor = db.rawQuery("SELECT * FROM enshrine ORDER BY id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(maxCount), String.valueOf(start)})) {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        return list;
    }

    private static ContentValues toValues(EnshrineData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("name", data.getName());
        values.put("year", data.getYear());
        values.put("header", data.getHeader());
        values.put("source", data.getSource());
        values.put("href", data.getHref());
        values.put("src", data.getSrc());
        values.put("playUrl", data.getPlayUrl());
        values.put("item", data.getItem());
        values.put("playType", data.getPlayType());
        return values;
    }

    private static EnshrineData read(Cursor cursor) {
        EnshrineData data = new EnshrineData();
        // Columns are found by name, so the order of SELECT * does not matter;
        // getColumnIndexOrThrow throws for a missing column, which dbUpgrade's column check rules
        // out for every column listed in TABLES.
        data.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        data.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        data.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
        data.setHeader(cursor.getString(cursor.getColumnIndexOrThrow("header")));
        data.setSource(cursor.getString(cursor.getColumnIndexOrThrow("source")));
        data.setHref(cursor.getString(cursor.getColumnIndexOrThrow("href")));
        data.setSrc(cursor.getString(cursor.getColumnIndexOrThrow("src")));
        data.setPlayUrl(cursor.getString(cursor.getColumnIndexOrThrow("playUrl")));
        data.setItem(cursor.getString(cursor.getColumnIndexOrThrow("item")));
        data.setPlayType(cursor.getString(cursor.getColumnIndexOrThrow("playType")));
        return data;
    }

}
