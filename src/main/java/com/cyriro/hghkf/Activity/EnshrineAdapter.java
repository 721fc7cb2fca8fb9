package com.cyriro.hghkf.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds only the activity, so nothing row-specific is cached in the adapter itself.
 */
class EnshrineAdapter extends BaseAdapter {
    final EnshrineActivity activity;

    EnshrineAdapter(EnshrineActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public int getCount() {
        // The count must match the positions getItem and getView can serve, or the ListView asks
        // for rows past the end.
        return pro.VmInt(601, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public Object getItem(int position) {
        return pro.VmObject(602, new Object[]{this, position});
    }

    @Override
    @VMP_Protected
    public long getItemId(int position) {
        return pro.VmLong(603, new Object[]{this, position});
    }

    @Override
    @VMP_Protected
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView may be a recycled row or null. The cast throws ClassCastException if the
        // result is not a View.
        return (View) pro.VmObject(604, new Object[]{this, position, convertView, parent});
    }
}
