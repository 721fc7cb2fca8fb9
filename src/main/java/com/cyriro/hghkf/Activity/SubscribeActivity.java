package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.wang.avi.AVLoadingIndicatorView;

import ekan.pro;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Activity that acts as its own click, long-click and checked-change listener, so one instance
 * handles events from all its views. Each method body is one call that passes this followed by the
 * parameters in declared order.
 */
public class SubscribeActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Runs once when the class is loaded, before any instance is created or static method is
     * called.
     */
    static
     {pro.VmVoid(2843, null);}
    /**
     * Ids 0 to 3 must stay distinct so the add and update requests and their spare ones can be
     * told apart.
     */
    private static final int CODE_GETTER_ID_SUBSCRIBE_ADD = 0;
    private static final int CODE_GETTER_ID_SUBSCRIBE_ADD_SPARE = 1;
    private static final int CODE_GETTER_ID_SUBSCRIBE_UPDATE = 2;
    private static final int CODE_GETTER_ID_SUBSCRIBE_UPDATE_SPARE = 3;
    private final static String dataIndex[] = null;
    private final static String menuItem[] = null;
    private final static String customLongClickMenuItem[] = null;
    private SharedPreferences sharedPreferences;
    private LinearLayout subscribeLayout;
    private AVLoadingIndicatorView indicatorView;
    private WebCodeGetter webCodeGetter;
    private SharedPreferences subscribeSharedPreferences;
    private int needUpdateSubscribeCount;
    private String longClickName;
    private ImageView addSubscribeButton;
    private int theme;

    @VMP_Protected
    private void onAddSubscribeClick(View v, View view) {
        pro.VmVoid(2844, new Object[]{this, v, view});
    }

    @VMP_Protected
    private  void onSubscribeParentSaveDialog(Bitmap bitmap, DialogInterface dialog, int which) {
        pro.VmVoid(2847, new Object[]{this, bitmap, dialog, which});
    }

    @VMP_Protected
    private void onSubscribeParentDialog(DialogInterface dialog, int which) {
        pro.VmVoid(2848, new Object[]{this, dialog, which});
    }

    @VMP_Protected
    private boolean onGetSubscribeJsonError(JSONObject jsonObject, int i) {return pro.VmBoolean(2849, new Object[]{this, jsonObject, i});}//请注意，这个方法返回的是true，false两个值
    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {pro.VmVoid(2860, new Object[]{this, savedInstanceState});}

    @VMP_Protected
    public void subscribeManagerEvent(JSONObject changedSubscribeJson) {pro.VmVoid(2872, new Object[]{this, changedSubscribeJson});}

    @VMP_Protected
    public void addSubscribeGetCodeSuccess(String subscribeUrl, String subscribeName, JSONObject json) {pro.VmVoid(2852, new Object[]{this, subscribeUrl, subscribeName, json});}

    @VMP_Protected
    public void startIndexActivity(String gradeList, String enterpriseList) {pro.VmVoid(2869, new Object[]{this, gradeList, enterpriseList});}

    @VMP_Protected
    public boolean updateSubscribe(JSONObject subscribeJson, JSONObject newIndex, boolean manual) {return pro.VmBoolean(2874, new Object[]{this, subscribeJson, newIndex, manual});}//请注意，这个方法返回的是true，false两个值

    @VMP_Protected
    public void subscribeLoadingCountDown(){pro.VmVoid(2870, new Object[]{this});}

    @VMP_Protected
    public void subscribeLoadingCountUp(){pro.VmVoid(2871, new Object[]{this});}

    @VMP_Protected
    public void subscribeParentOnLongClick(View view) {pro.VmVoid(2873, new Object[]{this, view});}

    @VMP_Protected
    public void addSubscribe() {pro.VmVoid(2851, new Object[]{this});}

    @VMP_Protected
    public void removeSubscribe(String url) {pro.VmVoid(2868, new Object[]{this, url});}

    @VMP_Protected
    public void manageSubscribe() {pro.VmVoid(2857, new Object[]{this});}

    @VMP_Protected
    public void refreshUI() {pro.VmVoid(2866, new Object[]{this});}

    @VMP_Protected
    public void refreshUI(boolean needUpdate){pro.VmVoid(2867, new Object[]{this, needUpdate});}

    @Override
    @VMP_Protected
    protected void onDestroy() {pro.VmVoid(2861, new Object[]{this});}

    /**
     * EventBus delivers this on the main thread, so views can be touched here. Subscriber methods
     * must stay public or EventBus cannot register them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage){pro.VmVoid(2863, new Object[]{this, webCodeSuccessMessage});}

    /**
     * Also runs on the main thread. Failure messages arrive here, not in onGetWebCodeSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage){pro.VmVoid(2862, new Object[]{this, webCodeFailureMessage});}


    @VMP_Protected
    public String checkSubscribeUrl(String subscribeUrl) {return (String) pro.VmObject(2855, new Object[]{this, subscribeUrl});}

    /**
     * Returning true consumes the key event; returning false lets the default handling, such as
     * back navigation, run.
     */
    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {return pro.VmBoolean(2864, new Object[]{this, keyCode, event});}

    @Override
    @VMP_Protected
    public void onClick(View v) {pro.VmVoid(2859, new Object[]{this, v});}

    @VMP_Protected
    private void onCustomJsonLongClickDialog(DialogInterface dialog, int which) {pro.VmVoid(2846, new Object[]{this, dialog, which});}

    @VMP_Protected
    public void customJsonLongClick() {pro.VmVoid(2856, new Object[]{this});}

    /**
     * Throws JSONException instead of catching it, so every caller has to handle malformed JSON.
     */
    @VMP_Protected
    public JSONObject changePosition(JSONObject object, boolean manual, boolean checkSafeJson) throws JSONException {
        // Local class, visible only inside changePosition, that pairs a subscription name with its
        // JSON.
        class SubscribeInfo{
            private String name;
            private JSONObject json;
            public SubscribeInfo(String name, JSONObject json){this.name = name;this.json = json;}
            @VMP_Protected
            public JSONObject getJson(){return (JSONObject) pro.VmObject(2503, new Object[]{this});}
            @VMP_Protected
            public String getName(){return (String) pro.VmObject(2504, new Object[]{this});}
        }
        return (JSONObject) pro.VmObject(2853, new Object[]{this, object, manual, checkSafeJson});
    }

    @Override
    @VMP_Protected
    public boolean onLongClick(View v) {return pro.VmBoolean(2865, new Object[]{this, v});}

    /**
     * Static form of the dialog handler. The activity argument takes the place of this at the head
     * of the argument array.
     */
    @VMP_Protected
    public static void handleSubscribeParentDialog(SubscribeActivity subscribeActivity, DialogInterface dialog, int which) {pro.VmVoid(2841, new Object[]{subscribeActivity, dialog, which});}

    @VMP_Protected
    public static void handleCustomJsonDialog(SubscribeActivity subscribeActivity, DialogInterface dialog, int which) {pro.VmVoid(2842, new Object[]{subscribeActivity, dialog, which});}

    /**
     * Same pattern as the other static handlers, with the bitmap placed between the activity and
     * the dialog arguments.
     */
    @VMP_Protected
    public static void handleSaveQrDialog(SubscribeActivity subscribeActivity, Bitmap bitmap, DialogInterface dialog, int which) {pro.VmVoid(2840, new Object[]{subscribeActivity, bitmap, dialog, which});}

    @VMP_Protected
    private void saveQRBitmap(Bitmap bitmap, String fileName) {pro.VmVoid(2850, new Object[]{this, bitmap, fileName});}

    /**
     * Takes no activity, so the listener that calls it needs no state.
     */
    @VMP_Protected
    static void onCheckCustomDataVersionDialog(DialogInterface dialog, int which) {pro.VmVoid(2845, new Object[]{dialog, which});}

    /**
     * The view to act on is passed separately from v, the view that was clicked.
     */
    @VMP_Protected
    public static void handleAddSubscribeClick(SubscribeActivity subscribeActivity, View v, View view) {pro.VmVoid(2839, new Object[]{subscribeActivity, v, view});}
    /**
     * Called on every toggle of a compound button that has this activity as its listener.
     */
    @Override
    @VMP_Protected
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {pro.VmVoid(2858, new Object[]{this, buttonView, isChecked});}

    @VMP_Protected
    public void checkCustomDataVersion() {pro.VmVoid(2854, new Object[]{this});}
}
