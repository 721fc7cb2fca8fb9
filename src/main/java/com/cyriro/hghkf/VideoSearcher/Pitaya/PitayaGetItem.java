/*
 * Fetches and decodes the item list of one matched video. The constructor finds this source's
 * PitayaConfig by the task's show-source name. eventStart requests a signed URL built from the
 * item URL, the video id and the channel. On success the JSON is checked and the server time is
 * stored in SessionClock, then the data is decrypted with that time and turned into items for the
 * listener. Every outcome goes to videoSearcher and ends with onDestroy, and toast messages reach
 * the UI thread through PitayaGetItemToastRunnable.
 */
package com.cyriro.hghkf.VideoSearcher.Pitaya;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.net.Uri;
import android.widget.Toast;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class PitayaGetItem extends EventThread {

    private final VideoSearcher videoSearcher;

    private final PitayaConfig pitayaConfig;

    private final PitayaMatchTask pitayaMatchTask;

    private final OnGetItemListener onGetItemListener;

    public PitayaGetItem(VideoSearcher videoSearcher, PitayaMatchTask pitayaMatchTask, OnGetItemListener onGetItemListener) {
        super(videoSearcher.getContext());

        this.videoSearcher = videoSearcher;
        this.pitayaMatchTask = pitayaMatchTask;
        this.onGetItemListener = onGetItemListener;

        // The cast means that a source name mapped to another SearchConfig subclass throws
        // ClassCastException here, inside the constructor.
        pitayaConfig = (PitayaConfig) videoSearcher.getSearchConfig(pitayaMatchTask.getShowSourceName());
    }

    /**
     * Static bridge that lets PitayaGetItemToastRunnable reach the private onToast.
     */
    @VMP_Protected
    public static void dispatchToast(PitayaGetItem getItem, String text) {
        getItem.onToast(text);
    }

    @VMP_Protected
    private void onToast(String text) {
        Toast.makeText(videoSearcher.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // The encoded id and "&channel=" are appended as raw text, so itemUrl is expected to end
        // inside a query, such as "...?id=". With id 12 that gives "...?id=12&channel=k0...", and
        // addKeyTime then appends key, time and sign.
        webCodeGetter.getWebCode(PitayaTool.addKeyTime(pitayaConfig.getItemUrl() + Uri.encode(pitayaMatchTask.getVideoId())
                + "&channel=" + Uri.encode(PitayaU.getChannel(videoSearcher.getContext()))));
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage message) {
        // A failed request goes to the listener through videoSearcher, and then this thread is
        // torn down.
        videoSearcher.onFailure(onGetItemListener, message.getError());
        onDestroy();
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage message) {
        try {
            JSONObject json = new JSONObject(message.getCode());
            // A missing code reads as -1, so only an explicit 0 passes. Any other code makes msg
            // the exception text, which ends up in the catch below.
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            // The server time is stored before decoding, so later addKeyTime calls sign with the
            // server clock. It stays stored even if decoding below fails.
            SessionClock.setBaseTime(json.getLong("time"));
            // The time string from the same response is the decryption input, so data and time
            // must come from one reply.
            JSONArray lines = new JSONObject(PitayaTool.decode(json.getString("data"), json.getString("time"))).getJSONArray("lines");
            LinkedHashMap<String, String> items = VideoSearcher.linesToItems(lines);
            // An empty line list is reported as empty, not as a failure.
            if (items.isEmpty()) {
                videoSearcher.onEmpty(onGetItemListener);
            } else {
                // The item URL reported here is itemUrl plus the raw id, with no encoding, channel
                // or signature, unlike the request URL.
                videoSearcher.onSuccess(onGetItemListener, new VideoItemData(pitayaConfig.getItemUrl() + pitayaMatchTask.getVideoId(), pitayaConfig.getConfigType(),
                        pitayaMatchTask.getShowSourceName(), items, pitayaConfig.getExtensions()));
            }
        } catch (Exception e) {
            videoSearcher.onFailure(onGetItemListener, e);
        }
        // Reached after success, empty and failure alike, so each response ends this thread once.
        onDestroy();
    }

    @VMP_Protected
    public void toast(String message) {
        // Toasts must be shown on the UI thread, so the text is posted in a runnable that comes
        // back through dispatchToast to onToast.
        videoSearcher.getActivity().runOnUiThread(new PitayaGetItemToastRunnable(this, message));
    }
}
