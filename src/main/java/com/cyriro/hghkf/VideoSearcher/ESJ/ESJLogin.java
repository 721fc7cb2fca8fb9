/*
 * Obtains the user id and token every ESJ request is signed with. The constructor first loads any
 * saved pair from the "sourceData" preferences into ESJTool's statics. eventStart then posts a
 * login form, and a good reply is decrypted, stored in ESJTool and persisted. Both reply paths end
 * with notifyAll on ESJTool.class, which wakes an ESJSearcher waiting for the login.
 */
package com.cyriro.hghkf.VideoSearcher.ESJ;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.util.Log;

import okhttp3.FormBody;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class ESJLogin extends EventThread {
    private static final String TAG = "OatmealLogin";
    private Context context;

    public ESJLogin(Context context) {
        super(context);
        this.context = context;
        // Building an ESJLogin overwrites ESJTool.userId and userToken with the saved values, or 0
        // and "" when none exist. ESJSearcher relies on this to decide whether a login is needed.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sourceData", Context.MODE_PRIVATE);
        ESJTool.userId = sharedPreferences.getLong("esjU", 0);
        ESJTool.userToken = sharedPreferences.getString("esjUE", "");
    }


    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // 申请用户 id 和令牌；回复用请求时间解密
        String time = String.valueOf(ESJTool.toSeconds(System.currentTimeMillis()));
        // Uses ESJTool.host, so the searcher must set it before start(). The time string is passed
        // as the extra and comes back as the decrypt password.
        webCodeGetter.getWebCode(ESJTool.host + "login", null, new FormBody.Builder().add("t", time).build(), 0, time, WebCodeGetter.GetterType.NetReturn);
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        try {
            JSONObject json = new JSONObject(webCodeSuccessMessage.getCode());
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            JSONObject user = new JSONObject(ESJTool.decode(json.getString("data"), "", (String) webCodeSuccessMessage.getExtra()));
            // Writes happen under the same lock the searcher waits on, so a woken waiter sees the
            // new id and token together.
            synchronized (ESJTool.class) {
                ESJTool.userId = user.getLong("u");
                ESJTool.userToken = user.getString("ue");
            }
            // Persisting lets later ESJLogin constructors reload the pair, and later searches skip
            // the login request.
            context.getSharedPreferences("sourceData", Context.MODE_PRIVATE).edit()
                    .putLong("esjU", ESJTool.userId).putString("esjUE", ESJTool.userToken).apply();
        } catch (Exception e) {
            // A failed login is only logged and leaves userId as it was, normally 0, which the
            // searcher reads as failure.
            Log.e(TAG, "登录失败", e);
        }
        // Notifies even after a failure, so the waiting searcher wakes now instead of sitting out
        // its full timeout.
        synchronized (ESJTool.class) {
            ESJTool.class.notifyAll();
        }
        onDestroy();
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        // A network failure likewise only logs and wakes waiters; ESJTool's id and token are left
        // untouched.
        Log.e(TAG, "登录失败", webCodeFailureMessage.getError());
        synchronized (ESJTool.class) {
            ESJTool.class.notifyAll();
        }
        onDestroy();
    }
}
