package com.cyriro.hghkf.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * List adapter that reads from the activity through this$0. ListView asks for rows only at
 * positions 0 to getCount() minus 1, so all four methods must read the same data.
 */
class HistoryActivity$1
extends BaseAdapter {
    final HistoryActivity this$0;

    HistoryActivity$1(HistoryActivity historyActivity) {
        this.this$0 = historyActivity;
    }

    @Override
    @VMP_Protected
    public int getCount() {
        return pro.VmInt(3958, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public Object getItem(int position) {
        return pro.VmObject(3959, new Object[]{this, position});
    }

    @Override
    @VMP_Protected
    public long getItemId(int position) {
        return pro.VmLong(3960, new Object[]{this, Integer.valueOf(position)});
    }

    /**
     * view is null when no row is free for reuse. Otherwise it is an old row that must be refilled
     * for the new position.
     */
    @Override
    @VMP_Protected
    public View getView(int position, View view, ViewGroup viewGroup) {
        return (View)pro.VmObject(3961, new Object[]{this, Integer.valueOf(position), view, viewGroup});
    }
}
