/*
 * Feeds a ViewPager from a fixed list of Fragments. The page count is the list size, and each
 * position returns the fragment at that index.
 */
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

    private List<Fragment> fragmentList;

    public MyFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
    }

    @Override
    @VMP_Protected
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    @VMP_Protected
    public Fragment getItem(int position) {
        // The same instance comes back for a given position each time, so pages map one-to-one to
        // list entries.
        return fragmentList.get(position);
    }
}
