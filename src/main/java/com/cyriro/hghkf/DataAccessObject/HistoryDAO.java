package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import java.util.ArrayList;

import unnamed.VMP_Protected;

/**
 * Builds its own DBHelper over the shared database file. It has the same method set as
 * EnshrineDAO.
 */
public class HistoryDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;

    public HistoryDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public int getMaxId(){
        return pro.VmInt(1671,new Object[]{this});
    }

    @VMP_Protected
    public void add(HistoryData data) {
        pro.VmVoid(1666,new Object[]{this,data});
    }

    @VMP_Protected
    public void update(HistoryData data, int from) {
        // The extra int is passed through unchanged alongside the record.
        pro.VmVoid(1674,new Object[]{this,data,from});
    }

    @VMP_Protected
    public void clearData() {
        pro.VmVoid(1667,new Object[]{this});
    }

    /**
     * The elements are boxed, so the array can carry null entries.
     */
    @VMP_Protected
    public void remove(Integer[] idList) {
        pro.VmVoid(1673,new Object[]{this,idList});
    }

    @VMP_Protected
    public long getCount() {
        return pro.VmLong(1668,new Object[]{this});
    }

    @VMP_Protected
    public HistoryData getHistoryInfo(String name) {
        return (HistoryData) pro.VmObject(1669, new Object[]{this,name});
    }

    /**
     * Returns a boxed Integer. If the result is null, unboxing it into an int throws
     * NullPointerException.
     */
    @VMP_Protected
    public Integer getId(String name){
        return (Integer) pro.VmObject(1670,new Object[]{this,name});
    }

    /**
     * The cast is unchecked. Element types are not verified here, so a wrong element fails only
     * when it is read.
     */
    @VMP_Protected
    public ArrayList<HistoryData> getScrollData(int start, int maxCount) {
        return (ArrayList<HistoryData>) pro.VmObject(1672,new Object[]{this,start,maxCount});
    }

}
