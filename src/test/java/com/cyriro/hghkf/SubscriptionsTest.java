package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyriro.hghkf.Activity.CustomJsonActivity;
import com.cyriro.hghkf.Activity.PresentationActivity;
import com.cyriro.hghkf.Activity.SubscribeActivity;
import com.cyriro.hghkf.Activity.SubscribeEditorActivity;
import com.cyriro.hghkf.Activity.SubscribeIndexActivity;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.OnJsonGetListener;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.SdcardData.SPEnvironment;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    private static final String MAIN = StandInServer.BASE + "sub/main.json";
    private static final String SECOND = StandInServer.BASE + "sub/more/second.json";
    /**
     * The Robolectric application context, set fresh in setUp for each test.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The server must be up before any activity or getter fetches a subscription.
        StandInServer.start();
        LastTest.forget();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Both getters are reached through Instance(context); destroying them after each test
        // means the next test reads its own preferences rather than data loaded earlier.
        ConfigJsonGetter.Instance(context).onDestroy();
        SubscribeGetter.Instance(context).onDestroy();
    }

    private static void idle() {
        // Robolectric's main looper is paused, so posted callbacks, dialogs and toasts stay
        // pending until this runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 250 times with a 20 ms sleep, about 5 seconds, idling the looper each round so
     * results posted from background threads get delivered; the final assertion rechecks once, so
     * a condition met on the last round still passes.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.call());
    }

    private static String get(String url) throws Exception {
        // Fetches a served body synchronously, so expected values come from the server instead of
        // being written into the tests.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private SharedPreferences prefs() {
        // The store the tests read and write: the list under "subscribe", each subscription's JSON
        // under its own address, and custom data under "custom".
        return SPSharedPreferences.getSharedPreferences(context, "subscribe");
    }

    /** The main subscription already added, as the manager stores it; no offer from the config. */
    private JSONObject storeMain() throws Exception {
        JSONObject main = new JSONObject(get(MAIN));
        // Each list entry maps an address to its name, an empty spare, enable true and an empty
        // disable array; commit writes synchronously, so the next activity built already sees it.
        prefs().edit().putString("subscribe", new JSONObject().put(MAIN, new JSONObject().put("name", main.getString("name"))
                .put("spare", "").put("enable", true).put("disable", new JSONArray())).toString()).putString(MAIN, main.toString()).commit();
        return main;
    }

    /** What a job reading subscriptions gets for a section: its data, or "failure". */
    private Object section(String key) throws Exception {
        // Only the first callback is returned; a failure is recorded as the string "failure" so
        // callers can compare it with assertEquals.
        List<Object> got = new ArrayList<>();
        SubscribeGetter.Instance(context).getJson(key, new OnJsonGetListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                got.add(data);
            }

            @Override
            public void onFailure(String message) {
                got.add("failure");
            }
        });
        await(() -> !got.isEmpty());
        return got.get(0);
    }

    private static AlertDialog dialog() {
        idle();
        // The cast assumes the latest shown dialog is an androidx AlertDialog; idling first makes
        // sure a dialog opened by the last click has been shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void chooseItem(int which) {
        // Passes the position as both position and id, with no view.
        dialog().getListView().performItemClick(null, which, which);
        idle();
    }

    private static void confirm() {
        // Idling after the click lets the dialog's save, dismiss and toast run before the caller
        // asserts.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<String> rows(Activity activity) {
        // Idles first so rows added by load callbacks are present; the names come back in
        // on-screen order.
        idle();
        ViewGroup layout = activity.findViewById(R.id.subscribe_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            names.add(((TextView) layout.getChildAt(i).findViewById(R.id.subscribe_name)).getText().toString());
        }
        return names;
    }

    private static void add(Activity activity, String url, String spare) {
        // Opens the add dialog, fills address and spare (the spare may be empty) and confirms.
        activity.findViewById(R.id.subscribe_add).performClick();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.subscribe_add_url)).setText(url);
        ((EditText) dialog.findViewById(R.id.subscribe_add_spare)).setText(spare);
        confirm();
    }

    @Test
    public void addedSubscriptionIsListedAndItsSourcesReachTheSearch() throws Exception {
        Activity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        add(activity, SECOND.replace("http://", ""), "");
        // the one the config offers on first use joins it
        await(() -> rows(activity).contains("第二订阅") && rows(activity).contains(new JSONObject(get(MAIN)).getString("name")));
        // Two stored entries: the added one and the offered one.
        assertEquals(2, new JSONObject(prefs().getString("subscribe", null)).length());
        String sources = section("searchConfig").toString();
        JSONArray added = new JSONObject(get(SECOND)).getJSONArray("searchConfig");
        for (int i = 0; i < added.length(); i++) {
            assertTrue(sources.contains(added.getJSONObject(i).getString("name")));
        }
        // switched off: its sources are gone
        ((ViewGroup) activity.findViewById(R.id.subscribe_layout)).getChildAt(rows(activity).indexOf("第二订阅"))
                .findViewById(R.id.subscribe_switch).performClick();
        // The test tells the second subscription's sources apart by the "（二）" marker in their
        // names; none may remain once it is switched off.
        assertFalse(section("searchConfig").toString().contains("（二）"));
        // a second add of the same address is refused
        add(activity, SECOND, "");
        // Re-adding the same address with its scheme is refused, so the bare and full forms count
        // as one address.
        assertTrue(ShadowToast.showedToast(context.getString(R.string.subscribe_exists)));
    }

    @Test
    public void badAddressFallsBackToTheSpareAndBothBadIsReported() throws Exception {
        // Starts from a stored but empty list instead of no list at all.
        prefs().edit().putString("subscribe", "{}").commit();
        Activity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // An address the server has nothing behind.
        String missing = StandInServer.BASE + "sub/more/missing.json";
        add(activity, missing, SECOND);
        // The row shows the name from the spare's content, while the stored key stays the missing
        // address and keeps SECOND as its spare.
        await(() -> rows(activity).contains("第二订阅"));
        assertEquals(SECOND, new JSONObject(prefs().getString("subscribe", null)).getJSONObject(missing).getString("spare"));
        // a page that is no subscription, and a spare that is not there
        add(activity, StandInServer.BASE + "app/download", missing + "?again");
        // The failure toast is formatted with the primary address, not the spare.
        await(() -> ShadowToast.showedToast(context.getString(R.string.subscribe_add_failed, StandInServer.BASE + "app/download")));
        assertEquals(2, rows(activity).size());
    }

    @Test
    public void switchedOffSectionIsHiddenFromTheJobs() throws Exception {
        storeMain();
        Activity activity = Robolectric.buildActivity(SubscribeIndexActivity.class,
                new Intent(context, SubscribeIndexActivity.class).putExtra("link", MAIN).putExtra("name", "示例订阅")).setup().get();
        // Section cells are found by a tag equal to the section key.
        View cell = activity.findViewById(R.id.subscribe_index_grid).findViewWithTag("searchConfig");
        assertTrue(section("searchConfig") instanceof JSONArray);
        cell.findViewById(R.id.subscribe_index_switch).performClick();
        // With its section switched off, getJson reports failure for that key only; analysisApi of
        // the same subscription still loads.
        assertEquals("failure", section("searchConfig"));
        assertTrue(section("analysisApi") instanceof JSONObject);
        // a click opens the editor on that section of this subscription
        cell.performClick();
        // getNextStartedActivity hands back the intent without starting the editor.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("searchConfig", editor.getStringExtra("index"));
        // Both sides are reparsed, so formatting differences in the "code" extra do not matter.
        assertEquals(new JSONObject(get(MAIN)).getJSONArray("searchConfig").toString(), new JSONArray(editor.getStringExtra("code")).toString());
    }

    @Test
    public void editedItemIsSavedReadBackAndResetRestoresIt() throws Exception {
        JSONArray served = storeMain().getJSONArray("searchConfig");
        Intent intent = new Intent(context, SubscribeEditorActivity.class).putExtra("link", MAIN).putExtra("index", "searchConfig")
                .putExtra("code", served.toString());
        Activity activity = Robolectric.buildActivity(SubscribeEditorActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.editor_list);
        String first = served.getJSONObject(0).getString("name");
        // The adapter builds row 0 outside the list; its long click opens a menu, and
        // editor_menu_item then opens the text dialog.
        list.getAdapter().getView(0, null, list).performLongClick();
        dialog().findViewById(R.id.editor_menu_item).performClick();
        EditText text = dialog().findViewById(R.id.editor_text);
        // Only searchUrl is replaced, so every other field of the item must survive the save.
        text.setText(new JSONObject(text.getText().toString()).put("searchUrl", StandInServer.BASE + "changed?wd=").toString());
        confirm();
        // the second one hidden by its switch
        list.getAdapter().getView(1, null, list).findViewById(R.id.editor_item_switch).performClick();

        // One item fewer, because item 1 is hidden; item 0 keeps its name but carries the new
        // address.
        JSONArray merged = (JSONArray) section("searchConfig");
        assertEquals(served.length() - 1, merged.length());
        assertEquals(first, merged.getJSONObject(0).getString("name"));
        assertEquals(StandInServer.BASE + "changed?wd=", merged.getJSONObject(0).getString("searchUrl"));
        // After one edit and one hide, the custom store holds two searchConfig entries.
        assertEquals(2, new JSONObject(prefs().getString("custom", null)).getJSONArray("searchConfig").length());
        // A fresh editor on the same intent must read the saved custom data back: the new address
        // on item 0 and item 1 not visible.
        Activity again = Robolectric.buildActivity(SubscribeEditorActivity.class, intent).setup().get();
        ListView reread = again.findViewById(R.id.editor_list);
        SubscribeEditorActivity.ItemData item = (SubscribeEditorActivity.ItemData) reread.getAdapter().getItem(0);
        assertEquals(StandInServer.BASE + "changed?wd=", item.getJsonObject().getString("searchUrl"));
        assertFalse(((SubscribeEditorActivity.ItemData) reread.getAdapter().getItem(1)).isVisible());

        // Reset asks for confirmation; afterwards the section equals the served data exactly.
        again.findViewById(R.id.editor_reset).performClick();
        confirm();
        assertEquals(served.toString(), section("searchConfig").toString());
    }

    @Test
    public void updateAllPicksUpTheChangedVersion() throws Exception {
        prefs().edit().putString("subscribe", "{}").commit();
        // A separate subscription under sub/more, so the bump route below changes what this
        // address serves.
        String url = StandInServer.BASE + "sub/more/main.json";
        Activity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        add(activity, url, "");
        // The add is finished once the content is stored under the address itself.
        await(() -> prefs().contains(url));
        // The bump route answers with a revision number as text; after updating, the served name
        // must end with "第<revision>版".
        int revision = Integer.parseInt(get(StandInServer.BASE + "sub/more/bump"));
        activity.findViewById(R.id.subscribe_update_all).performClick();
        JSONObject served = new JSONObject(get(url));
        await(() -> rows(activity).contains(served.getString("name")));
        assertTrue(served.getString("name").endsWith("第" + revision + "版"));
        // The stored content is replaced by the newly served version, and jobs see its
        // searchConfig.
        assertEquals(served.toString(), prefs().getString(url, null));
        assertEquals(served.getJSONArray("searchConfig").toString(), section("searchConfig").toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedQrImageDecodesToTheAddress() throws Exception {
        String name = storeMain().getString("name");
        Activity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.subscribe_layout)).getChildAt(1).performLongClick();
        // Long-clicking row 1 opens a menu; choosing its entry 1 and confirming writes a PNG named
        // after the subscription into the QR folder.
        chooseItem(1);
        confirm();
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(SPEnvironment.getQRBitmapFolder(context), name + ".png")));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads the ARGB pixels through a HybridBinarizer; the decoded text must equal MAIN
        // exactly.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(MAIN, new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void customDataSavedOnTheDetailPageIsNotTakenForAnOldFormat() throws Exception {
        storeMain();
        ActivityController<PresentationActivity> detail = Robolectric.buildActivity(PresentationActivity.class,
                new Intent(context, PresentationActivity.class).putExtra(PresentationActivity.EXTRA_TITLE, "星河漫游")).setup();
        // The source dialog is opened directly for "示例源" instead of through a click.
        detail.get().videoManagerDialog("示例源");
        ((EditText) ((ViewGroup) dialog().findViewById(R.id.custom)).getChildAt(0)).setText("ad-part");
        confirm();
        assertTrue(prefs().getString("custom", "").contains("ad-part"));
        // The detail page is fully destroyed before the subscription list opens.
        detail.pause().stop().destroy();
        Robolectric.buildActivity(SubscribeActivity.class).setup();
        // Opening the list over the saved custom data must leave no dialog showing.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void customJsonTextIsCheckedSavedAndReset() throws Exception {
        storeMain();
        Activity activity = Robolectric.buildActivity(CustomJsonActivity.class,
                new Intent(context, CustomJsonActivity.class).putExtra(CustomJsonActivity.EXTRA_INDEX, "fastVideoList")).setup().get();
        EditText text = activity.findViewById(R.id.custom_json_text);
        // An unterminated array must be refused, leaving "custom" unwritten.
        text.setText("[{\"name\": \"甲\"");
        activity.findViewById(R.id.custom_json_save).performClick();
        assertFalse(prefs().contains("custom"));
        // A valid array is saved and joins the fastVideoList section.
        text.setText("[{\"name\": \"甲\"}]");
        activity.findViewById(R.id.custom_json_save).performClick();
        assertTrue(section("fastVideoList").toString().contains("甲"));
        // Confirmed reset clears both the text field and the saved entry.
        activity.findViewById(R.id.custom_json_reset).performClick();
        confirm();
        assertEquals("", text.getText().toString());
        assertFalse(section("fastVideoList").toString().contains("甲"));
    }
}
