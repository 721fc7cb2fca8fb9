package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This DAO has the same method set as JumpDAO, including getTime looked up by name.
 */
public class SkipDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;

    public SkipDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(SkipData data) {
        pro.VmVoid(468,new Object[]{this,data});
    }

    @VMP_Protected
    public void update(SkipData data) {
        pro.VmVoid(473,new Object[]{this,data});
    }

    @VMP_Protected
    public int getMaxId(){
        return pro.VmInt(471,new Object[]{this});
    }

    @VMP_Protected
    public void clearData() {
        pro.VmVoid(469,new Object[]{this});
    }

    @VMP_Protected
    public Integer getTime(String name) {
        // Returns a boxed Integer, so check a null result before unboxing it into an int.
        return (Integer) pro.VmObject(472,new Object[]{this,name});
    }

    @VMP_Protected
    public Integer getId(String name) {
        // Returns a boxed Integer, so a null result throws NullPointerException when unboxed.
        return (Integer) pro.VmObject(470,new Object[]{this,name});
    }

}
