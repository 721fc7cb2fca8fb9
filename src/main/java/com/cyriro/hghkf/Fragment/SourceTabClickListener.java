package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * f$0 holds the fragment and is set once in the constructor. onClick forwards this wrapper
 * together with the clicked view.
 */
public final class SearchSourceFragment$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final SearchSourceFragment f$0;

    public SearchSourceFragment$$ExternalSyntheticLambda0(SearchSourceFragment fragment) {
        f$0 = fragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        SearchSourceFragment.$r8$lambda$Leamy5kclknbL_3L6XhwtFbKGC4(f$0, view);
    }
}
