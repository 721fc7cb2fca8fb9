package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This DAO has no remove, getCount or getScrollData. Its rows are added, updated or cleared as a
 * whole.
 */
public class FlitDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;

    public FlitDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(FlitData data) {
        pro.VmVoid(1552,new Object[]{this,data});
    }

    /**
     * Takes only the record, with no second argument, unlike EnshrineDAO.update.
     */
    @VMP_Protected
    public void update(FlitData data) {
        pro.VmVoid(1557,new Object[]{this,data});
    }

    @VMP_Protected
    public int getMaxId(){
        return pro.VmInt(1556,new Object[]{this});
    }

    @VMP_Protected
    public void clearData() {
        pro.VmVoid(1553,new Object[]{this});
    }

    /**
     * Returns the whole FlitData record, unlike getTime in JumpDAO and SkipDAO, which return a
     * single Integer.
     */
    @VMP_Protected
    public FlitData getFlitTime(String name) {
        return (FlitData) pro.VmObject(1554,new Object[]{this,name});
    }

    /**
     * Returns a boxed Integer, so a null result throws NullPointerException when unboxed into an
     * int.
     */
    @VMP_Protected
    public Integer getId(String name){
        return (Integer) pro.VmObject(1555,new Object[]{this,name});
    }

}
