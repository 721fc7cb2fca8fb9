package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This DAO has no remove or getScrollData. Its rows are added, updated or cleared as a whole.
 */
public class PlayerDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;

    public PlayerDAO(Context context) {
        helper = new DBHelper(context);
    }

    @VMP_Protected
    public void add(PlayerData data) {
        pro.VmVoid(2305,new Object[]{this,data});
    }

    @VMP_Protected
    public void update(PlayerData data) {
        pro.VmVoid(2310,new Object[]{this,data});
    }

    @VMP_Protected
    public int getMaxId(){
        return pro.VmInt(2308,new Object[]{this});
    }

    @VMP_Protected
    public void clearData() {
        pro.VmVoid(2306,new Object[]{this});
    }

    @VMP_Protected
    public Integer getId(String name){
        // Returns a boxed Integer. If the result is null, unboxing it into an int throws
        // NullPointerException.
        return (Integer) pro.VmObject(2307,new Object[]{this,name});
    }

    @VMP_Protected
    public Integer getPosition(String name) {
        // Returns a boxed Integer, so check a null result before using it as an int.
        return (Integer) pro.VmObject(2309,new Object[]{this,name});
    }

}
