/*
 * Covers the start-up path and what it rests on. That means FirstActivity's consent dialog and
 * storage permission request leading to MainActivity, the crash handler and ErrorActivity, and the
 * environment checks that end the process. It also covers SPSharedPreferences, which keeps
 * preference files as XML on external storage. Tests reach dialogs through
 * ShadowDialog.getLatestDialog after idling the main looper, and answerPermission feeds the
 * system's result intent back to FirstActivity. Process kills are observed through ShadowProcess,
 * which is cleared before each call that is checked.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyriro.hghkf.Activity.FirstActivity;
import com.cyriro.hghkf.Activity.MainActivity;
import com.cyriro.hghkf.Activity.SearchActivity;
import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.SdcardData.SPEnvironment;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.SdcardData.SPSharedPrefsData;
import com.cyriro.hghkf.Utils.VirtualMachineUtil;
import com.cyriro.hghkf.Utils.XposedCheckUtil;
import com.cyriro.hghkf.Widget.ExceptionHandler.ErrorActivity;
import com.cyriro.hghkf.Widget.ExceptionHandler.ExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/** Start, first screen, home screen, crash screen; the checks and sdcard preferences they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * FirstActivity requests both permissions in this order; answerPermission checks the order and
     * answers each with the same result.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs everything posted to the main looper, which Robolectric does only when asked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that a dialog shown by posted work exists; returns null when no dialog has
     * been shown.
     */
    private static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * which is one of AlertDialog's BUTTON_ constants; the idle lets the click's effects run
     * before the caller checks them.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * FirstActivity's own Android preferences, where AGREE_KEY records consent.
     */
    private SharedPreferences first() {
        return app.getSharedPreferences(FirstActivity.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Robolectric turns requestPermissions into a started REQUEST_PERMISSIONS activity, and this
     * method takes that intent. When result is GRANTED, it grants the permissions in the shadow
     * first so later permission checks agree. It then returns the result through the system's
     * extras, one value per permission.
     */
    private void answerPermission(FirstActivity activity, int result) {
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(STORAGE);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
        idle();
    }

    @Test
    public void consentThenPermissionOpensHome() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        // Agree stays disabled until the check box is ticked.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // the two links open the service agreement and the privacy policy
        TextView text = dialog.findViewById(R.id.first_privacy_text);
        // Both links are ClickableSpans in the text, in reading order.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(text);
        // The first link opens getUSBUrl.
        assertEquals(UrlConfig.getUSBUrl(), shadowOf(app).getNextStartedActivity().getDataString());
        spans[1].onClick(text);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(UrlConfig.getPrivacyPolicyUrl(), privacy.getDataString());
        // the check box enables Agree, and disables it again
        CheckBox check = dialog.findViewById(R.id.first_privacy_check);
        check.performClick();
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        check.performClick();
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // The third click leaves the box ticked before Agree is pressed.
        check.performClick();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Agreeing stores consent and initialises the application before permissions are
        // requested.
        assertTrue(first().getBoolean(FirstActivity.AGREE_KEY, false));
        assertTrue(ApplicationInit.applicationIsInit);
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // With permission granted, FirstActivity starts MainActivity and finishes itself.
        assertTrue(activity.isFinishing());

        // the home screen: follows the stored ui mode; the search entry opens search
        SPSharedPreferences.getSharedPreferences(app, "themes").edit().putString("uiMode", "深色模式").commit();
        // The theme is read from the "themes" sdcard preferences, so it is written before
        // MainActivity is built; "深色模式" must give the night configuration.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Only the night bits of uiMode are compared, masked with UI_MODE_NIGHT_MASK.
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES,
                main.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK);
        main.findViewById(R.id.main_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentStoredGoesStraightOnAndCancelLeaves() {
        // Consent stored and permissions already held: no dialog appears, and MainActivity starts
        // at once.
        first().edit().putBoolean(FirstActivity.AGREE_KEY, true).commit();
        shadowOf(app).grantPermissions(STORAGE);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clearing the preferences brings the dialog back; Cancel finishes without storing consent
        // or starting anything.
        first().edit().clear().commit();
        activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(first().getBoolean(FirstActivity.AGREE_KEY, false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionRetriesOrLeaves() {
        first().edit().putBoolean(FirstActivity.AGREE_KEY, true).commit();
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity activity = controller.get();
        // A denial leads to a dialog whose positive button carries the retry label.
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = dialog();
        assertEquals(app.getString(R.string.first_retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // retry while the system still asks: a new request, granted this time
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // With the rationale flag true, Retry requests the permissions again rather than opening
        // settings.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // "don't ask again": retry leads to the app's settings; exit leaves
        shadowOf(app).denyPermissions(STORAGE);
        // A rationale of false after a denial is how Android signals that the user will not be
        // asked again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Retry now opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // A result with no entries counts as not granted and shows the dialog again.
        activity.onRequestPermissionsResult(1, STORAGE, new int[0]);
        // Exit then finishes and starts nothing.
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void crashOpensErrorScreen() {
        // The process default handler must be UncaughtCrashHandler, compared by its class name.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertEquals("com.cyriro.hghkf.Widget.ExceptionHandler.UncaughtCrashHandler", handler.getClass().getName());
        ShadowProcess.clearKilledProcesses();
        // A crash kills the process and starts ErrorActivity, with the stack trace and
        // FirstActivity as the activity to restart.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ExceptionHandler.getStackTraceFromIntent(intent).contains("IllegalStateException: boom"));
        assertEquals(FirstActivity.class, ExceptionHandler.getRestartActivityClassFromIntent(intent));

        // a crash inside the error screen itself opens nothing (no loop)
        IllegalStateException inError = new IllegalStateException("again");
        // The cause's stack ends in ErrorActivity.onCreate and is wrapped in another exception, so
        // the handler has to look through the cause chain to see that the error screen itself
        // crashed.
        inError.setStackTrace(new StackTraceElement[]{new StackTraceElement(ErrorActivity.class.getName(), "onCreate", null, 1)});
        handler.uncaughtException(Thread.currentThread(), new RuntimeException(inError));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first crash's intent drives a real ErrorActivity.
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
        error.findViewById(R.id.error_details).performClick();
        AlertDialog details = dialog();
        // android.R.id.message is the AlertDialog's message view.
        String message = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message.contains("应用版本: 25.12.18") && message.contains("boom"));
        click(details, AlertDialog.BUTTON_POSITIVE);
        assertFalse(details.isShowing());
        error.findViewById(R.id.error_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // the same details, written again at the copy (the clock may have moved on by a second)
        String time = "\\d\\d:\\d\\d:\\d\\d";
        // Every HH:mm:ss time is stripped from both texts before they are compared.
        assertEquals(message.replaceAll(time, ""), clipboard.getPrimaryClip().getItemAt(0).getText().toString().replaceAll(time, ""));
        error.findViewById(R.id.error_restart).performClick();
        Intent restart = shadowOf(error).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so FirstActivity starts fresh.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(error.isFinishing());

        // An intent without the handler's extras gives no restart target, so the restart button is
        // hidden, and close finishes the activity and kills the process.
        error = Robolectric.buildActivity(ErrorActivity.class, new Intent(app, ErrorActivity.class)).setup().get();
        assertEquals(View.GONE, error.findViewById(R.id.error_restart).getVisibility());
        ShadowProcess.clearKilledProcesses();
        error.findViewById(R.id.error_close).performClick();
        assertTrue(error.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    /** A frame whose class name tells of Xposed, standing for a renamed hooking framework. */
    static class FakeXposedHook {
        /**
         * Set to true by XposedCheckUtil.tryShutdownXposed when it is given this class's name.
         */
        static boolean disableHooks;

        /**
         * Calls the check from a frame of this class, so the stack holds a class name containing
         * Xposed, and the check returns that name.
         */
        static String hooked() {
            return XposedCheckUtil.isXposedExistByThrowWithSimilarity();
        }
    }

    @Test
    public void environmentChecks() throws Exception {
        ShadowProcess.clearKilledProcesses();
        // With Robolectric's default build values, the check does not kill.
        VirtualMachineUtil.check(app);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Each pair sets a fingerprint and a hardware string, and either pair must trigger the
        // kill.
        for (String[] emulator : new String[][]{{"generic/sdk_gphone_x86/generic_x86:11", "robolectric"}, {"robolectric", "ranchu"}}) {
            ShadowBuild.setFingerprint(emulator[0]);
            ShadowBuild.setHardware(emulator[1]);
            VirtualMachineUtil.check(app);
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            ShadowProcess.clearKilledProcesses();
        }
        // reset restores the default build fields for the rest of the test.
        ShadowBuild.reset();

        // In the plain test process, none of the three checks detects anything.
        assertFalse(XposedCheckUtil.isXposedExists());
        assertFalse(XposedCheckUtil.isXposedExistByThrow());
        assertNull(XposedCheckUtil.isXposedExistByThrowWithSimilarity());
        assertEquals(FakeXposedHook.class.getName(), FakeXposedHook.hooked());
        // Given this class's name, tryShutdownXposed reports success and sets disableHooks; for
        // the bridge class name it returns false here.
        assertTrue(XposedCheckUtil.tryShutdownXposed(FakeXposedHook.class.getName()) && FakeXposedHook.disableHooks);
        assertFalse(XposedCheckUtil.tryShutdownXposed("de.robv.android.xposed.XposedBridge"));
        // recursion never returns and ends in StackOverflowError.
        assertThrows(StackOverflowError.class, XposedCheckUtil::recursion);

        // Robolectric's own PackageManager is a dynamic proxy: the check sees it and asks for the kill
        assertTrue(ApplicationInit.isPMProxy(app));
        // A .dex file under plugin and an ordinary file in filesDir: checkOperationEnvironment
        // must kill the process, delete the .dex file and leave keep.txt.
        File dex = new File(app.getFilesDir(), "plugin/inject.dex");
        dex.getParentFile().mkdirs();
        assertTrue(dex.createNewFile() && new File(app.getFilesDir(), "keep.txt").createNewFile());
        APPApplication.checkOperationEnvironment(app);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(dex.exists());
        assertTrue(new File(app.getFilesDir(), "keep.txt").exists());
        // Under the test, the current process name equals the package name.
        assertEquals(app.getPackageName(), ApplicationInit.getCurProcessName(app));
    }

    @Test
    public void sdcardPreferences() throws Exception {
        SharedPreferences preferences = SPSharedPreferences.getSharedPreferences(app, "rules");
        // One value of every type is written, including a string and a set member containing
        // characters XML must escape, and a long beyond int range: 1L << 40 = 1099511627776.
        assertTrue(preferences.edit().putInt("i", 7).putLong("l", 1L << 40).putFloat("f", 1.5f).putBoolean("b", true)
                .putString("s", "<a href=\"x\">'&'</a>").putStringSet("set", new HashSet<>(Arrays.asList("x", "y&z"))).commit());
        // the reader shares the map with every other instance of the same file
        assertEquals(7, SPSharedPreferences.getSharedPreferences(app, "rules").getInt("i", 0));
        // The folder is the package name's directory under external storage, then shared_prefs.
        File folder = SPEnvironment.getSharedPrefsFolder(app);
        assertEquals(new File(new File(android.os.Environment.getExternalStorageDirectory(), app.getPackageName()), "shared_prefs"), folder);
        // the file round-trips: read back under another name
        Files.copy(new File(folder, "rules.xml").toPath(), new File(folder, "copy.xml").toPath());
        SharedPreferences copy = SPSharedPreferences.getSharedPreferences(app, "copy");
        assertEquals(1L << 40, copy.getLong("l", 0));
        assertEquals(1.5f, copy.getFloat("f", 0), 0);
        assertTrue(copy.getBoolean("b", false));
        assertEquals("<a href=\"x\">'&'</a>", copy.getString("s", null));
        assertEquals(new HashSet<>(Arrays.asList("x", "y&z")), copy.getStringSet("set", null));
        // getAll returns SPSharedPrefsData entries that keep each value's stored type.
        Map<String, SPSharedPrefsData> all = ((SPSharedPreferences) copy).getAll();
        assertEquals("int", all.get("i").getType());
        // missing key: default; null string removes; clear empties the file
        assertEquals(-1, copy.getInt("none", -1));
        // putString with null removes the key, just as remove does.
        copy.edit().putString("s", null).remove("i").commit();
        assertFalse(copy.contains("s") || copy.contains("i"));
        // values left out of the file get the type's defaults; unreadable numbers give the caller's default
        try (FileWriter writer = new FileWriter(new File(folder, "hand.xml"))) {
            // Elements without a value attribute, and an int whose value is not a number.
            writer.write("<map><float name=\"f\" /><int name=\"i\" /><int name=\"bad\" value=\"x\" /><boolean name=\"b\" /></map>");
        }
        SharedPreferences hand = SPSharedPreferences.getSharedPreferences(app, "hand");
        assertEquals(0f, hand.getFloat("f", 9f), 0);
        assertEquals(0, hand.getInt("i", 9));
        assertEquals(9, hand.getInt("bad", 9));
        assertFalse(hand.getBoolean("b", true));

        // the app's own (Android) preferences and database are restored to the sdcard, and sdcard data is backed up
        app.getSharedPreferences("org", Context.MODE_PRIVATE).edit().putString("k", "v").putInt("n", 3).commit();
        // Android preferences "org" with two values, and a three-byte file as the database.
        File database = app.getDatabasePath(SPEnvironment.DATABASE_NAME);
        database.getParentFile().mkdirs();
        Files.write(database.toPath(), new byte[]{1, 2, 3});
        SPEnvironment.backupRestoreExternalData(app);
        File backup = new File(SPEnvironment.getOrgSharedPrefsPath(app), "rules.xml");
        // The copies may still be in progress after the call returns, so the test polls up to 50 ×
        // 20 ms = 1 s for all three files.
        for (int i = 0; i < 50 && !(backup.exists() && new File(folder, "org.xml").exists() && SPEnvironment.getDatabaseFile(app).exists()); i++)
            Thread.sleep(20);
        // The backup of rules.xml has the same bytes as the sdcard file.
        assertEquals(new String(Files.readAllBytes(new File(folder, "rules.xml").toPath())), new String(Files.readAllBytes(backup.toPath())));
        // The sdcard database file holds the three bytes written above.
        assertEquals(3, SPEnvironment.getDatabaseFile(app).length());
        // The "org" preferences now read back through SPSharedPreferences.
        SharedPreferences org = SPSharedPreferences.getSharedPreferences(app, "org");
        assertEquals("v", org.getString("k", null));
        assertEquals(3, org.getInt("n", 0));
        // isOldUser is true once this data exists.
        assertTrue(SPEnvironment.isOldUser(app));
        // clear leaves an empty map, written as exactly this XML document.
        assertTrue(copy.edit().clear().commit());
        assertEquals("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n</map>\n",
                new String(Files.readAllBytes(new File(folder, "copy.xml").toPath())));
    }
}
