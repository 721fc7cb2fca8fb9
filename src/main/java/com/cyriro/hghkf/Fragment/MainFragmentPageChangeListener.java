/*
 * Keeps MainFragment's tab underline (tabline) lined up with its ViewPager. When a page is
 * selected, it stores that page in the fragment's currentIndex before the page bar is redrawn.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Page change listener. Its ViewPager callbacks run with the fragment held in memory.
 */
class MainFragmentPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainFragment fragment;

    MainFragmentPageChangeListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    @VMP_Protected
    public void onPageScrolled(int i, float v, int i1) {
        // 下划线跟着手指在两个标签之间移动并渐变宽度
        View from = fragment.pagesBar.getChildAt(i);
        View to = fragment.pagesBar.getChildAt(i + 1);
        if (from == null) {
            return;
        }
        // v is the scroll fraction. With tab 0 at left 0 and width 100, tab 1 at left 100 and
        // width 140, and v at 0.5, the underline gets left 50 and width 120. On the last tab, to
        // is null, so the underline stays on that tab.
        float left = from.getLeft() + (to == null ? 0 : (to.getLeft() - from.getLeft()) * v);
        float width = from.getWidth() + (to == null ? 0 : (to.getWidth() - from.getWidth()) * v);
        fragment.tabline.setTranslationX(left);
        fragment.tabline.getLayoutParams().width = (int) width;
        fragment.tabline.requestLayout();
    }

    @Override
    @VMP_Protected
    public void onPageSelected(int i) {
        fragment.currentIndex = i;
        fragment.updatePageBar();
    }

    @Override
    @VMP_Protected
    public void onPageScrollStateChanged(int i) {
        // 只看位置和选中，滑动状态不用处理
    }
}
