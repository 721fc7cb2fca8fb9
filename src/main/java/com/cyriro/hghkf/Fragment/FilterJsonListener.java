/*
 * Array callback for the more page's filter fetch: success stores the array in filterArray and
 * builds the filter page from it, while failure is only logged.
 */
package com.cyriro.hghkf.Fragment;

import android.util.Log;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

class FilterJsonListener implements OnGetJsonArrayListener {
    final MoreFragment fragment;

    FilterJsonListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @VMP_Protected
    public void onFailure(String error) {
        Log.w("MoreFragment", "filter: " + error);
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray array) {
        fragment.filterArray = array;
        // The array is stored before setFiltratePage so that method reads the new data.
        fragment.setFiltratePage();
    }
}
