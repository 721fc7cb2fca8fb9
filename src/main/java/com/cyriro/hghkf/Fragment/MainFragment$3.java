package com.cyriro.hghkf.Fragment;

import androidx.viewpager.widget.ViewPager;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Page change listener. Its ViewPager callbacks run with the fragment held in this$0.
 */
class MainFragment$3 implements ViewPager.OnPageChangeListener {
    final MainFragment this$0;

    MainFragment$3(MainFragment mainFragment) {
        this.this$0 = mainFragment;
    }

    @Override
    @VMP_Protected
    public void onPageScrolled(int i, float v, int i1) {
// Position and pixel offset are boxed to Integer and the fraction to Float, in the order ViewPager
// passes them.
pro.VmVoid(3282,new Object[]{this,new Integer(i),new Float(v),new Integer(i1)});
    }

    @Override
    @VMP_Protected
    public void onPageSelected(int i) {
pro.VmVoid(3283,new Object[]{this,new Integer(i)});
    }

    @Override
    @VMP_Protected
    public void onPageScrollStateChanged(int i) {
pro.VmVoid(3281,new Object[]{this,new Integer(i)});
    }
}
