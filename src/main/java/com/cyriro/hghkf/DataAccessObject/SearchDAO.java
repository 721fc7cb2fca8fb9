package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import java.util.ArrayList;

import unnamed.VMP_Protected;

/**
 * This DAO has no getCount, unlike EnshrineDAO and HistoryDAO.
 */
public class SearchDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;

    public SearchDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(SearchData data) {
        pro.VmVoid(3803,new Object[]{this,data});
    }

    @VMP_Protected
    public void update(SearchData data) {
        pro.VmVoid(3809,new Object[]{this,data});
    }

    @VMP_Protected
    public int getMaxId(){
        return pro.VmInt(3806,new Object[]{this});
    }

    @VMP_Protected
    public void clearData() {
        pro.VmVoid(3804,new Object[]{this});
    }

    @VMP_Protected
    public Integer getId(String info){
        // Looks up by the info string. The result is a boxed Integer, so a null result throws
        // NullPointerException when unboxed.
        return (Integer) pro.VmObject(3805,new Object[]{this,info});
    }

    /**
     * The elements are boxed, so the array can carry null entries.
     */
    @VMP_Protected
    public void remove(Integer[] idList) {
        pro.VmVoid(3808,new Object[]{this,idList});
    }

    @VMP_Protected
    public ArrayList<SearchData> getScrollData(int start, int maxCount) {
        // The cast is unchecked. Element types are not verified here, so a wrong element fails
        // only when it is read.
        return (ArrayList<SearchData>) pro.VmObject(3807,new Object[]{this,start,maxCount});
    }

}
