/*
 * View click listener that passes the SearchSourceFragment captured at construction, together with
 * the clicked view, to the static SearchSourceFragment.onJumpBarClick.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Same shape as the other listener: a fixed fragment reference in searchSourceFragment, with each click forwarded
 * along with its view.
 */
public final class JumpBarClickListener implements View.OnClickListener {
    public final SearchSourceFragment searchSourceFragment;

    public JumpBarClickListener(SearchSourceFragment fragment) {
        searchSourceFragment = fragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        // Because the handler is static, the fragment must be passed explicitly as the first
        // argument.
        SearchSourceFragment.onJumpBarClick(searchSourceFragment, view);
    }
}
