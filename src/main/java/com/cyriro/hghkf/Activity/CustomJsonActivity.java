package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

public class CustomJsonActivity extends BaseActivity implements View.OnClickListener {

    private JSONObject jsonObject;
    private EditText editText;
    private Button saveButton;
    private String index;
    private SharedPreferences sharedPreferences;
    private int theme;
    private String customJson;
    /**
     * Text held for comparison with later edits in the EditText.
     */
    private String editViewOrgText;
    private SharedPreferences subscribeSharedPreferences;
    private SharedPreferences.Editor editor;
    @VMP_Protected
    public static void onDialogCancel(CustomJsonActivity CustomJsonActivity, final DialogInterface dialogInterface, int i) {
        pro.VmVoid(1254, new Object[]{CustomJsonActivity, dialogInterface, i});
    }
    @VMP_Protected
    public static void onSaveClick(CustomJsonActivity CustomJsonActivity, final View view) {
        // Static counterpart to onClick for the save button.
        pro.VmVoid(1255, new Object[]{CustomJsonActivity, view});
    }
    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(1262, new Object[]{this, savedInstanceState});
    }
    @VMP_Protected
    private void onInitClick(final View view) {
        pro.VmVoid(1256, new Object[]{this, view});
    }
    @VMP_Protected
    private void onResetConfirm(final DialogInterface dialog, int which) {
        pro.VmVoid(1257, new Object[]{this, dialog, which});
    }
    @VMP_Protected
    static void onResetCancel(final DialogInterface dialogInterface, int i) {
        // Static and takes no activity, so it cannot touch instance state.
        pro.VmVoid(1258, new Object[]{dialogInterface, i});
    }

    @VMP_Protected
    public void editViewSetText(final String text) {
        pro.VmVoid(1259, new Object[]{this, text});
    }
    @VMP_Protected
    public void init() {
        // Public, so it can run again after onCreate.
        pro.VmVoid(1260, new Object[]{this});
    }
    @VMP_Protected
    @Override
    public void onClick(View view) {
        pro.VmVoid(1261, new Object[]{this, view});
    }

    @VMP_Protected
    public void reset()
    {
        // Takes no arguments and acts only on this activity's state.
        pro.VmVoid(1263, new Object[]{this});
    }

    @VMP_Protected
    public void show(String text) {
        pro.VmVoid(1264, new Object[]{this, text});
    }
}
