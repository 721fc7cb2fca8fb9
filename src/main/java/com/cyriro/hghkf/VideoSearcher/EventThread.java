package com.cyriro.hghkf.VideoSearcher;

import android.content.Context;

import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VMP_Protected;

// Protected method bodies run in the VMP runtime, selected by numeric id.
public abstract class EventThread extends Thread
{
    private final WebCodeGetter webCodeGetter;
    private boolean stopReturn;


    public EventThread (Context context)
    {
        EventBus.getDefault().register(this);
        webCodeGetter = new WebCodeGetter(this, context);
    }


    @Override
    @VMP_Protected
    public void run()
    {
        pro.VmVoid(848, new Object[]{this});
    }


    protected abstract void eventStart(WebCodeGetter webCodeGetter);


    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage)
    {
        pro.VmVoid(847, new Object[]{this, webCodeSuccessMessage});
    }

    protected abstract void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage);


    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage)
    {
        pro.VmVoid(846, new Object[]{this, webCodeFailureMessage});
    }


    protected abstract void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage);

    @VMP_Protected
    public void onDestroy ()
    {
        pro.VmVoid(845, new Object[]{this});
    }

    @VMP_Protected
    public boolean isStopReturn() {
        return pro.VmBoolean(844, new Object[]{this});
    }

    @VMP_Protected
    public void stopReturn() {
        pro.VmVoid(849, new Object[]{this});
    }

    public WebCodeGetter getWebCodeGetter() {
        return webCodeGetter;
    }
}
