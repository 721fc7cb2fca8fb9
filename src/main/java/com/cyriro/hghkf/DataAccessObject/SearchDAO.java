/*
 * Records search text in the search table as SearchData, finding and updating rows by that text
 * and paging them newest first by id. Ids come from the caller, and remove deletes a batch of them
 * in one transaction.
 */
package com.cyriro.hghkf.DataAccessObject;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import java.util.ArrayList;

import unnamed.VMP_Protected;

public class SearchDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;
    private static final String TABLE = "search";

    public SearchDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(SearchData data) {
        db = helper.getWritableDatabase();
        db.insert(TABLE, null, toValues(data));
    }

    @VMP_Protected
    public void update(SearchData data) {
        db = helper.getWritableDatabase();
        // Matches on info and writes info back unchanged, so in effect only the id changes: a row
        // "abc" with id 2 and data id 9 becomes id 9 and moves to the front of getScrollData.
        db.update(TABLE, toValues(data), "info=?", new String[]{data.getInfo()});
    }

    @VMP_Protected
    public int getMaxId(){
        db = helper.getWritableDatabase();
        Integer maxId = DBHelper.queryInteger(db, "SELECT MAX(id) FROM search");
        // 0 when the table is empty.
        return maxId == null ? 0 : maxId;
    }

    @VMP_Protected
    public void clearData() {
        db = helper.getWritableDatabase();
        db.delete(TABLE, null, null);
    }

    @VMP_Protected
    public Integer getId(String info){
        db = helper.getReadableDatabase();
        // null when this text was never stored.
        return DBHelper.queryInteger(db, "SELECT id FROM search WHERE info=?", info);
    }

    @VMP_Protected
    public void remove(Integer[] idList) {
        db = helper.getWritableDatabase();
        // Null ids are skipped, and the deletes either all commit or none do.
        DBHelper.removeIds(db, TABLE, idList);
    }

    @VMP_Protected
    public ArrayList<SearchData> getScrollData(int start, int maxCount) {
        // Returns up to maxCount rows from the start-th on, newest first.
        db = helper.getReadableDatabase();
        ArrayList<SearchData> list = new ArrayList<>();
        // With start 0 and maxCount 10, this returns the ten highest ids. Columns are read by
        // position, so the SELECT list must stay id, info.
        try (Cursor cursor = db.rawQuery("SELECT id, info FROM search ORDER BY id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(maxCount), String.valueOf(start)})) {
            while (cursor.moveToNext()) {
                SearchData data = new SearchData();
                data.setId(cursor.getInt(0));
                data.setInfo(cursor.getString(1));
                list.add(data);
            }
        }
        return list;
    }

    private static ContentValues toValues(SearchData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("info", data.getInfo());
        return values;
    }

}
