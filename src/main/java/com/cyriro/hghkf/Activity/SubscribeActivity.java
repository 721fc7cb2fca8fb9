/*
 * Shows and edits a list of JSON subscriptions kept in the "subscribe" preferences, with a fixed
 * first row for custom data. The list is one JSON string mapping each address to its name, spare
 * address, enable flag and disable array; each fetched body is stored under its own address key,
 * and custom data under "custom". Adds and updates go through WebCodeGetter with a request id and
 * an {address, spare} array, and results return as EventBus messages that save the body, retry
 * once on the spare, or report failure. Every list change is written by subscribeManagerEvent,
 * which redraws the rows and resets SubscribeGetter, while a count of pending fetches drives the
 * loading indicator.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.cyriro.hghkf.APPApplication;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPEnvironment;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;

import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.AntiTheftDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wang.avi.AVLoadingIndicatorView;

import ekan.pro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Activity that acts as its own click, long-click and checked-change listener, so one instance
 * handles events from all its views.
 */
public class SubscribeActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener {
    static
     {
         // 三个菜单在声明处赋值
     }
    /**
     * Request ids passed to WebCodeGetter; each spare id is its primary id plus one, which
     * spareOrFailure relies on when it retries with id + 1.
     */
    private static final int CODE_GETTER_ID_SUBSCRIBE_ADD = 0;
    private static final int CODE_GETTER_ID_SUBSCRIBE_ADD_SPARE = 1;
    private static final int CODE_GETTER_ID_SUBSCRIBE_UPDATE = 2;
    private static final int CODE_GETTER_ID_SUBSCRIBE_UPDATE_SPARE = 3;
    /**
     * Top-level keys a fetched body needs at least one of to count as a subscription; see
     * onGetSubscribeJsonError.
     */
    private final static String dataIndex[] = {"searchConfig", "analysisApi", "searchManager", "videoManager", "televisionList", "fastVideoList"};
    /**
     * Long-click menu for a subscription row; the position is the which value in
     * onSubscribeParentDialog: update, share QR, move up, delete.
     */
    private final static String menuItem[] = {"更新订阅", "分享二维码", "上移", "删除订阅"};
    /**
     * Long-click menu for the custom-data row: position 0 opens the editor, position 1 clears the
     * data.
     */
    private final static String customLongClickMenuItem[] = {"编辑自定义数据", "清空自定义数据"};
    private SharedPreferences sharedPreferences;
    private LinearLayout subscribeLayout;
    private AVLoadingIndicatorView indicatorView;
    private WebCodeGetter webCodeGetter;
    private SharedPreferences subscribeSharedPreferences;
    /**
     * Fetches still in flight; the loading indicator stays shown until this drops back to zero.
     */
    private int needUpdateSubscribeCount;
    /**
     * Address of the row last long-clicked, set before its menu opens and read by the menu
     * handlers and changePosition.
     */
    private String longClickName;
    private ImageView addSubscribeButton;
    private int theme;
    /** 正在添加的订阅地址 → 用户填的备用地址 */
    private final HashMap<String, String> spareUrls = new HashMap<>();

    /**
     * The main address must pass checkSubscribeUrl; the spare is optional but must pass too when
     * given. An address already in the list is rejected, and the dialog, kept as the view's tag,
     * closes only after both checks pass.
     */
    @VMP_Protected
    private void onAddSubscribeClick(View v, View view) {
        String url = checkSubscribeUrl(((EditText) view.findViewById(R.id.subscribe_add_url)).getText().toString());
        String spare = ((EditText) view.findViewById(R.id.subscribe_add_spare)).getText().toString().trim();
        if (url == null || (!spare.isEmpty() && checkSubscribeUrl(spare) == null)) {
            Toast.makeText(this, R.string.subscribe_url_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (getSubscribeList().has(url)) {
            Toast.makeText(this, R.string.subscribe_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        ((AntiTheftDialog) view.getTag()).dismiss();
        addSubscribeCode(url, spare.isEmpty() ? "" : checkSubscribeUrl(spare));
    }

    @VMP_Protected
    private  void onSubscribeParentSaveDialog(Bitmap bitmap, DialogInterface dialog, int which) {
        // 文件名取订阅名，去掉文件名里不能有的字符
        JSONObject info = getSubscribeList().optJSONObject(longClickName);
        // Characters barred in file names become underscores, so a name "A:B?" saves as
        // "A_B_.png"; with no list entry the file is "subscribe.png".
        saveQRBitmap(bitmap, (info == null ? "subscribe" : info.optString("name", "subscribe")).replaceAll("[\\\\/:*?\"<>|]", "_") + ".png");
        dialog.dismiss();
    }

    @VMP_Protected
    private void onSubscribeParentDialog(DialogInterface dialog, int which) {
        // Works on a fresh copy of the stored list; the menu does nothing if the long-clicked
        // address was removed in the meantime.
        JSONObject list = getSubscribeList();
        JSONObject info = list.optJSONObject(longClickName);
        if (info == null) {
            return;
        }
        try {
            if (which == 0) {
                // Updates only this subscription, with manual set so a switched-off one is fetched
                // as well.
                updateSubscribe(list, new JSONObject().put(longClickName, info), true);
            } else if (which == 1) {
                // 二维码里是订阅地址
                BitMatrix matrix = new QRCodeWriter().encode(longClickName, BarcodeFormat.QR_CODE, 480, 480);
                // Row-major fill: index i maps to x = i % width and y = i / width, so with width
                // 480, index 481 is pixel (1, 1).
                int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? Color.BLACK : Color.WHITE;
                }
                Bitmap bitmap = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
                ImageView imageView = new ImageView(this);
                imageView.setImageBitmap(bitmap);
                AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
                builder.setTitle(info.optString("name", longClickName));
                builder.setView(imageView);
                builder.setPositiveButton(getString(R.string.subscribe_save_qr), new SaveQrDialogListener(this, bitmap));
                builder.setNegativeButton(getString(R.string.subscribe_close), null);
                builder.create().show();
            } else if (which == 2) {
                // changePosition swaps the long-clicked entry with the one before it; the result
                // is then saved and redrawn.
                subscribeManagerEvent(changePosition(list, true, false));
            } else if (which == 3) {
                removeSubscribe(longClickName);
            }
        } catch (JSONException | WriterException e) {
            // JSON or QR encoding errors are shown as a short toast and not thrown.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when the body is not a usable subscription. A null body, from unparseable text,
     * fails the section check first, so optInt is never reached on null. Example: with
     * subscribeVersion 2, {"version": 3, "searchConfig": {}} is rejected and {"analysisApi": []}
     * is accepted.
     */
    @VMP_Protected
    private boolean onGetSubscribeJsonError(JSONObject jsonObject, int id) {
        // 不是订阅：不是JSON、六个分区一个也没有，或订阅格式比本软件支持的新
        boolean hasSection = false;
        for (String key : dataIndex) {
            hasSection |= jsonObject != null && jsonObject.has(key);
        }
        return !hasSection || jsonObject.optInt("version", 0) > APPApplication.subscribeVersion;
    }//请注意，这个方法返回的是true，false两个值
    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setTitle(R.string.subscribe_title);
        // The theme index stored in the "themes" preferences picks the action bar and add-button
        // color.
        sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "themes");
        theme = sharedPreferences.getInt("theme", 0);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
        subscribeSharedPreferences = SPSharedPreferences.getSharedPreferences(this, "subscribe");
        subscribeLayout = findViewById(R.id.subscribe_layout);
        indicatorView = findViewById(R.id.subscribe_loading);
        indicatorView.hide();
        addSubscribeButton = findViewById(R.id.subscribe_add);
        addSubscribeButton.setColorFilter((int) ThemeConfig.getTheme(theme)[1]);
        addSubscribeButton.setOnClickListener(this);
        findViewById(R.id.subscribe_update_all).setOnClickListener(this);
        // Registered before any fetch starts, so result messages reach onGetWebCodeSuccess and
        // onGetWebCodeFailure; onDestroy unregisters.
        EventBus.getDefault().register(this);
        webCodeGetter = new WebCodeGetter(this, this);
        refreshUI();
        checkCustomDataVersion();
        // 头一次打开还没有订阅时，加入配置推荐的订阅
        if (!subscribeSharedPreferences.contains("subscribe")) {
            // The "subscribe" key is written on every list change, even for an empty list, so once
            // any change is saved the recommendation is not fetched again.
            ConfigJsonGetter.Instance(this).getJson("subscribe", new SubscribeJsonListener(this));
        }
    }

    /**
     * This is the single write path for the list. commit writes synchronously, and refreshUI
     * rereads the list from preferences, so the write must come before the redraw.
     */
    @VMP_Protected
    public void subscribeManagerEvent(JSONObject changedSubscribeJson) {
        // 订阅列表变了：存下，刷新列表，重新合并给读订阅的地方
        subscribeSharedPreferences.edit().putString("subscribe", changedSubscribeJson.toString()).commit();
        refreshUI();
        SubscribeGetter.Instance(this).resetSubscribeJson();
    }

    @VMP_Protected
    public void addSubscribeGetCodeSuccess(String subscribeUrl, String subscribeName, JSONObject json) {
        try {
            // The new entry takes its spare from spareUrls, or "" if none, and starts enabled with
            // an empty disable array; the body goes under its own address key.
            JSONObject list = getSubscribeList();
            String spare = spareUrls.remove(subscribeUrl);
            list.put(subscribeUrl, new JSONObject().put("name", subscribeName).put("spare", spare == null ? "" : spare)
                    .put("enable", true).put("disable", new JSONArray()));
            subscribeSharedPreferences.edit().putString(subscribeUrl, json.toString()).commit();
            // Without manual, changePosition keeps the order and only fills defaults into each
            // entry, dropping entries that are not objects.
            subscribeManagerEvent(changePosition(list, false, true));
            Toast.makeText(this, getString(R.string.subscribe_added, subscribeName), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @VMP_Protected
    public void startIndexActivity(String link, String name) {
        // link 是订阅地址（自定义数据为 null），name 是显示的名字
        startActivity(new Intent(this, SubscribeIndexActivity.class).putExtra("link", link).putExtra("name", name));
    }

    /**
     * Starts one fetch for each address in newIndex that is also in subscribeJson and is either
     * enabled or manually chosen. Each started fetch raises the loading count once. Returns false
     * when none started, which refreshUI reports as nothing to update.
     */
    @VMP_Protected
    public boolean updateSubscribe(JSONObject subscribeJson, JSONObject newIndex, boolean manual) {
        // newIndex 里的订阅逐个重取；manual 为用户点名要更新的，关掉的也取
        boolean started = false;
        for (Iterator<String> links = newIndex.keys(); links.hasNext(); ) {
            String link = links.next();
            JSONObject info = subscribeJson.optJSONObject(link);
            if (info != null && (manual || info.optBoolean("enable", true))) {
                subscribeLoadingCountUp();
                // The extra array {address, spare} comes back with the result and lets
                // spareOrFailure retry on the spare.
                webCodeGetter.getWebCode(link, null, null, CODE_GETTER_ID_SUBSCRIBE_UPDATE, new String[]{link, info.optString("spare")}, WebCodeGetter.GetterType.NetReturn);
                started = true;
            }
        }
        return started;
    }//请注意，这个方法返回的是true，false两个值

    @VMP_Protected
    public void subscribeLoadingCountDown(){
        // Clamped at zero so a surplus result cannot push the count negative and leave the
        // indicator out of step.
        needUpdateSubscribeCount = Math.max(0, needUpdateSubscribeCount - 1);
        if (needUpdateSubscribeCount == 0) {
            indicatorView.hide();
        }
    }

    @VMP_Protected
    public void subscribeLoadingCountUp(){
        needUpdateSubscribeCount++;
        indicatorView.show();
    }

    @VMP_Protected
    public void subscribeParentOnLongClick(View view) {
        // The row's tag holds its address; storing it here is what the menu handlers later act on.
        longClickName = (String) view.getTag();
        JSONObject info = getSubscribeList().optJSONObject(longClickName);
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(info == null ? longClickName : info.optString("name", longClickName));
        builder.setItems(menuItem, new SubscribeParentDialogListener(this));
        builder.create().show();
    }

    @VMP_Protected
    public void addSubscribe() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_subscribe, null);
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(getString(R.string.subscribe_add));
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.subscribe_sure), null);
        builder.setNegativeButton(getString(R.string.subscribe_cancel), null);
        AntiTheftDialog dialog = builder.create();
        // The dialog is kept as the content view's tag so onAddSubscribeClick can dismiss it.
        view.setTag(dialog);
        dialog.show();
        // 地址有误时对话框不关
        dialog.getButton(AntiTheftDialog.BUTTON_POSITIVE).setOnClickListener(new AddSubscribeClickListener(this, view));
    }

    /**
     * Drops both the list entry and the stored body under the address key, then saves the list.
     */
    @VMP_Protected
    public void removeSubscribe(String url) {
        JSONObject list = getSubscribeList();
        list.remove(url);
        subscribeSharedPreferences.edit().remove(url).commit();
        subscribeManagerEvent(list);
    }

    @VMP_Protected
    public void manageSubscribe() {
        // 全部更新
        refreshUI(true);
    }

    @VMP_Protected
    public void refreshUI() {
        refreshUI(false);
    }

    /**
     * Rebuilds every row from the stored list, where a null link stands for the custom-data row
     * and has no switch. With needUpdate it also starts fetching every enabled subscription.
     */
    @VMP_Protected
    public void refreshUI(boolean needUpdate){
        // 第一行是自定义数据，其后按列表顺序是各订阅
        JSONObject list = getSubscribeList();
        List<String> links = new ArrayList<>();
        links.add(null);
        for (Iterator<String> keys = list.keys(); keys.hasNext(); ) {
            links.add(keys.next());
        }
        subscribeLayout.removeAllViews();
        for (String link : links) {
            JSONObject info = link == null ? null : list.optJSONObject(link);
            View row = getLayoutInflater().inflate(R.layout.item_subscribe, subscribeLayout, false);
            ((TextView) row.findViewById(R.id.subscribe_name)).setText(link == null ? getString(R.string.subscribe_custom) : info == null ? link : info.optString("name", link));
            ((TextView) row.findViewById(R.id.subscribe_url)).setText(link == null ? getString(R.string.subscribe_custom_info) : link);
            SwitchCompat switchCompat = row.findViewById(R.id.subscribe_switch);
            switchCompat.setVisibility(link == null ? View.GONE : View.VISIBLE);
            // The checked state is set before the listener is attached, so filling a fresh row
            // does not fire onCheckedChanged and rewrite the list.
            switchCompat.setChecked(info != null && info.optBoolean("enable", true));
            // Switch and row tags carry the address that onCheckedChanged, onClick and onLongClick
            // read back.
            switchCompat.setTag(link);
            switchCompat.setOnCheckedChangeListener(this);
            row.setTag(link);
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
            subscribeLayout.addView(row);
        }
        if (needUpdate && !updateSubscribe(list, list, false)) {
            Toast.makeText(this, R.string.subscribe_none, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @VMP_Protected
    protected void onDestroy() {
        // Unregistered before webCodeGetter is torn down, so late results are no longer delivered
        // to this activity.
        EventBus.getDefault().unregister(this);
        webCodeGetter.onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage){
        // Messages for which isFrom(this) is false are ignored.
        if (!webCodeSuccessMessage.isFrom(this)) {
            return;
        }
        // A spare fetch reuses the first try's array, so request[0] is the main address and the
        // subscription is stored under it.
        String[] request = (String[]) webCodeSuccessMessage.getExtra();
        int id = webCodeSuccessMessage.getId();
        JSONObject json;
        try {
            json = new JSONObject(webCodeSuccessMessage.getCode());
        } catch (JSONException e) {
            json = null;
        }
        // An unusable body is handled like a network failure, by retrying on the spare or
        // reporting failure; those paths lower the loading count themselves.
        if (onGetSubscribeJsonError(json, id)) {
            spareOrFailure(request, id);
            return;
        }
        if (id == CODE_GETTER_ID_SUBSCRIBE_ADD || id == CODE_GETTER_ID_SUBSCRIBE_ADD_SPARE) {
            addSubscribeGetCodeSuccess(request[0], json.optString("name", request[0]), json);
        } else {
            // 更新：内容变了才存、才重新合并
            JSONObject list = getSubscribeList();
            JSONObject info = list.optJSONObject(request[0]);
            // A body equal to the stored string is not saved again, and a subscription deleted
            // during the fetch (info null) is never written back.
            boolean changed = info != null && !json.toString().equals(subscribeSharedPreferences.getString(request[0], null));
            if (changed) {
                subscribeSharedPreferences.edit().putString(request[0], json.toString()).commit();
                try {
                    // Keeps the old name when the new body has no name.
                    info.put("name", json.optString("name", info.optString("name")));
                } catch (JSONException ignored) {
                }
                subscribeManagerEvent(list);
            }
            String name = info == null ? request[0] : info.optString("name", request[0]);
            Toast.makeText(this, getString(changed ? R.string.subscribe_updated : R.string.subscribe_latest, name), Toast.LENGTH_SHORT).show();
        }
        // Lowered once per subscription, whether it came from the main or the spare address,
        // matching the single raise made when the fetch began.
        subscribeLoadingCountDown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage){
        if (webCodeFailureMessage.isFrom(this)) {
            spareOrFailure((String[]) webCodeFailureMessage.getExtra(), webCodeFailureMessage.getId());
        }
    }


    @VMP_Protected
    public String checkSubscribeUrl(String subscribeUrl) {
        // 去掉空白，没写协议的补上 http://；没有主机名的不是地址
        String url = subscribeUrl.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        Uri uri = Uri.parse(url);
        return uri.getHost() == null || uri.getHost().isEmpty() || url.contains(" ") ? null : url;
    }

    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @VMP_Protected
    public void onClick(View v) {
        // Fixed buttons are matched by id first; any other view is a row, told apart by its tag:
        // null for custom data, otherwise the subscription address.
        int id = v.getId();
        if (id == R.id.subscribe_add) {
            addSubscribe();
        } else if (id == R.id.subscribe_update_all) {
            manageSubscribe();
        } else if (v.getTag() == null) {
            startIndexActivity(null, getString(R.string.subscribe_custom));
        } else {
            String link = (String) v.getTag();
            JSONObject info = getSubscribeList().optJSONObject(link);
            startIndexActivity(link, info == null ? link : info.optString("name", link));
        }
    }

    /**
     * Any position other than 0 clears the data, then resets SubscribeGetter just as
     * subscribeManagerEvent does after list changes.
     */
    @VMP_Protected
    private void onCustomJsonLongClickDialog(DialogInterface dialog, int which) {
        if (which == 0) {
            startActivity(new Intent(this, CustomJsonActivity.class));
        } else {
            subscribeSharedPreferences.edit().remove("custom").commit();
            SubscribeGetter.Instance(this).resetSubscribeJson();
            Toast.makeText(this, R.string.subscribe_custom_cleared, Toast.LENGTH_SHORT).show();
        }
    }

    @VMP_Protected
    public void customJsonLongClick() {
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(getString(R.string.subscribe_custom));
        builder.setItems(customLongClickMenuItem, new CustomJsonDialogListener(this));
        builder.create().show();
    }

    /**
     * Returns a rebuilt copy of the list, but the entry objects of the input are reused, so the
     * default filling also changes them in object.
     */
    @VMP_Protected
    public JSONObject changePosition(JSONObject object, boolean manual, boolean checkSafeJson) throws JSONException {
        class SubscribeInfo{
            private String name;
            private JSONObject json;
            public SubscribeInfo(String name, JSONObject json){this.name = name;this.json = json;}
            @VMP_Protected
            public JSONObject getJson(){
                return json;
            }
            @VMP_Protected
            public String getName(){
                return name;
            }
        }
        // name 为订阅地址，json 为它在列表里的记录
        List<SubscribeInfo> infoList = new ArrayList<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject json = object.optJSONObject(key);
            if (checkSafeJson && json == null) {
                continue;
            }
            if (checkSafeJson) {
                // 记录缺的项补上默认值，读列表的地方就不必再查
                json.put("name", json.optString("name", key)).put("spare", json.optString("spare")).put("enable", json.optBoolean("enable", true));
                json.put("disable", json.optJSONArray("disable") == null ? new JSONArray() : json.getJSONArray("disable"));
            }
            infoList.add(new SubscribeInfo(key, json));
        }
        // 手动时长按的那个订阅上移一位（越靠后的订阅，同名条目越优先）
        for (int i = 1; manual && i < infoList.size(); i++) {
            // The loop starts at 1, so the first entry never moves. Example: [A, B, C] with C
            // long-clicked becomes [A, C, B]; an address that is not found leaves the order
            // unchanged.
            if (infoList.get(i).getName().equals(longClickName)) {
                infoList.add(i - 1, infoList.remove(i));
                break;
            }
        }
        JSONObject result = new JSONObject();
        for (SubscribeInfo info : infoList) {
            result.put(info.getName(), info.getJson());
        }
        return result;
    }

    @Override
    @VMP_Protected
    public boolean onLongClick(View v) {
        if (v.getTag() == null) {
            customJsonLongClick();
        } else {
            subscribeParentOnLongClick(v);
        }
        // Returns true so the long press is consumed and no click follows.
        return true;
    }

    /**
     * Static form of the dialog handler. The activity argument takes the place of this at the head
     * of the argument list.
     */
    @VMP_Protected
    public static void handleSubscribeParentDialog(SubscribeActivity subscribeActivity, DialogInterface dialog, int which) {
        subscribeActivity.onSubscribeParentDialog(dialog, which);
    }

    /**
     * Bridge for CustomJsonDialogListener to the private menu handler.
     */
    @VMP_Protected
    public static void handleCustomJsonDialog(SubscribeActivity subscribeActivity, DialogInterface dialog, int which) {
        subscribeActivity.onCustomJsonLongClickDialog(dialog, which);
    }

    /**
     * Bridge for SaveQrDialogListener; the bitmap travels with the listener.
     */
    @VMP_Protected
    public static void handleSaveQrDialog(SubscribeActivity subscribeActivity, Bitmap bitmap, DialogInterface dialog, int which) {
        subscribeActivity.onSubscribeParentSaveDialog(bitmap, dialog, which);
    }

    @VMP_Protected
    private void saveQRBitmap(Bitmap bitmap, String fileName) {
        File file = new File(SPEnvironment.getQRBitmapFolder(this), fileName);
        // try-with-resources closes the stream on both paths; PNG is lossless, so the quality
        // value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, getString(R.string.subscribe_qr_saved, file.getPath()), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.subscribe_qr_failed, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by CheckCustomDataVersionListener; it needs no activity, so it only dismisses.
     */
    @VMP_Protected
    static void onCheckCustomDataVersionDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Bridge from AddSubscribeClickListener to the private input check.
     */
    @VMP_Protected
    public static void handleAddSubscribeClick(SubscribeActivity subscribeActivity, View v, View view) {
        subscribeActivity.onAddSubscribeClick(v, view);
    }
    @Override
    @VMP_Protected
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 开关订阅
        JSONObject list = getSubscribeList();
        // The tag is the row's address, and a missing entry means nothing is saved. The entry is
        // edited in the fresh copy and saved through subscribeManagerEvent, which also redraws
        // every row.
        JSONObject info = list.optJSONObject((String) buttonView.getTag());
        if (info != null) {
            try {
                info.put("enable", isChecked);
            } catch (JSONException ignored) {
            }
            subscribeManagerEvent(list);
        }
    }

    /**
     * Empty custom data ("{}" or nothing stored) gives no notice. Unparseable data keeps version 0
     * with empty false, so it warns whenever subscribeVersion is above 0. Example: custom version
     * 1 with subscribeVersion 2 shows a notice with both numbers.
     */
    @VMP_Protected
    public void checkCustomDataVersion() {
        // 自定义数据按旧的订阅格式写成时提醒（编辑器保存时记下当前格式）
        int version = 0;
        boolean empty = false;
        try {
            JSONObject custom = new JSONObject(subscribeSharedPreferences.getString("custom", "{}"));
            version = custom.optInt("version", 0);
            empty = custom.length() == 0;
        } catch (JSONException ignored) {
            // 读不出的自定义数据也提醒
        }
        if (!empty && version < APPApplication.subscribeVersion) {
            AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
            builder.setTitle(getString(R.string.subscribe_custom));
            builder.setMessage(getString(R.string.subscribe_custom_version, version, APPApplication.subscribeVersion));
            builder.setPositiveButton(getString(R.string.subscribe_sure), new CheckCustomDataVersionListener());
            builder.create().show();
        }
    }
    // 订阅列表：{地址: {"name", "spare", "enable", "disable"}}，按列表顺序
    JSONObject getSubscribeList() {
        // Parses a new object on each call, so changes to it last only once written back through
        // subscribeManagerEvent; missing or unparseable data gives an empty list.
        try {
            return new JSONObject(subscribeSharedPreferences.getString("subscribe", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // 取要添加的订阅，主地址不成时改取备用地址
    void addSubscribeCode(String url, String spare) {
        // The spare is kept in spareUrls for addSubscribeGetCodeSuccess to pick up; the loading
        // count rises once for the whole attempt, spare retry included.
        spareUrls.put(url, spare);
        subscribeLoadingCountUp();
        webCodeGetter.getWebCode(url, null, null, CODE_GETTER_ID_SUBSCRIBE_ADD, new String[]{url, spare}, WebCodeGetter.GetterType.NetReturn);
    }

    // request 为 {订阅地址, 备用地址}
    private void spareOrFailure(String[] request, int id) {
        if ((id == CODE_GETTER_ID_SUBSCRIBE_ADD || id == CODE_GETTER_ID_SUBSCRIBE_UPDATE) && !request[1].isEmpty()) {
            webCodeGetter.getWebCode(request[1], null, null, id + 1, request, WebCodeGetter.GetterType.NetReturn);
            return;
        }
        boolean add = id == CODE_GETTER_ID_SUBSCRIBE_ADD || id == CODE_GETTER_ID_SUBSCRIBE_ADD_SPARE;
        JSONObject info = getSubscribeList().optJSONObject(request[0]);
        // The toast uses the listed name when there is one; a failed add has no entry yet, so the
        // address is shown.
        String name = info == null ? request[0] : info.optString("name", request[0]);
        // Clears the kept spare so a later add of the same address starts fresh.
        spareUrls.remove(request[0]);
        Toast.makeText(this, getString(add ? R.string.subscribe_add_failed : R.string.subscribe_update_failed, name), Toast.LENGTH_SHORT).show();
        subscribeLoadingCountDown();
    }
}
