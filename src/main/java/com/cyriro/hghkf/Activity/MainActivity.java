/*
 * Home screen that shows four fragments in a ViewPager under a row of tab labels built at runtime,
 * and opens SearchActivity from the search button. addTab keeps fragmentList and tabList in step,
 * so a tab's index in tabList is also its page index, and that index is stored as the tab's tag.
 * Tab clicks move the pager, and the pager's page-change callback recolors the tabs, so both ways
 * of switching end in selectTab.
 */
package com.cyriro.hghkf.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyriro.hghkf.Adapter.MyFragmentPagerAdapter;
import com.cyriro.hghkf.Fragment.FvFragment;
import com.cyriro.hghkf.Fragment.MainFragment;
import com.cyriro.hghkf.Fragment.TvFragment;
import com.cyriro.hghkf.Fragment.UserFragment;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the tab pages and the way into search.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<TextView> tabList = new ArrayList<>();
    private ViewPager viewPager;
    private LinearLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_pager);
        tabLayout = findViewById(R.id.main_tabs);
        findViewById(R.id.main_search).setOnClickListener(this);
        addTab(new MainFragment(), R.string.main_tab_home);
        addTab(new TvFragment(), R.string.main_tab_tv);
        addTab(new FvFragment(), R.string.main_tab_fv);
        addTab(new UserFragment(), R.string.main_tab_user);
        // Keeps every page except the visible one alive; with four tabs the limit is 3. The max
        // with 1 covers a single tab, where size minus one would be 0, which is below ViewPager's
        // minimum limit of 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size() - 1));
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page-change callback does not fire for the page shown first, so the first tab is
        // highlighted here by hand.
        selectTab(0);
        //要先登录的搜索源（searchConfig 里有 login 的）在这里登录
        VideoSearcher.configLogin(this);
    }

    private void addTab(Fragment fragment, int title) {
        fragmentList.add(fragment);
        TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, tabLayout, false);
        tab.setText(title);
        // The tag is the index this tab will have once it is added to tabList; onClick casts it
        // back to int to pick the page.
        tab.setTag(tabList.size());
        tab.setOnClickListener(this);
        tabLayout.addView(tab);
        tabList.add(tab);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setSelected(i == position);
            tabList.get(i).setTextColor(i == position ? getThemeColor() : getResources().getColor(R.color.main_tab_normal));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            // Any view other than the search button is taken to be a tab, so every other view
            // given this listener must carry an Integer tag, or the cast fails.
            viewPager.setCurrentItem((int) v.getTag());
        }
    }
}
