package com.cyriro.hghkf.Fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;

import ekan.pro;

import java.util.ArrayList;

import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * Lazily loaded fragment. pageCount and currentIndex stay 0 until set.
 */
public class MainFragment extends LazyloadFragment {
    private static final String TAG = "MainFragment";
    /**
     * Each entry is a String array. Its length is set wherever entries are added.
     */
    private final ArrayList<String[]> morePageLink = new ArrayList<>();
    private LinearLayout pagesBar;
    private ViewPager viewPager;
    private View tabline;
    private int pageCount;
    private int currentIndex;
    private int theme;
    private ConfigJsonGetter configJsonGetter;
    private SharedPreferences sharedPreferences;

    @VMP_Protected
    private void updatePageBar() {
pro.VmVoid(3644,new Object[]{this});
    }

    @VMP_Protected
    private void onPageBarClick(View v) {
pro.VmVoid(3645,new Object[]{this,v});
    }

    @Override
    @VMP_Protected
    public void init(View view) {
pro.VmVoid(3646,new Object[]{this,view});
    }

    @Override
    @VMP_Protected
    protected void lazyLoad() {
pro.VmVoid(3647,new Object[]{this});
    }

    @Override
    @VMP_Protected
    protected int setContentView() {
return pro.VmInt(3648,new Object[]{this});
    }

    @VMP_Protected
    public void setPage() {
pro.VmVoid(3649,new Object[]{this});
    }
    /**
     * This is an instance field even though it is declared after the methods. It stays null until
     * assigned.
     */
    private JSONArray homeAdArray;
}
