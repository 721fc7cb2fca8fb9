package com.cyriro.hghkf.VideoSearcher.ESJ;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

// Bodies of @VMP_Protected methods are executed by the ekan.pro virtual machine.
public class ESJLogin extends EventThread {
    private static final String TAG = "OatmealLogin";
    private Context context;

    public ESJLogin(Context context) {
        super(context);
        this.context = context;
        // MODE_PRIVATE keeps the "sourceData" file readable only by this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sourceData", Context.MODE_PRIVATE);
        // Overwrites process-wide ESJTool state, so building any ESJLogin discards values held
        // only in memory. A missing key yields the default given here. A value stored under "esjU"
        // with a type other than long throws ClassCastException.
        ESJTool.u = sharedPreferences.getLong("esjU", 0);
        ESJTool.ue = sharedPreferences.getString("esjUE", "");
    }


    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(818, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(820, new Object[]{this, webCodeSuccessMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(819, new Object[]{this, webCodeFailureMessage});
    }
}
