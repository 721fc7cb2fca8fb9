/*
 * Base thread for code that fetches pages through a WebCodeGetter and receives the results as
 * EventBus messages. The constructor registers with the default EventBus before it creates the
 * getter, and run hands the getter to eventStart. Success and failure messages arrive on the main
 * thread and are passed on only when they came from this instance and stopReturn has not been
 * called. onDestroy must be called to unregister, or the bus keeps a reference to the object.
 */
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
        eventStart(webCodeGetter);
    }


    protected abstract void eventStart(WebCodeGetter webCodeGetter);


    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage)
    {
        // Every registered instance receives every message, so isFrom keeps only the replies meant
        // for this one.
        if (webCodeSuccessMessage.isFrom(this) && !stopReturn) {
            getCodeSuccess(webCodeSuccessMessage);
        }
    }

    protected abstract void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage);


    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage)
    {
        if (webCodeFailureMessage.isFrom(this) && !stopReturn) {
            getCodeFailure(webCodeFailureMessage);
        }
    }


    protected abstract void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage);

    @VMP_Protected
    public void onDestroy ()
    {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @VMP_Protected
    public boolean isStopReturn() {
        return stopReturn;
    }

    @VMP_Protected
    public void stopReturn() {
        // Cannot be undone, so later replies are dropped for good; it does not stop the thread
        // itself.
        stopReturn = true;
    }

    public WebCodeGetter getWebCodeGetter() {
        return webCodeGetter;
    }
}
