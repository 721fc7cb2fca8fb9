/*
 * Runs the app's network layer against StandInServer under Robolectric: the config and
 * subscription singletons, and WebCodeGetter, which posts its results to EventBus. Each test runs
 * in a fixed order: start the server, clear what earlier tests left, issue requests, then pump the
 * main looper until the expected callbacks or messages have arrived. Results are checked against
 * what the same server returns to a plain OkHttp call. Background replies only reach listeners and
 * MAIN-mode subscribers after the test idles the main looper, so await does this in every round.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;
import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    /**
     * This is the Robolectric application, read again in setUp after LastTest.forget has run.
     */
    private Context context;

    /** An owner that keeps only its own messages, as every subscriber of the app does. */
    public static class Owner {
        /**
         * Messages arrive on the main thread during looper idling and are read from the same test
         * thread, so no locking is needed.
         */
        final List<Object> messages = new ArrayList<>();
        final WebCodeGetter getter;

        /**
         * The owner is registered before its getter exists, so no reply can be posted before a
         * subscriber is there. Tests that build an Owner must unregister it themselves.
         */
        Owner(Context context) {
            EventBus.getDefault().register(this);
            getter = new WebCodeGetter(this, context);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSuccess(WebCodeSuccessMessage message) {
            // Every owner receives every message of the type, so the isFrom check is what keeps
            // one owner from counting another owner's replies.
            if (message.isFrom(this)) messages.add(message);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFailure(WebCodeFailureMessage message) {
            if (message.isFrom(this)) messages.add(message);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server is started before forget. Whatever forget restarts, such as a waiting
        // EventBus delivery, may then run against a server that is up.
        StandInServer.start();
        LastTest.forget();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Instance here returns the getter bound to this test's application, which is then
        // destroyed, so no open request outlives the test.
        ConfigJsonGetter.Instance(context).onDestroy();
        SubscribeGetter.Instance(context).onDestroy();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // This runs at most 250 rounds of a 20 ms real sleep followed by one main-looper idle, so
        // about five seconds. It stops early once done is true.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a result that arrives in the last
        // round still passes.
        assertTrue("timed out", done.call());
    }

    private static String get(String url) throws Exception {
        // This is a blocking call made outside the app's code, so it shows exactly what the server
        // returns. A response with no body would make it throw.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void configReachesItsReaderOnTheMainThreadAndIsKeptLocally() throws Exception {
        List<Object> got = new ArrayList<>();
        ConfigJsonGetter.Instance(context).getJson("update", new OnGetJsonObjectListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // The listener must be called on the main looper, not on the network thread.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                got.add(data);
            }

            @Override
            public void onFailure(String message) {
                got.add(message);
            }
        });
        // Only the first callback is used. If onFailure comes instead, the comparison below fails
        // because it gets a String.
        await(() -> !got.isEmpty());
        String configUrl = UrlConfig.getEkanConfigUrl();
        assertEquals(context.getString(R.string.server_base) + "app/config.json", configUrl);
        JSONObject served = new JSONObject(get(configUrl)).getJSONObject("update");
        assertEquals(served.toString(), got.get(0).toString());
        // The local copy is stored under the full config URL and must equal the whole served
        // document, not only the update key.
        assertEquals(new JSONObject(get(configUrl)).toString(), new JSONObject(WebCodeGetter.readLocal(context, configUrl)).toString());
        // a key the config lacks, and a listener of the wrong type, are failures
        got.clear();
        // No await follows, so this failure must be reported during getJson itself, because the
        // config is already loaded.
        ConfigJsonGetter.Instance(context).getJson("update", new OnGetJsonArrayListener() {
            @Override
            public void onSuccess(JSONArray data) {
                got.add(data);
            }

            @Override
            public void onFailure(String message) {
                got.add("failure");
            }
        });
        assertEquals("failure", got.get(0));
    }

    @Test
    public void localCopyIsUsedOnFailureOnlyWhenTheTypeSaysSo() throws Exception {
        // The server has no page at this path, so every request below fails over the network.
        String url = context.getString(R.string.server_base) + "app/missing-page";
        WebCodeGetter.saveLocal(context, url, "saved copy");
        Owner owner = new Owner(context);
        // The ids 1, 2 and 3 tell the three getter types apart in the replies, which can come in
        // any order.
        owner.getter.getWebCode(url, null, null, 1, null, WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalReturn);
        owner.getter.getWebCode(url, null, null, 2, null, WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalNotReturn);
        owner.getter.getWebCode(url, null, null, 3, null, WebCodeGetter.GetterType.NetReturn);
        await(() -> owner.messages.size() == 3);
        // Only the type that returns the local copy on failure (id 1) may give a success, and it
        // must be marked as local. The other two must fail.
        for (Object message : owner.messages) {
            if (message instanceof WebCodeSuccessMessage) {
                WebCodeSuccessMessage success = (WebCodeSuccessMessage) message;
                assertEquals(1, success.getId());
                assertTrue(success.isFromLocal());
                assertEquals("saved copy", success.getCode());
            } else {
                assertTrue(((WebCodeFailureMessage) message).getId() != 1);
            }
        }
        // a fresh page replaces the copy
        String page = context.getString(R.string.server_base) + "app/download";
        owner.messages.clear();
        // A successful network reply of this type must overwrite the saved copy, checked by
        // comparing the reply with readLocal for the same URL.
        owner.getter.getWebCode(page, null, null, 4, null, WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalNotReturn);
        await(() -> owner.messages.size() == 1);
        WebCodeSuccessMessage fresh = (WebCodeSuccessMessage) owner.messages.get(0);
        assertFalse(fresh.isFromLocal());
        assertEquals(fresh.getCode(), WebCodeGetter.readLocal(context, page));
        EventBus.getDefault().unregister(owner);
    }

    @Test
    public void subscriptionsMergeWithoutTheSubscriptionThatIsSwitchedOff() throws Exception {
        String base = context.getString(R.string.server_base);
        String main = base + "sub/main.json";
        // The two subscriptions are keyed by their JSON URL. The second has enable set to false,
        // so its sources must not appear in the merged result.
        JSONObject subscribe = new JSONObject().put(main, new JSONObject().put("name", "示例订阅").put("enable", true))
                .put(base + "sub/more/second.json", new JSONObject().put("name", "第二订阅").put("enable", false));
        // commit rather than apply, so the preference is written before SubscribeGetter reads it.
        SPSharedPreferences.getSharedPreferences(context, "subscribe").edit().putString("subscribe", subscribe.toString()).commit();

        List<Object> got = new ArrayList<>();
        SubscribeGetter.Instance(context).getJson("searchConfig", new OnGetJsonArrayListener() {
            @Override
            public void onSuccess(JSONArray data) {
                got.add(data);
            }

            @Override
            public void onFailure(String message) {
                got.add("failure");
            }
        });
        await(() -> !got.isEmpty());
        // only the sources of the subscription that is on
        assertEquals(new JSONObject(get(main)).getJSONArray("searchConfig").toString(), got.get(0).toString());
    }

    @Test
    public void twoOwnersEachGetOnlyTheirOwnMessage() throws Exception {
        String base = context.getString(R.string.server_base);
        Owner first = new Owner(context);
        Owner second = new Owner(context);
        // Both requests share id 7, so only the owner check and not the id can route each reply.
        first.getter.getWebCode(base + "app/download", 7, "first");
        second.getter.getWebCode(base + "app/privacy", 7, "second");
        await(() -> first.messages.size() + second.messages.size() == 2);
        // After both replies have come, one more pause and idle give a reply sent to the wrong
        // owner a chance to show up, as a third message.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.messages.size());
        assertEquals(1, second.messages.size());
        WebCodeSuccessMessage one = (WebCodeSuccessMessage) first.messages.get(0);
        WebCodeSuccessMessage two = (WebCodeSuccessMessage) second.messages.get(0);
        assertEquals("first", one.getExtra());
        assertEquals(base + "app/download", one.getUrl());
        assertEquals("second", two.getExtra());
        assertTrue(two.getCode().contains("隐私政策"));
        EventBus.getDefault().unregister(first);
        EventBus.getDefault().unregister(second);
    }
}
