package com.cyriro.hghkf.DataAccessObject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Unlike the other DAOs here, this one has delete by key but no clearData.
 */
public class LocalDAO {

    private final DBHelper helper;
    private SQLiteDatabase db;

    public LocalDAO(Context context) {
        helper = new DBHelper(context);
    }

    // 删除数据
    @VMP_Protected
    public void delete(String key) {
        // Deletes by a key, while getId looks up by an item string, so the two lookups take
        // differently named arguments.
        pro.VmVoid(202,new Object[]{this,key});
    }

    // 查询最大ID
    @VMP_Protected
    public int getMaxId(){
        return pro.VmInt(205,new Object[]{this});
    }

    // 添加数据
    @VMP_Protected
    public void add(LocalData data) {
        pro.VmVoid(201,new Object[]{this,data});
    }

    // 刷新数据
    @VMP_Protected
    public void update(LocalData data) {
        pro.VmVoid(206,new Object[]{this,data});
    }

    // 查询数据
    @VMP_Protected
    public LocalData getItemInfo(String key) {
        return (LocalData) pro.VmObject(204,new Object[]{this,key});
    }

    // 查询数据ID
    @VMP_Protected
    public Integer getId(String item){
        // Returns a boxed Integer. If the result is null, unboxing it into an int throws
        // NullPointerException.
        return (Integer) pro.VmObject(203,new Object[]{this,item});
    }

}
