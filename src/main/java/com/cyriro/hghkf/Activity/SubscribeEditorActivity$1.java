package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the activity in outerActivity for its whole life, so a reference to this adapter keeps the
 * activity reachable too.
 */
class SubscribeEditorActivity$1 extends BaseAdapter {
    final SubscribeEditorActivity outerActivity;
    
    SubscribeEditorActivity$1(SubscribeEditorActivity activity) {
        super();
        outerActivity = activity;
    }
    
    /**
     * 列表项的switch点击事件
     */
    @SuppressLint("NotifyDataSetChanged")
    @VMP_Protected
    public static void onItemSwitchChanged(SubscribeEditorActivity$1 obj, CompoundButton buttonView, boolean isChecked) {
        // Static form that takes the adapter explicitly as slot 0, alongside the private instance
        // method onItemCheckChanged.
        pro.VmVoid(420, new Object[]{obj, buttonView, isChecked});
    }
    
    @VMP_Protected
    private void onItemCheckChanged(CompoundButton buttonView, boolean isChecked) {
        pro.VmVoid(421, new Object[]{this, buttonView, isChecked});
    }
    
    @VMP_Protected
    @Override
    public int getCount() {
        return pro.VmInt(422, new Object[]{this});
    }
    
    @VMP_Protected
    @Override
    public Object getItem(int position) {
        return pro.VmObject(423, new Object[]{this, position});
    }
    
    @VMP_Protected
    @Override
    public long getItemId(int position) {
        // ListView relies on this id only when hasStableIds returns true, which BaseAdapter does
        // not do by default.
        return pro.VmLong(424, new Object[]{this, position});
    }
    
    @SuppressLint("ViewHolder")
    @VMP_Protected
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView may be null or a recycled row, and parent is the list. The ViewHolder
        // warning is suppressed, not followed.
        return (View) pro.VmObject(425, new Object[]{this, position, convertView, parent});
    }
}
