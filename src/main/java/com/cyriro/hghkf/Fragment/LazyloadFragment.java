package com.cyriro.hghkf.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Subclasses supply the layout id, init and lazyLoad. isInitView and isLoaded both start false.
 */
public abstract class LazyloadFragment extends Fragment {
    public boolean isInitView = false;
    private boolean isVisible = false;
    protected View rootView;
    public boolean isLoaded = false;

    @VMP_Protected
    private void loadData() {
pro.VmVoid(1760,new Object[]{this});
    }

    protected abstract void init(View view);

    protected abstract void lazyLoad();

    @Override
    @VMP_Protected
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
return (View) pro.VmObject(1761,new Object[]{this,inflater,container,savedInstanceState});
    }

    protected abstract int setContentView();

    /**
     * This hint can arrive before onCreateView, so the view may not exist yet when it runs.
     */
    @Override
    @VMP_Protected
    public void setUserVisibleHint(boolean isVisibleToUser) {
pro.VmVoid(1762,new Object[]{this,isVisibleToUser});
    }
}
