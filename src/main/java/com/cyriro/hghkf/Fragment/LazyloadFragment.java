/*
 * Delays a fragment's data load until its view exists and it is visible, then runs lazyLoad once
 * per instance. onCreateView inflates and runs init only the first time, and both onCreateView and
 * setUserVisibleHint call loadData, which fires when isInitView and isVisible are true and
 * isLoaded is false.
 */
package com.cyriro.hghkf.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ekan.pro;

import unnamed.VMP_Protected;

public abstract class LazyloadFragment extends Fragment {
    public boolean isInitView = false;
    private boolean isVisible = false;
    protected View rootView;
    public boolean isLoaded = false;

    @VMP_Protected
    private void loadData() {
        if (isInitView && isVisible && !isLoaded) {
            // Set before lazyLoad, so a visibility change during the load cannot start it again.
            isLoaded = true;
            lazyLoad();
        }
    }

    protected abstract void init(View view);

    protected abstract void lazyLoad();

    @Override
    @VMP_Protected
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(setContentView(), container, false);
            init(rootView);
            isInitView = true;
        }
        loadData();
        return rootView;
    }

    protected abstract int setContentView();

    @Override
    @VMP_Protected
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        loadData();
    }
}
