package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This DAO has the same method set as SkipDAO, including getTime looked up by name.
 */
public class JumpDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;

    public JumpDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(JumpData data) {
        pro.VmVoid(2732,new Object[]{this,data});
    }

    @VMP_Protected
    public void update(JumpData data) {
        pro.VmVoid(2737,new Object[]{this,data});
    }

    @VMP_Protected
    public int getMaxId(){
        return pro.VmInt(2735,new Object[]{this});
    }

    @VMP_Protected
    public void clearData() {
        pro.VmVoid(2733,new Object[]{this});
    }

    /**
     * Returns a boxed Integer, so check a null result before unboxing it into an int.
     */
    @VMP_Protected
    public Integer getTime(String name) {
        return (Integer) pro.VmObject(2736,new Object[]{this,name});
    }

    /**
     * Returns a boxed Integer, so a null result throws NullPointerException when unboxed.
     */
    @VMP_Protected
    public Integer getId(String name) {
        return (Integer) pro.VmObject(2734,new Object[]{this,name});
    }

}
