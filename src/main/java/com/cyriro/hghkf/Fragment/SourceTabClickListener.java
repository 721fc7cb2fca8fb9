/*
 * Routes clicks to the static SearchSourceFragment.onSourceTabClick. The stored fragment goes in
 * as the first argument because a static method has no instance of its own.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * searchSourceFragment holds the fragment and is set once in the constructor. onClick forwards this fragment
 * together with the clicked view.
 */
public final class SourceTabClickListener implements View.OnClickListener {
    public final SearchSourceFragment searchSourceFragment;

    public SourceTabClickListener(SearchSourceFragment fragment) {
        searchSourceFragment = fragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        SearchSourceFragment.onSourceTabClick(searchSourceFragment, view);
    }
}
