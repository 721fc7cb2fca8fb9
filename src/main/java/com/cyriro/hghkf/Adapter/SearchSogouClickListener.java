/*
 * Click listener bound to one search result. It keeps the adapter and that row's item info and
 * passes both, with the clicked view, to the adapter's dispatchItemClick, which opens the detail
 * page for that item.
 */
package com.cyriro.hghkf.Adapter;

import android.view.View;

import com.cyriro.hghkf.Fragment.SearchSogouFragment;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SearchSogouClickListener implements View.OnClickListener {

    public final SearchSogouRecycleViewAdapter adapter;
    public final SearchSogouFragment.SearchVideoItemInfo info;

    public SearchSogouClickListener(SearchSogouRecycleViewAdapter searchSogouRecycleViewAdapter, SearchSogouFragment.SearchVideoItemInfo searchVideoItemInfo) {
        this.adapter = searchSogouRecycleViewAdapter;
        this.info = searchVideoItemInfo;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        SearchSogouRecycleViewAdapter.dispatchItemClick(adapter, info, view);
    }
}
