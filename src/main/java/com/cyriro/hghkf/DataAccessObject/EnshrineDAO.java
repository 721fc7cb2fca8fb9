package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import java.util.ArrayList;

import unnamed.VMP_Protected;

/**
 * Builds its own DBHelper over the shared database file. The db field is per instance and is not
 * shared with other DAOs.
 */
public class EnshrineDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;

    public EnshrineDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public int getMaxId(){
        return pro.VmInt(4050,new Object[]{this});
    }

    @VMP_Protected
    public void add(EnshrineData data) {
        pro.VmVoid(4045,new Object[]{this,data});
    }

    @VMP_Protected
    public void update(EnshrineData data, int from) {
        pro.VmVoid(4054,new Object[]{this,data,from});
    }

    @VMP_Protected
    public void clearData() {
        pro.VmVoid(4046,new Object[]{this});
    }

    /**
     * The elements are boxed, so the array can carry null entries.
     */
    @VMP_Protected
    public void remove(Integer[] idList) {
        pro.VmVoid(4052,new Object[]{this,idList});
    }

    @VMP_Protected
    public long getCount() {
        return pro.VmLong(4047,new Object[]{this});
    }

    @VMP_Protected
    public void removeByName(String name) {
        pro.VmVoid(4053,new Object[]{this,name});
    }

    @VMP_Protected
    public EnshrineData getEnshirneInfo(String name) {
        return (EnshrineData) pro.VmObject(4048, new Object[]{this,name});
    }

    /**
     * Returns a boxed Integer. If the result is null, unboxing it into an int throws
     * NullPointerException.
     */
    @VMP_Protected
    public Integer getId(String name){
        return (Integer) pro.VmObject(4049,new Object[]{this,name});
    }

    /**
     * The cast is unchecked. Element types are not verified here, so a wrong element fails only
     * when it is read.
     */
    @VMP_Protected
    public ArrayList<EnshrineData> getScrollData(int start, int maxCount) {
        return (ArrayList<EnshrineData>) pro.VmObject(4051,new Object[]{this,start,maxCount});
    }

}
