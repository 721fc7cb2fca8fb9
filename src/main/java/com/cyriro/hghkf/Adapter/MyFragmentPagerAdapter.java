package com.cyriro.hghkf.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ekan.pro;

import java.util.List;

import unnamed.VMP_Protected;

/**
 * viewpage适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mfragmentList;

    /**
     * The list is stored by reference, not copied. FragmentPagerAdapter calls getItem only for
     * positions that have no existing fragment, so later list edits don't replace pages already
     * added.
     */
    public MyFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> mfragmentList) {
        super(fragmentManager);
        this.mfragmentList = mfragmentList;
    }

    @Override
    @VMP_Protected
    public int getCount() {
        return mfragmentList.size();
    }

    @Override
    @VMP_Protected
    public Fragment getItem(int position) {
        return mfragmentList.get(position);
    }
}
