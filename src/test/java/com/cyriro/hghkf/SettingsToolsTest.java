/*
 * Checks the settings, theme, tools, web and activation-key screens through their real views,
 * against pages from StandInServer and the app's shared preference files. A typical test taps a
 * row or button, drains the main looper with idle(), then picks up the latest AlertDialog or toast
 * through the Robolectric shadows. It asserts what a choice saved and what a later reader of that
 * setting does with it, such as the player factory, the search cache, download tasks or the
 * colours of the next screen. Network-bound steps are polled with waitFor. Reflection reads
 * private fields of the player and the action bar.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyriro.hghkf.Activity.AboutActivity;
import com.cyriro.hghkf.Activity.AdditionActivity;
import com.cyriro.hghkf.Activity.CustomJsonActivity;
import com.cyriro.hghkf.Activity.DownloadActivity;
import com.cyriro.hghkf.Activity.MainActivity;
import com.cyriro.hghkf.Activity.SearchActivity;
import com.cyriro.hghkf.Activity.SettingActivity;
import com.cyriro.hghkf.Activity.SimpleWebViewActivity;
import com.cyriro.hghkf.Activity.SubscribeActivity;
import com.cyriro.hghkf.Activity.SubscribeEditorActivity;
import com.cyriro.hghkf.Activity.SubscribeIndexActivity;
import com.cyriro.hghkf.Activity.SuggestActivity;
import com.cyriro.hghkf.Activity.ThemeActivity;
import com.cyriro.hghkf.Activity.ToolActivity;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.Fragment.FvFragment;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer.AliFactory;
import com.cyriro.hghkf.Widget.DKVideoPlayer.DKVideoView;
import com.cyriro.hghkf.Widget.ExceptionHandler.ErrorActivity;
import com.cyriro.hghkf.Widget.VipKeyActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsToolsTest {
    /**
     * The application context, which is also the one the screens read preferences through.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Tools, the browser and the key dialog fetch over HTTP, so the server starts before each
        // test.
        StandInServer.start();
        LastTest.forget();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Tears down the ConfigJsonGetter singleton so config state does not carry into the next
        // test.
        ConfigJsonGetter.Instance(context).onDestroy();
    }

    /**
     * Runs every task already posted to the main looper, without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 rounds of a 20 ms sleep plus a looper drain, letting background threads post
     * their results; after about five seconds the final check fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Dialogs are often shown from posted code, so the looper is drained before the latest dialog
     * is taken.
     */
    private static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The first child of the dialog's custom frame is the view the screen placed there, such as an
     * EditText.
     */
    private static View custom(AlertDialog dialog) {
        return ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
    }

    /**
     * Each settings row holds its current value in a setting_value text view.
     */
    private static String value(Activity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.setting_value)).getText().toString();
    }

    private static String toast() {
        idle();
        // String.valueOf turns a missing toast into the text "null", so comparisons fail instead
        // of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void engineChoiceIsSavedAndThePlayerUsesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With nothing saved, the engine row shows the Exo engine.
        assertEquals("Exo内核", value(activity, R.id.setting_player_boot));
        activity.findViewById(R.id.setting_player_boot).performClick();
        ListView list = dialog().getListView();
        // Clicking list item 3 picks the fourth choice, which the assertions show is the Ali
        // engine.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        idle();
        assertEquals("阿里播放器", value(activity, R.id.setting_player_boot));
        // The choice is saved under DKVideoView.KEY_PLAYER_BOOT in the DKVideoView.SETTING
        // preferences, which is the file the player reads.
        assertEquals(DKVideoView.PLAYER_BOOT_ALI, SPSharedPreferences.getSharedPreferences(context, DKVideoView.SETTING)
                .getString(DKVideoView.KEY_PLAYER_BOOT, null));

        DKVideoView videoView = new DKVideoView(activity);
        videoView.setUrl(StandInServer.BASE + "media/x.m3u8");
        // mPlayerFactory is private to the library's BaseVideoView, so reflection is the only way
        // to see which factory setUrl chose.
        Field factory = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField("mPlayerFactory");
        factory.setAccessible(true);
        assertTrue(factory.get(videoView) instanceof AliFactory);
    }

    @Test
    public void numberInputsDebugDumpAndReset() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Enters "3", then "0", then an empty string. Only 3 is accepted; the other two raise the
        // positive-integer toast, which is the latest toast afterwards.
        for (String typed : new String[]{"3", "0", ""}) {
            activity.findViewById(R.id.setting_download_count).performClick();
            AlertDialog dialog = dialog();
            ((EditText) custom(dialog)).setText(typed);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertEquals("请输入正整数", toast());
        assertEquals("3", value(activity, R.id.setting_download_count));
        // The accepted value is stored as an int under downloadCount in the "setting" preferences.
        assertEquals(3, SPSharedPreferences.getSharedPreferences(context, "setting").getInt("downloadCount", 0));

        // A long click on the action bar opens a dump of the settings whose first line lists each
        // key with its type and value.
        activity.findViewById(R.id.actionbar_container).performLongClick();
        assertTrue(((TextView) ((ViewGroup) custom(dialog())).getChildAt(0)).getText()
                .toString().contains("downloadCount (int) = 3"));

        activity.findViewById(R.id.setting_reset).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After reset the row shows the default 2 and the key is removed, not overwritten.
        assertEquals("2", value(activity, R.id.setting_download_count));
        assertFalse(SPSharedPreferences.getSharedPreferences(context, "setting").contains("downloadCount"));
    }

    @Test
    public void themeChangeRecoloursTheNextScreen() throws Exception {
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        ViewGroup cells = controller.get().findViewById(R.id.theme_layout);
        // One cell is laid out per entry in ThemeConfig.themes.
        assertEquals(ThemeConfig.themes.length, cells.getChildCount());
        cells.getChildAt(2).performClick();
        // The chosen cell's label gets a trailing check mark.
        assertTrue(((TextView) cells.getChildAt(2)).getText().toString().endsWith("✓"));
        controller.get().findViewById(R.id.theme_colorful).performClick();
        assertTrue(SPSharedPreferences.getSharedPreferences(context, "themes").getBoolean("colorful", false));

        // Element 1 of a theme entry is the colour the screens apply.
        int color = (int) ThemeConfig.getTheme(2)[1];
        Activity next = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(color, next.getWindow().getStatusBarColor());
        assertEquals(color, ((android.graphics.drawable.ColorDrawable) next.findViewById(R.id.actionbar_container).getBackground()).getColor());
        for (Class<? extends Activity> screen : Arrays.asList(SubscribeActivity.class, SubscribeIndexActivity.class,
                SubscribeEditorActivity.class, CustomJsonActivity.class, ErrorActivity.class)) {
            // These screens use the AppCompat action bar, whose container keeps its drawable in
            // the private field mBackground.
            View bar = Robolectric.buildActivity(screen).setup().get().findViewById(androidx.appcompat.R.id.action_bar_container);
            Field background = bar.getClass().getDeclaredField("mBackground");
            background.setAccessible(true);
            assertEquals(screen.getName(), color, ((android.graphics.drawable.ColorDrawable) background.get(bar)).getColor());
        }
        // 离开时重新打开首页，已打开的界面也用新主题
        controller.get().finish();
        // Destroying the finished theme screen starts MainActivity again, so screens already open
        // also get the new theme.
        controller.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uiModeReachesTheScreensAlreadyOpen() {
        Activity open = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        theme.findViewById(R.id.theme_ui_mode).performClick();
        ListView modes = dialog().getListView();
        // Item 2 of the mode list turns on night mode.
        modes.performItemClick(modes.getAdapter().getView(2, null, modes), 2, 2);
        idle();
        // The screen opened before the change now reports night mode, so the change reaches
        // activities already open.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, open.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void webCacheSwitchAndHoursReachTheSearcher() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.setting_match)).getChildAt(0).performClick();
        // Sets the web cache lifetime to 2 hours through the same number dialog used for other
        // counts.
        activity.findViewById(R.id.setting_cache_time).performClick();
        AlertDialog dialog = dialog();
        ((EditText) custom(dialog)).setText("2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A new searcher reads the saved switch, so webCodeUseCache reports true.
        VideoSearcher searcher = new VideoSearcher(activity, false, null);
        assertTrue(searcher.webCodeUseCache());
        searcher.onDestroy();
        // a result page cached three hours ago is out of date after the two hours set
        context.getSharedPreferences("searchCache", Context.MODE_PRIVATE).edit()
                .putLong("k@u", System.currentTimeMillis() - 3 * 3600_000L).commit();
        // An entry stored three hours ago against a two-hour limit is out of date. The entry read
        // here is named "k@u" for url "u" and key "k".
        assertTrue(VideoSearcher.cacheTimeOver(context, "u", "k"));
    }

    @Test
    public void switchRowsChangeWhatTheirReadersDo() throws Exception {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // 自动合并默认开，资源搜索优先和关闭短视频默认关：各点一次
        View merge = ((ViewGroup) activity.findViewById(R.id.setting_cacher)).getChildAt(2);
        assertTrue(((SwitchCompat) merge.findViewById(R.id.setting_switch)).isChecked());
        merge.performClick();
        ((ViewGroup) activity.findViewById(R.id.setting_match)).getChildAt(2).performClick();
        ((ViewGroup) activity.findViewById(R.id.setting_other)).getChildAt(1).performClick();

        // a typed download is kept unmerged
        ActivityController<DownloadActivity> downloads = Robolectric.buildActivity(DownloadActivity.class).setup();
        // The download screen starts DownloadService; the service is built from that exact intent
        // and given one start command.
        DownloadService service = Robolectric.buildService(DownloadService.class, shadowOf(downloads.get().getApplication())
                .getNextStartedService()).create().startCommand(0, 1).get();
        idle();
        downloads.get().findViewById(R.id.download_add).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.download_user_url)).setText(StandInServer.BASE + "media/x.m3u8");
        dialog.findViewById(R.id.download_user_start).performClick();
        idle();
        // The service and screen are destroyed before the check, so the task list is read from
        // preferences as saved.
        service.onDestroy();
        downloads.pause().stop().destroy();
        // The typed task is saved with autoMerge false, because the merge switch was turned off.
        assertFalse(new JSONArray(SPSharedPreferences.getSharedPreferences(context, "download").getString("tasks", null))
                .getJSONObject(0).getBoolean("autoMerge"));

        // results open on the source page
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("星河", true);
        // With source search first turned on, a submit moves the pager straight to page 1.
        assertEquals(1, ((ViewPager) search.findViewById(R.id.search_pager)).getCurrentItem());

        // quick watch is done loading at once: no short-video list is fetched
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FvFragment fv = new FvFragment();
        // commitNow attaches the fragment at once, so its view exists before the visibility hint.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fv).commitNow();
        fv.setUserVisibleHint(true);
        // With short video turned off, the footer is hidden: loading counts as finished without a
        // fetch.
        assertEquals(View.GONE, fv.getView().findViewById(R.id.fv_footer).getVisibility());
    }

    private ToolActivity tool(String text) {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class).setup().get();
        // Drains the looper so the tool buttons exist before any text is set.
        idle();
        ((EditText) activity.findViewById(R.id.tool_text)).setText(text);
        return activity;
    }

    /**
     * Clicks every button whose tag equals the tool's label, then returns the text box, which
     * holds the output or the input left unchanged.
     */
    private static String run(Activity activity, String tool) {
        ViewGroup buttons = activity.findViewById(R.id.tool_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (tool.equals(buttons.getChildAt(i).getTag())) buttons.getChildAt(i).performClick();
        }
        idle();
        return ((EditText) activity.findViewById(R.id.tool_text)).getText().toString();
    }

    @Test
    public void jsonToolFormatsInOrderAndRejectsBadJson() {
        ToolActivity activity = tool("{\"b\":1,\"a\":{\"z\":\"\\u4e2d\",\"y\":null},\"c\":[1,2]}");
        String formatted = run(activity, "JSON格式化");
        // Keys keep their input order (b before a, z before y) instead of being sorted.
        assertTrue(formatted, formatted.indexOf("\"b\"") < formatted.indexOf("\"a\"") && formatted.indexOf("\"z\"") < formatted.indexOf("\"y\""));
        // Output is tab-indented with no space after the colon, unicode escapes become characters,
        // and nulls are kept.
        assertTrue(formatted.contains("\n\t\"b\":1") && formatted.contains("\"中\"") && formatted.contains("\"y\":null"));
        ((EditText) activity.findViewById(R.id.tool_text)).setText("{\"a\":1,");
        // Broken JSON leaves the text unchanged and only shows an error toast.
        assertEquals("{\"a\":1,", run(activity, "JSON格式化"));
        assertTrue(toast().startsWith("JSON格式错误"));
    }

    @Test
    public void base64RoundTripsAndXmlEntitiesDecode() {
        ToolActivity activity = tool("易看 abc");
        assertEquals("5piT55yLIGFiYw==", run(activity, "Base64编码"));
        // Decoding the encoded text returns the original string with its space and characters
        // intact.
        assertEquals("易看 abc", run(activity, "Base64解码"));
        ((EditText) activity.findViewById(R.id.tool_text)).setText("@@");
        run(activity, "Base64解码");
        assertEquals("不是有效的Base64", toast());
        ((EditText) activity.findViewById(R.id.tool_text)).setText("a=1&amp;b=&lt;&#65;&#x42;&gt;");
        // Named, decimal and hex entities are all decoded in one pass.
        assertEquals("a=1&b=<AB>", run(activity, "XML解码"));
    }

    @Test
    public void regexToolShowsEveryMatchWithItsGroups() {
        ToolActivity activity = tool("2024-01 和 2023-12");
        ((EditText) activity.findViewById(R.id.tool_input)).setText("(\\d{4})-(\\d{2})");
        run(activity, "正则测试");
        AlertDialog dialog = dialog();
        String text = message(dialog);
        // Each match is listed with its numbered groups, each group indented under its match.
        assertTrue(text, text.contains("匹配1：2024-01\n　分组1：2024\n　分组2：01\n匹配2：2023-12"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The positive button copies the whole dialog message to the clipboard.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ((EditText) activity.findViewById(R.id.tool_input)).setText("(");
        run(activity, "正则测试");
        // An unbalanced pattern gives an error toast instead of a dialog.
        assertTrue(toast().startsWith("正则表达式错误"));
    }

    @Test
    public void pageSourceIsReadInTheChosenCharset() throws Exception {
        ToolActivity activity = tool("");
        EditText text = activity.findViewById(R.id.tool_text);
        ((EditText) activity.findViewById(R.id.tool_input)).setText(StandInServer.BASE + "misc/page?id=1&charset=GBK");
        run(activity, "源码GBK");
        // Fetched as GBK, the page's title text comes through readable, and line breaks between
        // tags are kept.
        waitFor(() -> text.getText().toString().contains("星河漫游"));
        assertTrue(text.getText().toString().contains("</h1>\n<p>"));
        run(activity, "源码UTF-8");
        // Waits until the loading text is replaced, then shows that reading the same bytes as
        // UTF-8 does not give the title.
        waitFor(() -> !text.getText().toString().equals("正在获取…"));
        assertFalse(text.getText().toString().contains("星河漫游"));
    }

    @Test
    public void sourceEncodingHidesAddressesThatStillParse() throws Exception {
        ToolActivity activity = tool("[{\"name\":\"甲\",\"api\":\"http://a.b/c?x=1\",\"n\":2}]");
        String encoded = run(activity, "视频源加密");
        // The encoded source no longer shows the host in plain text, yet parsing it as JSON still
        // gives back the original api and name.
        assertFalse(encoded.contains("a.b"));
        JSONObject source = new JSONArray(encoded).getJSONObject(0);
        assertEquals("http://a.b/c?x=1", source.getString("api"));
        assertEquals("甲", source.getString("name"));
    }

    @Test
    public void feedbackPageComesFromTheBackendAndTheBackButtonLeaves() {
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
        // The feedback page's address comes from UrlConfig.
        assertEquals(UrlConfig.getSuggestUrl(), shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.bar_back).performClick();
        // The bar's back button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyIsRefusedAndNothingUnlocks() throws Exception {
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The constructor alone builds and shows the key dialog on the host activity.
        new VipKeyActivity(host, 0);
        AlertDialog dialog = dialog();
        TextView notice = dialog.findViewById(R.id.dialog_activity_notice);
        // The notice is filled in once the server's reply arrives.
        waitFor(() -> notice.getText().length() > 0);
        assertEquals("新春活动：输入激活码可领取会员天数", notice.getText().toString());

        // The enter view opens the event page in SimpleWebViewActivity.
        dialog.findViewById(R.id.enter_view).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandInServer.BASE + "misc/activity", page.getStringExtra(SimpleWebViewActivity.EXTRA_URL));

        dialog.findViewById(R.id.dialog_activity_sure).performClick();
        // An empty key is refused locally with a prompt toast.
        assertEquals("请输入激活码", toast());
        ((EditText) dialog.findViewById(R.id.dialog_activity_key)).setText("ABCD-1234");
        dialog.findViewById(R.id.dialog_activity_sure).performClick();
        // A typed key goes to the server; the refusal reason is shown in the toast, the dialog
        // stays open and no reward flag is set.
        waitFor(() -> toast().startsWith("激活码未通过"));
        assertEquals("激活码未通过：卡密无效：ABCD-1234", toast());
        assertTrue(dialog.isShowing());
        assertFalse(APPApplication.rewarding);
    }

    @Test
    public void browserShowsPagesFetchedWithTheAppsClient() throws Exception {
        SimpleWebViewActivity activity = Robolectric.buildActivity(SimpleWebViewActivity.class,
                new Intent(context, SimpleWebViewActivity.class).putExtra(SimpleWebViewActivity.EXTRA_URL, StandInServer.BASE + "misc/activity")).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        // The page is fetched by the app's client and handed to the WebView as data with a base
        // URL, not loaded by address.
        waitFor(() -> shadow.getLastLoadDataWithBaseURL() != null);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("活动说明"));
        // Returning true means the activity handles the link itself, by fetching the page and
        // loading its data.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, StandInServer.BASE + "misc/page?id=2"));
        waitFor(() -> shadow.getLastLoadDataWithBaseURL().data.contains("山海之间"));
        // The base URL is the clicked page's address, so relative links in it still resolve.
        assertEquals(StandInServer.BASE + "misc/page?id=2", shadow.getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void additionWizardRecordsEachStepsAddress() {
        AdditionActivity activity = Robolectric.buildActivity(AdditionActivity.class).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        SearchView searchView = activity.findViewById(R.id.addition_search);
        android.webkit.WebViewClient client = shadow.getWebViewClient();
        String site = StandInServer.BASE + "site/";
        searchView.setQuery(site.replace("http://", ""), true);
        assertEquals(site, shadow.getLastLoadedUrl());
        client.onPageFinished(webView, site);
        // 用户在网页里搜索：带着搜索词的请求就是搜索网址
        String search = site + "search?wd=" + Uri.encode("星河");
        searchView.setQuery("星河", true);
        // A proxy stands in for WebResourceRequest; only getUrl answers, with the search address,
        // and every other method gives null.
        client.shouldInterceptRequest(webView, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(search) : null));
        // After the search page, the repeated result page is recorded once, then the first and
        // second item pages.
        for (String page : new String[]{search, site + "r", site + "r", site + "i1", site + "i2"}) {
            client.onPageFinished(webView, page);
        }
        idle();
        // Copying is enabled only once every step has an address.
        assertTrue(activity.findViewById(R.id.addition_copy).isEnabled());
        activity.findViewById(R.id.addition_copy).performClick();
        String copied = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied JSON escapes slashes and lists the addresses in step order.
        assertEquals("{\"targetUrl\":\"http:\\/\\/127.0.0.1:18080\\/site\\/\",\"searchUrl\":\"" + search.replace("/", "\\/")
                + "\",\"resultUrl\":\"http:\\/\\/127.0.0.1:18080\\/site\\/r\",\"item1Url\":\"http:\\/\\/127.0.0.1:18080\\/site\\/i1\","
                + "\"item2Url\":\"http:\\/\\/127.0.0.1:18080\\/site\\/i2\"}", copied);
    }

    @Test
    public void aboutShowsTheVersionAndOpensFeedback() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about text includes BuildConfig.VERSION_NAME.
        assertTrue(((TextView) activity.findViewById(R.id.about_text)).getText().toString().contains(BuildConfig.VERSION_NAME));
        activity.findViewById(R.id.about_suggest).performClick();
        assertEquals(SuggestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
