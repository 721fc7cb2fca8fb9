/*
 * Array callback for the home ad fetch: success stores the array in homeAdArray, and either way
 * setPage builds the home page.
 */
package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * Second array callback, separate from HomePageJsonListener. It also keeps the fragment in memory.
 */
class HomeAdJsonListener implements OnGetJsonArrayListener {
    final MainFragment fragment;

    HomeAdJsonListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
        fragment.homeAdArray = jsonArray;
        fragment.setPage();
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
        // Failure still builds the page, with homeAdArray left holding whatever it had before.
        fragment.setPage();
    }
}
