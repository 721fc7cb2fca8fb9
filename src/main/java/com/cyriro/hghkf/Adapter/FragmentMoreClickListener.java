/*
 * Click listener that forwards every click to the adapter it was built with, through
 * dispatchItemClick. The adapter then reads the row position back from the clicked view's tag.
 */
package com.cyriro.hghkf.Adapter;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final class FragmentMoreClickListener implements View.OnClickListener {
    public final FragmentMoreRecyclerViewAdapter adapter;

    public FragmentMoreClickListener(FragmentMoreRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        FragmentMoreRecyclerViewAdapter.dispatchItemClick(adapter, view);
    }
}
