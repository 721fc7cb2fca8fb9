/*
 * Shows video search results split by source: each source gets one ViewPager2 page and one tab
 * TextView in a horizontal strip, both in the order in which sources first report a match.
 * startSearch resets state, rejects shielded words and reads a history or enshrine record to mark
 * the last-watched source and item. VideoSearcher then feeds each VideoMatchTask to onFind, which
 * fills dataMap and dataMapIndex and inserts tabs and pages. Playback and download go through
 * playingAdapter and resolve the address with videoSearcher.getPlayUrl. They meet the player and
 * DownloadService through EventBus events filtered by classId or client id.
 */
package com.cyriro.hghkf.Fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyriro.hghkf.Activity.Bean.OnPlayNextVideoEvent;
import com.cyriro.hghkf.Activity.Bean.OnSetItemMenuEvent;
import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.Adapter.SearchSourceRecycleViewAdapter;
import com.cyriro.hghkf.DataAccessObject.EnshrineDAO;
import com.cyriro.hghkf.DataAccessObject.EnshrineData;
import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.DataAccessObject.HistoryData;
import com.cyriro.hghkf.DataAccessObject.SearchDAO;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.OnSearchListener;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeGetter;

import ekan.pro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class SearchSourceFragment extends Fragment {
    /**
     * Highlight state is the source, title and episode the user last watched. startSearch sets it
     * from history or enshrine, and playEvent overwrites it. highLightSource decides which page
     * gets the highlight and when the jump bar appears.
     */
    private String highLightItem;
    private String highLightSource;
    private String highLightName;
    private boolean highLightIsEnshrine;
    //数据存储类映射
    private final LinkedHashMap<String, ArrayList<VideoMatchTask>> dataMap = new LinkedHashMap<>();
    /**
     * Maps page position to source name. onFind fills it in step with dataMap, so key n is the
     * n-th source added, and tab n in sourceLayout matches page n.
     */
    private final LinkedHashMap<Integer, String> dataMapIndex = new LinkedHashMap<>();
    /**
     * Holds every page holder ever created, so jumpToHighLight can find the one bound to a given
     * page; entries are never removed.
     */
    private final ArrayList<SourcePageHolder> sourcePageHolderArrayList = new ArrayList<>();
    /**
     * Holds a search word requested while videoSearcher is still null; onCreateView replays it.
     */
    private String prepareSearchWord;
    private String currentSearchWord;
    private ViewPager2 viewPager2;
    protected View rootView;
    private boolean isVisible;
    private LinearLayout sourceLayout;
    private HorizontalScrollView sourceHorizontal;
    private LinearLayout jumpBar;
    private VideoSearcher videoSearcher;
    private HistoryDAO historyDAO;
    private EnshrineDAO enshrineDAO;
    private SearchDAO searchDAO;
    private LinearLayout errorTipsView;
    private ConfigJsonGetter configJsonGetter;

    /**
     * Sent as PlayerActivity.EXTRA_FROM; player events are handled only when their getFrom equals
     * it, so one instance ignores players started by another.
     */
    public String classId;
    private int theme;
    private JSONObject shieldObject;
    //正在播放的剧集所在的列表；下载时等待服务的任务（名称、源、剧集、地址）
    public SearchSourceRecycleViewAdapter playingAdapter;
    private String[] pendingDownload;

    //页面适配器
    private final RecyclerView.Adapter<SourcePageHolder> viewPage2Adapter = new RecyclerView.Adapter() {
        @Override
        @VMP_Protected
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SourcePageHolder holder = new SourcePageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source_page, parent, false));
            sourcePageHolderArrayList.add(holder);
            return holder;
        }

        @Override
        @VMP_Protected
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Resolves position to source name and then to its task list, and binds an empty list
            // if the name is missing. Only the page whose source equals highLightSource gets the
            // last-watched title, so other pages highlight nothing; every page gets highLightItem.
            ArrayList<VideoMatchTask> tasks = dataMap.get(dataMapIndex.get(position));
            ((SourcePageHolder) holder).searchSourceRecycleViewAdapter.setData(tasks == null ? new ArrayList<>() : tasks,
                    String.valueOf(dataMapIndex.get(position)).equals(highLightSource) ? highLightName : null, highLightItem);
        }

        @Override
        @VMP_Protected
        public int getItemCount() {
            // The page count follows the number of sources, which is why addSourceTab calls
            // notifyItemInserted when a new source appears.
            return dataMap.size();
        }
    };


    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        @VMP_Protected
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 滑动时先收起跳转条
            if (positionOffsetPixels != 0) {
                hideJumpBar();
            }
        }

        @Override
        @VMP_Protected
        public void onPageSelected(int position) {
            // Tabs are added in the same order as pages, so child i of sourceLayout is the tab for
            // page i. The selected tab is coloured and the strip scrolls to its left edge; the
            // rest are reset.
            for (int i = 0; i < sourceLayout.getChildCount(); i++) {
                if (i == position) {
                    setButton((TextView) sourceLayout.getChildAt(i));
                    sourceHorizontal.smoothScrollTo(sourceLayout.getChildAt(i).getLeft(), 0);
                } else {
                    resetButton((TextView) sourceLayout.getChildAt(i));
                }
            }
            // 上次看过的源在这一页时，提示跳到看过的结果
            if (String.valueOf(dataMapIndex.get(position)).equals(highLightSource)) {
                showJumpBar();
            }
        }
    };

    /**
     * Attached to every tab in addSourceTab; showSourcePage maps a tapped tab to its page by child
     * index.
     */
    private final View.OnClickListener sourceOnClickListener = new SourceTabClickListener(this);

    @VMP_Protected
    public void setButton(TextView b) {
        b.setTextColor(getResources().getColor(R.color.search_source_tab_selected_text, null));
        b.setBackgroundResource(R.color.colorPrimary);
    }

    @VMP_Protected
    public void resetButton(TextView b) {
        b.setTextColor(getResources().getColor(R.color.search_source_tab_text, null));
        b.setBackgroundResource(android.R.color.transparent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//onExitPIPModel函数使用主线程接受
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack exitPIPCallBack) {
        // Reacts only when the player leaving picture-in-picture was opened by this fragment and a
        // playing list exists. The episode it ended on becomes the selected and highlighted item.
        if (classId != null && classId.equals(exitPIPCallBack.getFrom()) && playingAdapter != null && exitPIPCallBack.getItem() != null) {
            playingAdapter.setSelectedItem(exitPIPCallBack.getItem());
            highLightItem = exitPIPCallBack.getItem();
        }
    }

    @VMP_Protected
    public void setSearchCache(boolean down) {
        // Does nothing until onCreateView has created the searcher.
        if (videoSearcher != null) {
            videoSearcher.setWebCodeUseCache(down);
        }
    }

    @VMP_Protected
    public VideoSearcher getVideoSearcher() {
        return videoSearcher;
    }

    private final OnSearchListener onSearchListener = new SourceSearchListener() {
        static {
            // 搜索结果按源分页
        }

        @VMP_Protected
        public static void runAddSourceTab(SourceSearchListener listener, int index) {
            listener.addSourceTab(index);
        }

        @Override
        @VMP_Protected
        public void onFind(VideoMatchTask task) {
            // Groups results by getShowSourceName. Example: the first task from source A gives
            // dataMap {A:[t1]}, index 0 and dataMapIndex {0:A}, and a new tab is posted. A second
            // task from A is appended, and page 0 is refreshed with notifyItemChanged.
            String name = task.getShowSourceName();
            ArrayList<VideoMatchTask> tasks = dataMap.get(name);
            if (tasks == null) {
                tasks = new ArrayList<>();
                tasks.add(task);
                dataMap.put(name, tasks);
                int index = dataMap.size() - 1;
                dataMapIndex.put(index, name);
                // A first result hides any error tip and shows the pager again.
                openErrorTips(false);
                // The tab and page insert are posted with runOnUiThread because they touch views.
                getActivity().runOnUiThread(new AddSourceTabRunnable(this, index));
            } else {
                tasks.add(task);
                for (Map.Entry<Integer, String> entry : dataMapIndex.entrySet()) {
                    if (entry.getValue().equals(name)) {
                        viewPage2Adapter.notifyItemChanged(entry.getKey());
                    }
                }
            }
        }

        @VMP_Protected
        void addSourceTab(int index) {
            TextView tab = new TextView(getActivity());
            tab.setText(dataMapIndex.get(index));
            tab.setPadding(30, 20, 30, 20);
            tab.setOnClickListener(sourceOnClickListener);
            sourceLayout.addView(tab);
            // Only the tab whose index equals the current page starts selected, so the first
            // source's tab is coloured while the pager is still at 0.
            if (index == viewPager2.getCurrentItem()) {
                setButton(tab);
            } else {
                resetButton(tab);
            }
            viewPage2Adapter.notifyItemInserted(index);
        }

        @Override
        @VMP_Protected
        public void onFinish() {
            // When the search ends without any source reported, the empty message replaces the
            // pager.
            if (dataMap.isEmpty()) {
                loadFailure();
            }
        }
    };

    private class SourcePageHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public SearchSourceRecycleViewAdapter searchSourceRecycleViewAdapter;

        public SourcePageHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_source_page_wrapRecyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            // Each page owns its own list adapter, built with this fragment; onBindViewHolder
            // hands that adapter the page's tasks.
            searchSourceRecycleViewAdapter = new SearchSourceRecycleViewAdapter(SearchSourceFragment.this);
            recyclerView.setAdapter(searchSourceRecycleViewAdapter);
        }
    }

    @VMP_Protected
    public void openErrorTips(boolean flag) {
        // The error tip and the pager are shown one at a time, never together.
        errorTipsView.setVisibility(flag ? View.VISIBLE : View.GONE);
        viewPager2.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @VMP_Protected
    public void loadFailure() {
        ((TextView) errorTipsView.findViewById(R.id.search_source_error_text)).setText(R.string.search_source_empty);
        openErrorTips(true);
    }

    @VMP_Protected
    public void setClassId(String classId) {
        this.classId = classId;
    }

    @VMP_Protected
    public void startSearch(String searchWord) {
        // Null or blank words are ignored, and the current results stay.
        if (searchWord == null || searchWord.trim().isEmpty()) {
            return;
        }
        if (videoSearcher == null) {
            // 界面还没建好，建好后再搜索
            prepareSearchWord = searchWord;
            return;
        }
        prepareSearchWord = null;
        currentSearchWord = searchWord;
        // Old results, tabs and pages are cleared first, so a shielded word also leaves an empty
        // screen behind its message.
        dataMap.clear();
        dataMapIndex.clear();
        sourceLayout.removeAllViews();
        viewPage2Adapter.notifyDataSetChanged();
        hideJumpBar();
        if (isShield(searchWord)) {
            // A shielded word stops any running search and shows the shield message instead of
            // searching.
            videoSearcher.interruptSearch();
            ((TextView) errorTipsView.findViewById(R.id.search_source_error_text)).setText(R.string.search_source_shield);
            openErrorTips(true);
            return;
        }
        openErrorTips(false);
        // 看过或收藏过的视频标出上次看的源和剧集
        HistoryData history = historyDAO.getHistoryInfo(searchWord);
        EnshrineData enshrine = history == null ? enshrineDAO.getEnshirneInfo(searchWord) : null;
        highLightIsEnshrine = enshrine != null;
        highLightName = history != null ? history.getName() : enshrine != null ? enshrine.getName() : null;
        highLightSource = history != null ? history.getSource() : enshrine != null ? enshrine.getSource() : null;
        highLightItem = history != null ? history.getItem() : enshrine != null ? enshrine.getItem() : null;
        videoSearcher.startSearch(searchWord);
    }

    @VMP_Protected
    public boolean isShield(String searchWord) {
        if (shieldObject == null) {
            return false;
        }
        // Both arrays are optional: a names entry must equal the trimmed word, while a words entry
        // only needs to occur inside the untrimmed word.
        JSONArray names = shieldObject.optJSONArray("names");
        JSONArray words = shieldObject.optJSONArray("words");
        for (int i = 0; names != null && i < names.length(); i++) {
            if (searchWord.trim().equals(names.optString(i))) {
                return true;
            }
        }
        for (int i = 0; words != null && i < words.length(); i++) {
            // Empty entries are skipped because every string contains the empty string, which
            // would shield every search. Example: words entry "abc" shields "xabcx", while names
            // entry "abc" shields only " abc " once trimmed.
            if (!words.optString(i).isEmpty() && searchWord.contains(words.optString(i))) {
                return true;
            }
        }
        return false;
    }


    @VMP_Protected
    public void showJumpBar() {
        jumpBar.setVisibility(View.VISIBLE);
    }

    @VMP_Protected
    public void hideJumpBar() {
        jumpBar.setVisibility(View.GONE);
    }

    private final View.OnClickListener jumpClickListener = new JumpBarClickListener(this);

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void downloadServiceBinderToThisMethod(DownloadService.DownloadBinder downloadBinder) {
        // Binders aimed at another client, or arriving with no pending task, are ignored.
        if (downloadBinder.getTargetID() != DownloadService.CLIENT_ID_SEARCH_SOURCE_FRAGMENT || pendingDownload == null) {
            return;
        }
        // autoMerge defaults to true when the setting was never saved.
        boolean autoMerge = SPSharedPreferences.getSharedPreferences(getActivity(), "setting").getBoolean("autoMerge", true);
        // pendingDownload holds name, source, episode and resolved address at indices 0 to 3; the
        // video type is derived from the address.
        downloadBinder.addDownloadTask(pendingDownload[0], autoMerge, pendingDownload[1], pendingDownload[2], pendingDownload[3], VideoTypeGetter.simpleGetVideoType(pendingDownload[3]));
        // Cleared so a later binder event does not add the same task twice.
        pendingDownload = null;
    }

    @Override
    @VMP_Protected
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned here becomes the fragment's root view. A null return means the
        // fragment has no view.
        rootView = inflater.inflate(R.layout.fragment_search_source, container, false);
        // Views are found before VideoSearcher is created, because a non-null videoSearcher is
        // what lets startSearch touch them.
        viewPager2 = rootView.findViewById(R.id.search_source_view_pager);
        viewPager2.setAdapter(viewPage2Adapter);
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback);
        sourceHorizontal = rootView.findViewById(R.id.search_source_horizontal);
        sourceLayout = rootView.findViewById(R.id.search_source_layout);
        jumpBar = rootView.findViewById(R.id.search_source_jump_bar);
        jumpBar.setOnClickListener(jumpClickListener);
        errorTipsView = rootView.findViewById(R.id.search_source_error);
        historyDAO = new HistoryDAO(getActivity());
        enshrineDAO = new EnshrineDAO(getActivity());
        searchDAO = new SearchDAO(getActivity());
        configJsonGetter = ConfigJsonGetter.Instance(getActivity());
        // Until setShieldObject stores a value, shieldObject stays null and isShield returns false
        // for every word.
        configJsonGetter.getJson("search", new SearchSourceJsonListener(this));
        // The check avoids a second registration when the view is recreated while the fragment is
        // still registered; EventBus rejects registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        videoSearcher = new VideoSearcher(getActivity(), false, onSearchListener);
        // Replays a search requested before the view existed, now that the searcher and views are
        // ready.
        if (prepareSearchWord != null) {
            startSearch(prepareSearchWord);
        }
        return rootView;
    }

    @Override
    @VMP_Protected
    public void onStart() {
        super.onStart();
        // Posts this fragment itself on every start, so EventBus subscribers for this type receive
        // the current instance.
        EventBus.getDefault().post(this);
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until the fragment itself is destroyed; the searcher is released only
        // if it was created.
        EventBus.getDefault().unregister(this);
        if (videoSearcher != null) {
            videoSearcher.onDestroy();
        }
    }

    @Override
    @VMP_Protected
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void OnPlayNextVideo(OnPlayNextVideoEvent onPlayNextVideoEvent) {
        if (classId == null || !classId.equals(onPlayNextVideoEvent.getFrom()) || playingAdapter == null) {
            return;
        }
        String next = null;
        boolean found = false;
        // Walks the episode keys in the order getItems returns them and takes the key after the
        // current one. Example: keys 1, 2, 3 with current 2 gives 3. With current 3, or a current
        // key not in the map, next stays null and the player shows the last-episode tip.
        for (String item : playingAdapter.getSelectedItemData().getItems().keySet()) {
            if (found) {
                next = item;
                break;
            }
            found = item.equals(onPlayNextVideoEvent.getCurrentItem());
        }
        if (next == null) {
            onPlayNextVideoEvent.getPlayerActivity().showTip(getString(R.string.search_source_last));
            return;
        }
        playingAdapter.setSelectedItem(next);
        // The next episode plays inside the same player window that sent the event.
        playEvent(next, playingAdapter.getSelectedItemData().getItems().get(next), onPlayNextVideoEvent.getPlayerActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void OnSetItemMenu(OnSetItemMenuEvent onSetItemMenuEvent) {
        if (classId == null || !classId.equals(onSetItemMenuEvent.getFrom()) || playingAdapter == null) {
            return;
        }
        GridLayout gridLayout = onSetItemMenuEvent.getGridLayout();
        // The grid is rebuilt from scratch each time, one button per episode, with the selected
        // one on colorAccent.
        gridLayout.removeAllViews();
        for (Map.Entry<String, String> entry : playingAdapter.getSelectedItemData().getItems().entrySet()) {
            TextView button = new TextView(gridLayout.getContext());
            button.setText(entry.getKey());
            button.setPadding(20, 12, 20, 12);
            button.setBackgroundResource(entry.getKey().equals(playingAdapter.getSelectedItem()) ? R.color.colorAccent : android.R.color.transparent);
            // A tap selects that episode and plays it in the player that asked for the menu.
            button.setOnClickListener(v -> {
                playingAdapter.setSelectedItem(entry.getKey());
                playEvent(entry.getKey(), entry.getValue(), onSetItemMenuEvent.getPlayerActivity());
            });
            gridLayout.addView(button);
        }
    }

    @VMP_Protected
    public void onVideoSelectToPlayEvent(String videoUrl) {
        // With no player passed, playEvent opens a new PlayerActivity.
        playEvent(playingAdapter.getSelectedItem(), videoUrl, null);
    }

    @VMP_Protected
    public boolean isViewCovered(final View view) {
        Rect rect = new Rect();
        // Covered means either not visible at all or partly clipped. Example: a 200px-tall view
        // with 150px visible gives true.
        return !view.getGlobalVisibleRect(rect) || rect.height() < view.getHeight();
    }

    /**
     * Static form: the fragment is passed explicitly as the first parameter.
     */
    @VMP_Protected
    public static void onSourceTabClick(SearchSourceFragment fragment, View view) {
        fragment.showSourcePage(view);
    }

    @VMP_Protected
    public static void onJumpBarClick(SearchSourceFragment fragment, View view) {
        fragment.jumpToHighLight(view);
    }

    /**
     * These static accessors return the live fields, not copies, so changes made through them
     * affect the pager and tabs directly.
     */
    @VMP_Protected
    static LinkedHashMap getDataMap(SearchSourceFragment fragment) {
        return fragment.dataMap;
    }

    @VMP_Protected
    static LinkedHashMap getDataMapIndex(SearchSourceFragment fragment) {
        return fragment.dataMapIndex;
    }

    @VMP_Protected
    static boolean getHighLightIsEnshrine(SearchSourceFragment fragment) {
        return fragment.highLightIsEnshrine;
    }

    @VMP_Protected
    static String getHighLightItem(SearchSourceFragment fragment) {
        return fragment.highLightItem;
    }

    @VMP_Protected
    static String getHighLightName(SearchSourceFragment fragment) {
        return fragment.highLightName;
    }

    @VMP_Protected
    static String getHighLightSource(SearchSourceFragment fragment) {
        return fragment.highLightSource;
    }

    @VMP_Protected
    static HorizontalScrollView getSourceHorizontal(SearchSourceFragment fragment) {
        return fragment.sourceHorizontal;
    }

    @VMP_Protected
    static LinearLayout getSourceLayout(SearchSourceFragment fragment) {
        return fragment.sourceLayout;
    }

    @VMP_Protected
    static View.OnClickListener getSourceOnClickListener(SearchSourceFragment fragment) {
        return fragment.sourceOnClickListener;
    }

    @VMP_Protected
    static ArrayList getSourcePageHolderArrayList(SearchSourceFragment fragment) {
        return fragment.sourcePageHolderArrayList;
    }

    @VMP_Protected
    static RecyclerView.Adapter getViewPage2Adapter(SearchSourceFragment fragment) {
        return fragment.viewPage2Adapter;
    }

    @VMP_Protected
    static ViewPager2 getViewPager2(SearchSourceFragment fragment) {
        return fragment.viewPager2;
    }

    @VMP_Protected
    static void setShieldObject(SearchSourceFragment fragment, JSONObject jsonObject) {
        fragment.shieldObject = jsonObject;
    }

    @VMP_Protected
    static void access$001(SearchSourceFragment fragment, boolean isVisibleToUser) {
        // 覆盖的方法直接调用父类方法，不经这里转发
    }

    @VMP_Protected
    static void access$101(SearchSourceFragment fragment) {
        // 覆盖的方法直接调用父类方法，不经这里转发
    }

    @VMP_Protected
    static void access$201(SearchSourceFragment fragment) {
        // 覆盖的方法直接调用父类方法，不经这里转发
    }

    @VMP_Protected
    private void showSourcePage(View view) {
        // Tabs and pages share indices, so a tab's position in sourceLayout is its page number.
        viewPager2.setCurrentItem(sourceLayout.indexOfChild(view));
    }

    @VMP_Protected
    private void jumpToHighLight(View view) {
        // 跳到上次看的源，再滚到看过的结果
        for (Map.Entry<Integer, String> entry : dataMapIndex.entrySet()) {
            // Moves to the last-watched source's page, then scrolls only the holder currently
            // bound to that position. No scroll happens if the adapter reports a negative
            // highlight position or no holder is bound there yet.
            if (entry.getValue().equals(highLightSource)) {
                viewPager2.setCurrentItem(entry.getKey());
                for (SourcePageHolder holder : sourcePageHolderArrayList) {
                    int position = holder.searchSourceRecycleViewAdapter.getHighLightPosition();
                    if (holder.getBindingAdapterPosition() == entry.getKey() && position >= 0) {
                        holder.recyclerView.scrollToPosition(position);
                    }
                }
            }
        }
        // The bar is hidden whether or not the source was found.
        hideJumpBar();
    }

    /**
     * 解析剧集地址后播放，并记入播放历史。playerActivity 为空时打开播放器，否则交给正在播放的播放器。
     */
    private void playEvent(String item, String url, PlayerActivity playerActivity) {
        // The highlight fields are updated to the episode being played, so pages bound later mark
        // it.
        VideoMatchTask task = playingAdapter.getSelectedTask();
        VideoItemData itemData = playingAdapter.getSelectedItemData();
        highLightName = task.getFindName();
        highLightSource = task.getShowSourceName();
        highLightItem = item;
        videoSearcher.getPlayUrl(task, itemData, url, new OnRealUrlEventListener() {
            @Override
            public void onSuccess(String realUrl, Object passData) {
                // Headers are passed on only when passData is a HashMap; the resolved address is
                // then played directly.
                startPlayer(task, itemData, item, realUrl, passData instanceof HashMap ? (HashMap<String, String>) passData : null, PlayerActivity.PLAY_TYPE_DIRECT, playerActivity);
            }

            @Override
            public void onFailure(Exception e) {
                // 解析不出来时交给播放器用解析接口
                startPlayer(task, itemData, item, url, null, PlayerActivity.PLAY_TYPE_ANALYSIS, playerActivity);
            }
        });
    }

    private void startPlayer(VideoMatchTask task, VideoItemData itemData, String item, String playUrl, HashMap<String, String> headers, String playType, PlayerActivity playerActivity) {
        HistoryData history = new HistoryData();
        history.setName(task.getFindName());
        history.setYear(task.getFindYear());
        history.setSource(task.getShowSourceName());
        history.setHref(itemData.getItemTargetUrl());
        history.setSrc(task.getFindPicture());
        history.setPlayUrl(playUrl);
        history.setItem(item);
        // Headers are stored as a JSON string, or as an empty string when there are none.
        history.setHeader(headers == null ? "" : new JSONObject(headers).toString());
        // The lookup is by title only, so an earlier record with the same title is overwritten
        // rather than added, whatever its source.
        Integer id = historyDAO.getId(task.getFindName());
        //看过的移到最前：新的编号改写原来的记录
        history.setId(historyDAO.getMaxId() + 1);
        if (id == null) {
            historyDAO.add(history);
        } else {
            historyDAO.update(history, id);
        }
        // EXTRA_FROM carries classId, the value later player events are matched against.
        Intent intent = new Intent(getActivity(), PlayerActivity.class).putExtra(PlayerActivity.EXTRA_URL, playUrl)
                .putExtra(PlayerActivity.EXTRA_TITLE, task.getFindName()).putExtra(PlayerActivity.EXTRA_ITEM, item)
                .putExtra(PlayerActivity.EXTRA_SOURCE, task.getShowSourceName()).putExtra(PlayerActivity.EXTRA_FROM, classId)
                .putExtra(PlayerActivity.EXTRA_PLAY_TYPE, playType);
        if (headers != null) {
            intent.putExtra(PlayerActivity.EXTRA_HEADERS, headers);
        }
        // An open player receives the new intent through playNewVideo; otherwise a new
        // PlayerActivity is started.
        if (playerActivity != null) {
            playerActivity.playNewVideo(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 解析剧集地址后交给下载服务，服务的 DownloadBinder 到来时加入任务
     */
    public void downloadEvent(String url) {
        // Task and episode are captured when the download is requested, before the address is
        // resolved.
        VideoMatchTask task = playingAdapter.getSelectedTask();
        String item = playingAdapter.getSelectedItem();
        videoSearcher.getPlayUrl(task, playingAdapter.getSelectedItemData(), url, new OnRealUrlEventListener() {
            @Override
            public void onSuccess(String realUrl, Object passData) {
                // Only one pending task is kept; a second success before the binder arrives
                // replaces the first.
                pendingDownload = new String[]{task.getFindName(), task.getShowSourceName(), item, realUrl};
                Toast.makeText(getActivity(), getString(R.string.search_source_download, task.getFindName() + " " + item), Toast.LENGTH_SHORT).show();
                // The client id passed here is the one downloadServiceBinderToThisMethod checks
                // before using pendingDownload.
                getActivity().startService(new Intent(getActivity(), DownloadService.class).putExtra(DownloadService.EXTRA_TARGET_ID, DownloadService.CLIENT_ID_SEARCH_SOURCE_FRAGMENT));
            }

            @Override
            public void onFailure(Exception e) {
                // A failure only shows the error message, and nothing is left pending.
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

}
