package com.cyriro.hghkf.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.DataAccessObject.SearchDAO;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.OnSearchListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;

import ekan.pro;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.VMP_Protected;

// Method bodies run inside the ekan.pro virtual machine; the number selects the protected routine.
public class SearchSourceFragment extends Fragment {
    /**
     * None of the highlight fields is initialised here, so the strings start as null and the flag
     * as false.
     */
    private String highLightItem;
    private String highLightSource;
    private String highLightName;
    private boolean highLightIsEnshrine;
    //数据存储类映射
    private final LinkedHashMap<String, ArrayList<VideoMatchTask>> dataMap = new LinkedHashMap<>();
    /**
     * Both maps are final LinkedHashMaps. The same instances live as long as the fragment, and
     * iteration follows insertion order, not key order.
     */
    private final LinkedHashMap<Integer, String> dataMapIndex = new LinkedHashMap<>();
    private final ArrayList<SourcePageHolder> sourcePageHolderArrayList = new ArrayList<>();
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

    public String classId;
    private int theme;
    private JSONObject shieldObject;

    //页面适配器
    private final RecyclerView.Adapter<SourcePageHolder> viewPage2Adapter = new RecyclerView.Adapter() {
        // The anonymous adapter is raw-typed, so the field's SourcePageHolder type argument is
        // never checked. Holders are handled as plain RecyclerView.ViewHolder.
        @Override
        @VMP_Protected
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cast throws ClassCastException if the routine returns anything other than a
            // ViewHolder. A null result passes the cast unchanged.
            return (RecyclerView.ViewHolder) pro.VmObject(3331, new Object[]{this, parent, viewType});
        }

        @Override
        @VMP_Protected
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is boxed to Integer. The array holds the receiver first, then the
            // parameters in declared order, as in every forwarding call here.
            pro.VmVoid(3330, new Object[]{this, holder, position});
        }

        @Override
        @VMP_Protected
        public int getItemCount() {
            return pro.VmInt(3329, new Object[]{this});
        }
    };


    /**
     * A final field, so registering and unregistering the callback always use the same instance.
     */
    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        @VMP_Protected
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The float offset is boxed to Float and the pixel offset to Integer, placed after the
            // receiver in parameter order.
            pro.VmVoid(3326, new Object[]{this, position, positionOffset, positionOffsetPixels});
        }

        @Override
        @VMP_Protected
        public void onPageSelected(int position) {
            pro.VmVoid(3327, new Object[]{this, position});
        }
    };

    /**
     * Built once per fragment and holding a strong reference to it, so every view sharing this
     * listener reaches the same fragment.
     */
    private final View.OnClickListener sourceOnClickListener = new SearchSourceFragment$$ExternalSyntheticLambda0(this);

    @VMP_Protected
    public void setButton(TextView b) {
        pro.VmVoid(1104, new Object[]{this, b});
    }

    @VMP_Protected
    public void resetButton(TextView b) {
        pro.VmVoid(1103, new Object[]{this, b});
    }

    /**
     * EventBus delivers this on the main thread whatever thread posted it. The method must stay
     * public with exactly one parameter for EventBus to find it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//onExitPIPModel函数使用主线程接受
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack exitPIPCallBack) {
        pro.VmVoid(1099, new Object[]{this, exitPIPCallBack});
    }

    @VMP_Protected
    public void setSearchCache(boolean down) {
        pro.VmVoid(1106, new Object[]{this, down});
    }

    @VMP_Protected
    public VideoSearcher getVideoSearcher() {
        return (VideoSearcher) pro.VmObject(1092, new Object[]{this});
    }

    /**
     * The static block runs once, when this listener class is initialised, before its first
     * instance exists.
     */
    private final OnSearchListener onSearchListener = new OnSearchListener() {
        static {
            pro.VmVoid(3318, null);
        }

        @VMP_Protected
        public static void $r8$lambda$QOAt0zT3atU9uOuuVXUVPtb6ivE(SearchSourceFragment$4 listener, int index) {
            pro.VmVoid(3317, new Object[]{listener, index});
        }

        @Override
        @VMP_Protected
        public void onFind(VideoMatchTask task) {
            pro.VmVoid(3320, new Object[]{this, task});
        }

        @VMP_Protected
        private void _lambda$onFind$0(int index) {
            pro.VmVoid(3319, new Object[]{this, index});
        }

        @Override
        @VMP_Protected
        public void onFinish() {
            pro.VmVoid(3321, new Object[]{this});
        }
    };

    /**
     * As a non-static inner class, each holder keeps a reference to the enclosing fragment, which
     * it uses for getActivity() and the adapter.
     */
    private class SourcePageHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public SearchSourceRecycleViewAdapter searchSourceRecycleViewAdapter;

        public SourcePageHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null if the inflated layout lacks this id, and setLayoutManager
            // would then throw NullPointerException.
            recyclerView = itemView.findViewById(R.id.item_source_page_wrapRecyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            // Each page gets its own adapter instance, so item state is never shared between
            // pages.
            searchSourceRecycleViewAdapter = new SearchSourceRecycleViewAdapter(SearchSourceFragment.this);
            recyclerView.setAdapter(searchSourceRecycleViewAdapter);
        }
    }

    @VMP_Protected
    public void openErrorTips(boolean flag) {
        pro.VmVoid(1102, new Object[]{this, flag});
    }

    @VMP_Protected
    public void loadFailure() {
        pro.VmVoid(1096, new Object[]{this});
    }

    @VMP_Protected
    public void setClassId(String classId) {
        pro.VmVoid(1105, new Object[]{this, classId});
    }

    @VMP_Protected
    public void startSearch(String searchWord) {
        pro.VmVoid(1109, new Object[]{this, searchWord});
    }

    @VMP_Protected
    public boolean isShield(String searchWord) {
        return pro.VmBoolean(1094, new Object[]{this, searchWord});
    }


    @VMP_Protected
    public void showJumpBar() {
        pro.VmVoid(1108, new Object[]{this});
    }

    @VMP_Protected
    public void hideJumpBar() {
        pro.VmVoid(1093, new Object[]{this});
    }

    /**
     * Also built once per fragment and also holding the fragment.
     */
    private final View.OnClickListener jumpClickListener = new SearchSourceFragment$$ExternalSyntheticLambda1(this);

    /**
     * Delivered on the main thread. The DownloadBinder parameter type decides which posted objects
     * arrive here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void downloadServiceBinderToThisMethod(DownloadService.DownloadBinder downloadBinder) {
        pro.VmVoid(1091, new Object[]{this, downloadBinder});
    }

    @Override
    @VMP_Protected
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever the routine returns becomes the fragment's root view. A null return means the
        // fragment has no view.
        return (View) pro.VmObject(1097, new Object[]{this, inflater, container, savedInstanceState});
    }

    @Override
    @VMP_Protected
    public void onStart() {
        pro.VmVoid(1100, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        pro.VmVoid(1098, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void setUserVisibleHint(boolean isVisibleToUser) {
        pro.VmVoid(1107, new Object[]{this, isVisibleToUser});
    }

    /**
     * Receives only OnPlayNextVideoEvent posts, on the main thread, and only while this fragment
     * is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void OnPlayNextVideo(OnPlayNextVideoEvent onPlayNextVideoEvent) {
        pro.VmVoid(1089, new Object[]{this, onPlayNextVideoEvent});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void OnSetItemMenu(OnSetItemMenuEvent onSetItemMenuEvent) {
        pro.VmVoid(1090, new Object[]{this, onSetItemMenuEvent});
    }

    @VMP_Protected
    public void onVideoSelectToPlayEvent(String videoUrl) {
        pro.VmVoid(1101, new Object[]{this, videoUrl});
    }

    @VMP_Protected
    public boolean isViewCovered(final View view) {
        return pro.VmBoolean(1095, new Object[]{this, view});
    }

    /**
     * Static form: the fragment is passed explicitly and placed first in the array.
     */
    @VMP_Protected
    public static void $r8$lambda$Leamy5kclknbL_3L6XhwtFbKGC4(SearchSourceFragment fragment, View view) {
        pro.VmVoid(1069, new Object[]{fragment, view});
    }

    @VMP_Protected
    public static void $r8$lambda$XBhPCtfqrcqevUcuyYGUFSQfrxI(SearchSourceFragment fragment, View view) {
        pro.VmVoid(1070, new Object[]{fragment, view});
    }

    /**
     * These are static and package-private, so other classes in this package can call them,
     * passing the fragment explicitly.
     */
    @VMP_Protected
    static LinkedHashMap _$$Nest$fgetdataMap(SearchSourceFragment fragment) {
        return (LinkedHashMap) pro.VmObject(1071, new Object[]{fragment});
    }

    @VMP_Protected
    static LinkedHashMap _$$Nest$fgetdataMapIndex(SearchSourceFragment fragment) {
        return (LinkedHashMap) pro.VmObject(1072, new Object[]{fragment});
    }

    @VMP_Protected
    static boolean _$$Nest$fgethighLightIsEnshrine(SearchSourceFragment fragment) {
        return pro.VmBoolean(1073, new Object[]{fragment});
    }

    @VMP_Protected
    static String _$$Nest$fgethighLightItem(SearchSourceFragment fragment) {
        return (String) pro.VmObject(1074, new Object[]{fragment});
    }

    @VMP_Protected
    static String _$$Nest$fgethighLightName(SearchSourceFragment fragment) {
        return (String) pro.VmObject(1075, new Object[]{fragment});
    }

    @VMP_Protected
    static String _$$Nest$fgethighLightSource(SearchSourceFragment fragment) {
        return (String) pro.VmObject(1076, new Object[]{fragment});
    }

    @VMP_Protected
    static HorizontalScrollView _$$Nest$fgetsourceHorizontal(SearchSourceFragment fragment) {
        return (HorizontalScrollView) pro.VmObject(1077, new Object[]{fragment});
    }

    @VMP_Protected
    static LinearLayout _$$Nest$fgetsourceLayout(SearchSourceFragment fragment) {
        return (LinearLayout) pro.VmObject(1078, new Object[]{fragment});
    }

    @VMP_Protected
    static View.OnClickListener _$$Nest$fgetsourceOnClickListener(SearchSourceFragment fragment) {
        return (View.OnClickListener) pro.VmObject(1079, new Object[]{fragment});
    }

    @VMP_Protected
    static ArrayList _$$Nest$fgetsourcePageHolderArrayList(SearchSourceFragment fragment) {
        return (ArrayList) pro.VmObject(1080, new Object[]{fragment});
    }

    @VMP_Protected
    static RecyclerView.Adapter _$$Nest$fgetviewPage2Adapter(SearchSourceFragment fragment) {
        return (RecyclerView.Adapter) pro.VmObject(1081, new Object[]{fragment});
    }

    @VMP_Protected
    static ViewPager2 _$$Nest$fgetviewPager2(SearchSourceFragment fragment) {
        return (ViewPager2) pro.VmObject(1082, new Object[]{fragment});
    }

    @VMP_Protected
    static void _$$Nest$fputshieldObject(SearchSourceFragment fragment, JSONObject jsonObject) {
        pro.VmVoid(1083, new Object[]{fragment, jsonObject});
    }

    @VMP_Protected
    static void access$001(SearchSourceFragment fragment, boolean isVisibleToUser) {
        pro.VmVoid(1084, new Object[]{fragment, isVisibleToUser});
    }

    @VMP_Protected
    static void access$101(SearchSourceFragment fragment) {
        pro.VmVoid(1085, new Object[]{fragment});
    }

    @VMP_Protected
    static void access$201(SearchSourceFragment fragment) {
        pro.VmVoid(1086, new Object[]{fragment});
    }

    @VMP_Protected
    private void _lambda$new$0(View view) {
        pro.VmVoid(1087, new Object[]{this, view});
    }

    @VMP_Protected
    private void _lambda$new$1(View view) {
        pro.VmVoid(1088, new Object[]{this, view});
    }

}
