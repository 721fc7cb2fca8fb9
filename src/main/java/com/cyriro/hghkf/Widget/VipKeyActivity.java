/*
 * Shows a dialog where the user enters a key for the current promotion. The promotion's settings
 * come from the "activity" config entry, and the key is submitted to the key-service URL. The
 * constructor registers on the default EventBus, builds the dialog and shows it at once, and the
 * config callback fills the fields that the click handlers read later. Replies arrive as success
 * or failure events on the main thread, and the handlers skip events from other senders. Only a
 * passing reply dismisses the dialog and unregisters from the bus.
 */
package com.cyriro.hghkf.Widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyriro.hghkf.Activity.SimpleWebViewActivity;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;

import unnamed.VMP_Protected;

public class VipKeyActivity {

    private final Context context;
    private final AntiTheftDialog antiTheftDialog;
    /**
     * These fields keep their defaults (false, null, 0) until the config callback succeeds. If it
     * fails, the enter link does nothing, and a submitted key carries an empty activity, random
     * false and days 0.
     */
    private boolean openInApp;
    private String url;
    private boolean random;
    private String key;
    private int days;

    public VipKeyActivity(Context context, int theme) {
        this.context = context;
        // Registered before any request can be sent. WebCodeGetter is given this instance, and the
        // handlers use isFrom(this) to skip replies meant for other objects.
        EventBus.getDefault().register(this);
        WebCodeGetter webCodeGetter = new WebCodeGetter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_activity, null);
        antiTheftDialog = new AntiTheftDialog.Builder(context).create();
        antiTheftDialog.setView(view);
        TextView dialog_activity_notice = view.findViewById(R.id.dialog_activity_notice);
        EditText dialog_activity_key = view.findViewById(R.id.dialog_activity_key);
        TextView enter_view = view.findViewById(R.id.enter_view);
        enter_view.setTextColor((int) ThemeConfig.getTheme(theme)[1]);
        // Both click listeners go through the static helpers, which only call the private instance
        // methods.
        enter_view.setOnClickListener(v -> handleEnterClick(this, context, v));

        Button dialog_activity_sure = view.findViewById(R.id.dialog_activity_sure);
        dialog_activity_sure.setTextColor((int) ThemeConfig.getTheme(theme)[2]);
        dialog_activity_sure.setOnClickListener(v -> handleSureClick(this, dialog_activity_key, context, webCodeGetter, v));


        ConfigJsonGetter.Instance(context).getJson("activity", new OnGetJsonObjectListener() {
            @Override
            @VMP_Protected
            public void onSuccess(JSONObject jsonObject) {
                // 活动说明；活动页和它在应用内还是浏览器打开；卡密是否随机发放、活动标识和天数
                openInApp = jsonObject.optBoolean("openInApp", true);
                url = jsonObject.optString("url");
                random = jsonObject.optBoolean("random", true);
                key = jsonObject.optString("key");
                days = jsonObject.optInt("days");
                dialog_activity_notice.setText(jsonObject.optString("notice"));
                // optString returns an empty string for a missing url, and that hides the enter
                // link.
                enter_view.setVisibility(url.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            @VMP_Protected
            public void onFailure(String reason) {
                // On failure the notice shows the reason, the link is hidden, and the fields keep
                // their defaults.
                dialog_activity_notice.setText(context.getString(R.string.vip_key_no_activity, reason));
                enter_view.setVisibility(View.GONE);
            }

        });
        antiTheftDialog.show();

    }

    @VMP_Protected
    public static void handleEnterClick(VipKeyActivity whoseClass, Context con, View v) {
        whoseClass.onEnterClicked(con, v);
    }

    @VMP_Protected
    public static void handleSureClick(VipKeyActivity whoseClass, EditText editText, Context con, WebCodeGetter webCodeGetter, View v) {
        whoseClass.onSureClicked(editText, con, webCodeGetter, v);
    }

    @VMP_Protected
    private void onEnterClicked(Context con, View v) {
        // url is null until the config arrives, so a click before then does nothing.
        if (url == null || url.isEmpty()) {
            return;
        }
        if (openInApp) {
            con.startActivity(new Intent(con, SimpleWebViewActivity.class).putExtra(SimpleWebViewActivity.EXTRA_URL, url));
        } else {
            try {
                con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // If no app can open the link, the URL is shown in a toast so the user can still
                // see it.
                Toast.makeText(con, url, Toast.LENGTH_LONG).show();
            }
        }
    }

    @VMP_Protected
    private void onSureClicked(EditText editText, Context con, WebCodeGetter webCodeGetter, View v) {
        // 卡密只由卡密服务检查，这里不做任何判断
        String code = editText.getText().toString().trim();
        // The input is trimmed first, so whitespace-only input counts as empty.
        if (code.isEmpty()) {
            Toast.makeText(con, R.string.dialog_activity_key_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled until a reply event re-enables it, so one request is pending
        // at a time.
        v.setEnabled(false);
        FormBody body = new FormBody.Builder().add("key", code).add("activity", key == null ? "" : key)
                .add("random", String.valueOf(random)).add("days", String.valueOf(days)).build();
        // v is passed as the extra, and both reply handlers cast it back to View to re-enable it.
        webCodeGetter.getWebCode(UrlConfig.getCarmiUrl(), null, body, 0, v, WebCodeGetter.GetterType.NetReturn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        if (!webCodeFailureMessage.isFrom(this)) {
            return;
        }
        ((View) webCodeFailureMessage.getExtra()).setEnabled(true);
        // String.valueOf turns a null error message into the text "null" instead of throwing.
        Toast.makeText(context, context.getString(R.string.vip_key_failure, String.valueOf(webCodeFailureMessage.getError().getMessage())), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        if (!webCodeSuccessMessage.isFrom(this)) {
            return;
        }
        ((View) webCodeSuccessMessage.getExtra()).setEnabled(true);
        // 服务的回答：code 为 1 是通过，其他都是不通过，msg 是说明
        String msg;
        boolean pass;
        try {
            JSONObject reply = new JSONObject(webCodeSuccessMessage.getCode());
            // A missing code reads as 0, so it counts as refused.
            pass = reply.optInt("code") == 1;
            msg = reply.optString("msg");
        } catch (JSONException e) {
            // A reply that is not a JSON object is treated as refused, with a fixed message.
            pass = false;
            msg = context.getString(R.string.vip_key_bad_reply);
        }
        Toast.makeText(context, pass ? msg : context.getString(R.string.vip_key_refused, msg), Toast.LENGTH_LONG).show();
        if (pass) {
            antiTheftDialog.dismiss();
            // On refusal the dialog stays open and subscribed so another key can be tried. After a
            // pass this object receives no more events.
            EventBus.getDefault().unregister(this);
        }
    }
}
