/*
 * Builds a tabbed pager of MoreFragment pages from the "homePage" config that lazyLoad requests.
 * setPage turns morePageLink into one tab and one page each, passing each page its url, spare url,
 * type and any matching ad from homeAdArray. updatePageBar then colors the current tab and moves
 * the underline and scroll under it, posting a runnable to try again while the tabs have no width.
 */
package com.cyriro.hghkf.Fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.cyriro.hghkf.Adapter.MyFragmentPagerAdapter;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;

import ekan.pro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class MainFragment extends LazyloadFragment {
    private static final String TAG = "MainFragment";
    /**
     * One String[] per page as {tab title, url, urlSpare, type}, read by index in setPage, so each
     * array needs at least four elements.
     */
    final ArrayList<String[]> morePageLink = new ArrayList<>();
    LinearLayout pagesBar;
    private ViewPager viewPager;
    View tabline;
    private int pageCount;
    int currentIndex;
    private int theme;
    private ConfigJsonGetter configJsonGetter;
    private SharedPreferences sharedPreferences;

    /**
     * Restyles every tab from currentIndex, then sizes and moves tabline under the current tab and
     * scrolls the bar to one tab-width left of it; for example, a tab at left 300 px and 120 px
     * wide scrolls to 180.
     */
    @VMP_Protected
    void updatePageBar() {
        // 当前页的标签用主题色，其余灰色；下划线移到当前标签下
        int color = (Integer) ThemeConfig.getTheme(theme)[1];
        for (int i = 0; i < pagesBar.getChildCount(); i++) {
            TextView tab = (TextView) pagesBar.getChildAt(i);
            tab.setTextColor(i == currentIndex ? color : Color.GRAY);
            tab.getPaint().setFakeBoldText(i == currentIndex);
            tab.invalidate();
        }
        tabline.setBackgroundColor(color);
        View current = pagesBar.getChildAt(currentIndex);
        if (current != null && current.getWidth() == 0) {
            // 标签还没排版，排好后再放下划线
            pagesBar.post(new PageBarUpdateRunnable(this));
        } else if (current != null) {
            tabline.getLayoutParams().width = current.getWidth();
            tabline.requestLayout();
            tabline.setTranslationX(current.getLeft());
            ((HorizontalScrollView) pagesBar.getParent().getParent()).smoothScrollTo(current.getLeft() - current.getWidth(), 0);
        }
    }

    /**
     * Each tab's tag is the Integer position set in setPage, so a click selects the matching
     * adapter page.
     */
    @VMP_Protected
    void onPageBarClick(View v) {
        viewPager.setCurrentItem((Integer) v.getTag());
    }

    @Override
    @VMP_Protected
    public void init(View view) {
        pagesBar = view.findViewById(R.id.main_pages_bar);
        viewPager = view.findViewById(R.id.main_view_pager);
        tabline = view.findViewById(R.id.main_tabline);
        configJsonGetter = ConfigJsonGetter.Instance(getContext());
        sharedPreferences = SPSharedPreferences.getSharedPreferences(getContext(), "themes");
        theme = sharedPreferences.getInt("theme", 0);
    }

    /**
     * setPage reads morePageLink and homeAdArray, so both must be filled before it runs.
     */
    @Override
    @VMP_Protected
    protected void lazyLoad() {
        configJsonGetter.getJson("homePage", new HomePageJsonListener(this));
    }

    @Override
    @VMP_Protected
    protected int setContentView() {
        return R.layout.fragment_main;
    }

    /**
     * Rebuilds everything on each call: tabs are removed, currentIndex returns to 0, and old
     * page-change listeners are cleared so repeated calls do not stack them.
     */
    @VMP_Protected
    public void setPage() {
        // 每个页面一个标签和一个MoreFragment，页面的公告从首页广告里按名称取
        pagesBar.removeAllViews();
        List<Fragment> fragmentList = new ArrayList<>();
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < morePageLink.size(); i++) {
            String[] page = morePageLink.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("url", page[1]);
            bundle.putString("urlSpare", page[2]);
            bundle.putString("type", page[3]);
            // If several ads name the same page, the last match wins, since each putString
            // overwrites adTips.
            for (int j = 0; homeAdArray != null && j < homeAdArray.length(); j++) {
                JSONObject ad = homeAdArray.optJSONObject(j);
                if (ad != null && page[0].equals(ad.optString("page"))) {
                    bundle.putString("adTips", ad.toString());
                }
            }
            MoreFragment moreFragment = new MoreFragment();
            moreFragment.setArguments(bundle);
            fragmentList.add(moreFragment);
            TextView tab = new TextView(getContext());
            tab.setText(page[0]);
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTag(i);
            tab.setOnClickListener(new PageBarClickListener(this));
            pagesBar.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pageCount = fragmentList.size();
        currentIndex = 0;
        viewPager.clearOnPageChangeListeners();
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new MainFragmentPageChangeListener(this));
        // 标签排好后才知道宽度
        pagesBar.post(new PageBarUpdateRunnable(this));
    }
    JSONArray homeAdArray;
}
