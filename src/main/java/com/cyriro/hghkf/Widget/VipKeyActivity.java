package com.cyriro.hghkf.Widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyriro.hghkf.Config.ThemeConfig;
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
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * This is a plain class, not an Activity. It builds and shows a dialog from its constructor.
 */
public class VipKeyActivity {

    private final Context context;
    private final AntiTheftDialog antiTheftDialog;
    private boolean openInApp;
    private String url;
    private boolean random;
    private String key;
    private int days;

    public VipKeyActivity(Context context, int theme) {
        this.context = context;
        // EventBus rejects registering an object with no @Subscribe methods, so at least one of
        // the two handlers below must stay.
        EventBus.getDefault().register(this);
        WebCodeGetter webCodeGetter = new WebCodeGetter(this);
        // With a null root, the layout params of the inflated root element are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_activity, null);
        antiTheftDialog = new AntiTheftDialog.Builder(context).create();
        antiTheftDialog.setView(view);
        TextView dialog_activity_notice = view.findViewById(R.id.dialog_activity_notice);
        EditText dialog_activity_key = view.findViewById(R.id.dialog_activity_key);
        TextView enter_view = view.findViewById(R.id.enter_view);
        // Theme entries 1 and 2 are used as text colours for the enter view and the sure button,
        // cast to int.
        enter_view.setTextColor((int) ThemeConfig.getTheme(theme)[1]);
        enter_view.setOnClickListener(v -> handleEnterClick(this, context, v));

        Button dialog_activity_sure = view.findViewById(R.id.dialog_activity_sure);
        dialog_activity_sure.setTextColor((int) ThemeConfig.getTheme(theme)[2]);
        // The key field and webCodeGetter live only in this lambda's capture. No field holds them.
        dialog_activity_sure.setOnClickListener(v -> handleSureClick(this, dialog_activity_key, context, webCodeGetter, v));


        // Inside this anonymous listener, this is the listener itself, not the VipKeyActivity.
        // That listener is what pro receives.
        ConfigJsonGetter.Instance(context).getJson("activity", new OnGetJsonObjectListener() {
            @Override
            @VMP_Protected
            public void onSuccess(JSONObject jsonObject) {
                pro.VmVoid(2144, new Object[]{this, jsonObject});
            }

            @Override
            @VMP_Protected
            public void onFailure(String reason) {
                pro.VmVoid(2142, new Object[]{this, reason});
            }

        });
        // The dialog is shown after all views and listeners are wired, without waiting for the
        // config result.
        antiTheftDialog.show();

    }

    @VMP_Protected
    public static void handleEnterClick(VipKeyActivity whoseClass, Context con, View v) {
        pro.VmVoid(2268, new Object[]{whoseClass, con, v});
    }

    @VMP_Protected
    public static void handleSureClick(VipKeyActivity whoseClass, EditText editText, Context con, WebCodeGetter webCodeGetter, View v) {
        pro.VmVoid(2269, new Object[]{whoseClass, editText, con, webCodeGetter, v});
    }

    @VMP_Protected
    private void onEnterClicked(Context con, View v) {
        pro.VmVoid(2275, new Object[]{this, con, v});
    }

    @VMP_Protected
    private void onSureClicked(EditText editText, Context con, WebCodeGetter webCodeGetter, View v) {
        pro.VmVoid(2276, new Object[]{this, editText, con, webCodeGetter, v});
    }

    /**
     * MAIN delivers the event on the UI thread, so the handler may touch the dialog's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(2277, new Object[]{this, webCodeFailureMessage});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(2278, new Object[]{this, webCodeSuccessMessage});
    }
}
