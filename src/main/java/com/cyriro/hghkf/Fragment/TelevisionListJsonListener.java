/*
 * Applies the result of the TV list fetch to a TvFragment. Both outcomes stop the swipe spinner
 * and clear the fragment's refreshing flag. The error tips show on failure or when the array is
 * empty.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

class TelevisionListJsonListener implements OnGetJsonArrayListener {
    final TvFragment fragment;

    TelevisionListJsonListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @VMP_Protected
    public void onFailure(String message) {
        TvFragment.getErrorTips(fragment).setVisibility(View.VISIBLE);
        TvFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
        TvFragment.setIsRefreshing(fragment, false);
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
        TvFragment.getErrorTips(fragment).setVisibility(jsonArray.length() == 0 ? View.VISIBLE : View.GONE);
        TvFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
        TvFragment.setIsRefreshing(fragment, false);
        // The array reaches setUIUseJson even when it is empty, and only after the refresh state
        // has been reset.
        fragment.setUIUseJson(jsonArray);
    }
}
