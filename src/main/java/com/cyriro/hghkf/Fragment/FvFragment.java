package com.cyriro.hghkf.Fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * Lazily loaded fragment that also acts as the click listener for the views it builds.
 */
public class FvFragment extends LazyloadFragment implements View.OnClickListener {
    private static final String TAG = "FvFragment";
    private static final int WEBCODEGETTER_ID_BAIDUJINGYAN = 571548177;
    private static final int WEBCODEGETTER_ID_SEARCH_JINGYAN_URL = 209715;
    /**
     * Each instance takes this string once, at construction. Two fragments created in the same
     * millisecond get the same value.
     */
    private final String classId = String.valueOf(System.currentTimeMillis());
    private final LinkedList<View> svFlowViewLinkedList = new LinkedList<>();
    private boolean isRefreshing;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout parent;
    private WebCodeGetter webCodeGetter;
    private String jingyanUrl;
    private boolean searchJYUrlCanRetry = true;
    private boolean jingyanCanRetry = true;
    private View jingYanHeaderView;
    private View errorTipsView;
    private boolean fragmentVisible = false;
    private ImageLoader imageLoader;
    private boolean jingyanUseOkhttp = true;
    private boolean colorful;
    private View footerView;
    private int flexBoxItemColorsIndex;
    private int colorIndex;
    /**
     * Ten rows, each with two #RRGGBB strings. Any index used to pick a row must stay in 0..9, and
     * either column must be 0 or 1.
     */
    private final String[][] notEPGItemColors = {
            {"#3578ff", "#6195ff"},
            {"#00d651", "#34f47d"},
            {"#da8a00", "#ffaa16"},
            {"#ff6196", "#ff85ae"},
            {"#1ddca8", "#3ef2c1"},
            {"#a910e8", "#c44af6"},
            {"#7dd81c", "#97ec3d"},
            {"#ff4967", "#ff7289"},
            {"#0aa6c7", "#2ec3e3"},
            {"#ed1fed", "#ff4eff"}
    };
    private SharedPreferences fastVideoSharedPreferences;
    private LinearLayout linearLayout;
    private JSONArray fvArray;
    private FlexboxLayout flexboxLayout;
    private boolean closeShortVideo;
    private int theme;

    /**
     * This method is static, so it can be called without a fragment instance.
     */
    @VMP_Protected
    public static String formatHtml(String html) {
        return (String) pro.VmObject(793,new Object[]{html});
    }

    @VMP_Protected
    private void onSwipeRefresh() {
pro.VmVoid(794,new Object[]{this});
    }

    @VMP_Protected
    private void refreshNotEpgView() {
pro.VmVoid(795,new Object[]{this});
    }

    @VMP_Protected
    public void getJingyanVideo(JSONArray list) {
pro.VmVoid(796,new Object[]{this,list});
    }

    @Override
    @VMP_Protected
    protected void init(View view) {
pro.VmVoid(797,new Object[]{this,view});
    }

    @VMP_Protected
    public void jingyanEvent(WebCodeSuccessMessage message) {
pro.VmVoid(798,new Object[]{this,message});
    }

    @Override
    @VMP_Protected
    protected void lazyLoad() {
pro.VmVoid(799,new Object[]{this});
    }

    @VMP_Protected
    public void loadFinishState(boolean resultOK) {
pro.VmVoid(800,new Object[]{this,resultOK});
    }

    @VMP_Protected
    public void loadJingyan() {
pro.VmVoid(801,new Object[]{this});
    }

    @VMP_Protected
    public void loadingState() {
pro.VmVoid(802,new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void onClick(View view) {
pro.VmVoid(803,new Object[]{this,view});
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
pro.VmVoid(804,new Object[]{this});
    }

    /**
     * EventBus delivers this on the main thread, so it may touch views. The fragment must be
     * registered with EventBus to receive it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack callBack) {
pro.VmVoid(805,new Object[]{this,callBack});
    }

    /**
     * EventBus delivers this on the main thread. It receives nothing unless the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage message) {
pro.VmVoid(806,new Object[]{this,message});
    }

    /**
     * Main-thread delivery, like the other subscribers. The same message type also feeds
     * jingyanEvent and searchJingyanUrlEvent, which are not subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage message) {
pro.VmVoid(807,new Object[]{this,message});
    }

    /**
     * This is not a subscriber, so it runs only when another method passes it a success message.
     */
    @VMP_Protected
    public void searchJingyanUrlEvent(WebCodeSuccessMessage message) {
pro.VmVoid(808,new Object[]{this,message});
    }

    @Override
    @VMP_Protected
    protected int setContentView() {
return pro.VmInt(809,new Object[]{this});
    }

    @VMP_Protected
    public void setFlexboxLayout(JSONArray array) {
pro.VmVoid(810,new Object[]{this,array});
    }

    @VMP_Protected
    public void setFlexboxUI() {
pro.VmVoid(811,new Object[]{this});
    }

    /**
     * The arguments go to pro in the order title, price, gif. Reordering the parameters means
     * reordering this array too.
     */
    @VMP_Protected
    public void setJingYanHeaderView(String title, String price, String gif) {
pro.VmVoid(812,new Object[]{this,title,price,gif});
    }

    @VMP_Protected
    public void setNotEpgItemBackground(View view) {
pro.VmVoid(813,new Object[]{this,view});
    }

    /**
     * This overrides LazyloadFragment's hint handling. Visibility can reach it before the view
     * exists.
     */
    @Override
    @VMP_Protected
    public void setUserVisibleHint(boolean isVisibleToUser) {
pro.VmVoid(814,new Object[]{this,isVisibleToUser});
    }

    @VMP_Protected
    public void setViewBackground(View view) {
pro.VmVoid(815,new Object[]{this,view});
    }

    @VMP_Protected
    public void showErrorTipsView() {
pro.VmVoid(816,new Object[]{this});
    }
}
