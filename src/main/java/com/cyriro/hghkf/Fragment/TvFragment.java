package com.cyriro.hghkf.Fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.VMP_Protected;

// Method bodies run inside the ekan.pro virtual machine; the number selects the protected routine.
public class TvFragment extends LazyloadFragment implements View.OnClickListener {

    private WebCodeGetter webCodeGetter;
    //tag，调试用
    private static final String TAG = "TvFragment";
    private static final int WEBCODEGETTER_ID_EPG = 2302753;
    //UI
    private FlexboxLayout flexboxLayout;
    private LinearLayout linearLayout;
    private ImageLoader imageLoader;

    @Override
    @VMP_Protected
    protected void init(View view) {
        pro.VmVoid(4004, new Object[]{this, view});
    }

    private boolean colorful;
    private int colorIndex;

    /**
     * Paired with notEPGItemColors. It starts at 0, the first pair.
     */
    private int notEPGItemColorsIndex;
    /**
     * Ten fixed pairs of hex colours, each pair a darker shade then a lighter one. Any index into
     * it must stay within 0 to 9. The array is not final, so it can be replaced.
     */
    private String[][] notEPGItemColors = {{"#3578ff", "#6195ff"}, {"#00d651", "#34f47d"}, {"#da8a00", "#ffaa16"},
            {"#ff6196", "#ff85ae"}, {"#1ddca8", "#3ef2c1"}, {"#a910e8", "#c44af6"}, {"#7dd81c", "#97ec3d"},
            {"#ff4967", "#ff7289"}, {"#0aa6c7", "#2ec3e3"}, {"#ed1fed", "#ff4eff"}};

    @VMP_Protected
    public void setNotEpgItemBackground(View background) {
        pro.VmVoid(4014, new Object[]{this, background});
    }

    @VMP_Protected
    public void setImageViewBackground(ImageView imageView) {
        pro.VmVoid(4013, new Object[]{this, imageView});
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout errorTips;
    private int theme;
    private boolean isRefreshing;

    @VMP_Protected
    public void startPlay(String url) {
        pro.VmVoid(4016, new Object[]{this, url});
    }

    /**
     * Set once, when the fragment is constructed, from the clock. For example, 1700000000000 ms
     * gives "1700000000000". Two fragments created in the same millisecond get equal ids.
     */
    private final String classId = String.valueOf(System.currentTimeMillis());

    @Override
    @VMP_Protected
    protected void lazyLoad() {
        pro.VmVoid(4005, new Object[]{this});
    }

    private SharedPreferences sharedPreferences;
    private SharedPreferences settingSharedPreferences;

    @Override
    @VMP_Protected
    protected int setContentView() {
        return pro.VmInt(4011, new Object[]{this});
    }


    /**
     * Delivered on the main thread, and only while this fragment is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//onExitPIPModel函数使用主线程接受
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack exitPIPCallBack) {
        pro.VmVoid(4008, new Object[]{this, exitPIPCallBack});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//onGetWebCodeSuccess函数使用主线程接受
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage event) {
        pro.VmVoid(4010, new Object[]{this, event});
    }

    @VMP_Protected
    public void setEpgUI(WebCodeSuccessMessage event) {
        pro.VmVoid(4012, new Object[]{this, event});
    }

    @VMP_Protected
    public void setUIUseJson(JSONArray jsonArray) {
        pro.VmVoid(4015, new Object[]{this, jsonArray});
    }

    /**
     * Failure events also arrive on the main thread, so UI can be touched directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage event) {
        pro.VmVoid(4009, new Object[]{this, event});
    }

    @Override
    @VMP_Protected
    public void onClick(View view) {
        pro.VmVoid(4006, new Object[]{this, view});
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        pro.VmVoid(4007, new Object[]{this});
    }

    /**
     * Static, so the fragment comes in as an explicit argument rather than as this.
     */
    @VMP_Protected
    public static void $r8$lambda$MOfP0ataZ_2ndTEDjhcunphwXCI(TvFragment fragment) {
        pro.VmVoid(3999, new Object[]{fragment});
    }

    /**
     * Static and package-private, so it can be called from other classes in this package with the
     * fragment passed in.
     */
    @VMP_Protected
    static LinearLayout _$$Nest$fgeterrorTips(TvFragment fragment) {
        return (LinearLayout) pro.VmObject(4000, new Object[]{fragment});
    }

    @VMP_Protected
    static SwipeRefreshLayout _$$Nest$fgetswipeRefreshLayout(TvFragment fragment) {
        return (SwipeRefreshLayout) pro.VmObject(4001, new Object[]{fragment});
    }

    @VMP_Protected
    static void _$$Nest$fputisRefreshing(TvFragment fragment, boolean isRefreshing) {
        pro.VmVoid(4002, new Object[]{fragment, isRefreshing});
    }

    @VMP_Protected
    private void _lambda$init$0() {
        pro.VmVoid(4003, new Object[]{this});
    }

    private LinearLayout actionbarContainer;
    private TextView title;
}
