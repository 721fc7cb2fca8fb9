/*
 * Robolectric tests for the favourites and play-history screens. Records are written straight
 * through the DAOs, and each screen's ListView is then checked for the rows it shows, the intents
 * it starts and the deletes it makes. The favourites test adds a second record while the screen is
 * open, then posts an EventBus message so the screen shows it. The history test checks paging and
 * bulk removal.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyriro.hghkf.Activity.EnshrineActivity;
import com.cyriro.hghkf.Activity.HistoryActivity;
import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.Activity.PresentationActivity;
import com.cyriro.hghkf.DataAccessObject.EnshrineDAO;
import com.cyriro.hghkf.DataAccessObject.EnshrineData;
import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.SdcardData.SPDatabaseContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FavouritesHistoryTest {
    /**
     * Every record and every DAO check in these tests goes through this database context.
     */
    private final SPDatabaseContext context = new SPDatabaseContext(RuntimeEnvironment.getApplication());

    /**
     * Runs everything posted to the main looper, so queued adapter updates and click handlers
     * finish before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so that any pending reload has reached the ListView before it is read.
     */
    private static ListView list(Activity activity) {
        idle();
        return activity.findViewById(R.id.record_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the newest dialog is an AlertDialog. Pressing its positive button and then idling
     * lets the delete and the list refresh finish.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Each call takes the id after dao.getMaxId(), so two calls never share an id. The header is a
     * JSON object whose Referer the play test later reads back out of the headers map.
     */
    private void favourite(String name) {
        EnshrineDAO dao = new EnshrineDAO(context);
        EnshrineData data = new EnshrineData();
        data.setId(dao.getMaxId() + 1);
        data.setName(name);
        data.setHref(StandInServer.BASE + "detail/" + name);
        data.setPlayUrl(StandInServer.BASE + "media/a.m3u8");
        data.setHeader("{\"Referer\":\"" + StandInServer.BASE + "\"}");
        data.setItem("第1集");
        dao.add(data);
    }

    @Test
    public void favouritesListOpenPlayAndDelete() {
        favourite("甲");
        Activity activity = Robolectric.buildActivity(EnshrineActivity.class).setup().get();
        ListView listView = list(activity);
        assertEquals(1, listView.getAdapter().getCount());
        favourite("乙");
        // 乙 was added after the screen loaded, so it only appears after this post; it is row 0,
        // ahead of the older 甲.
        EventBus.getDefault().post(new PlayerActivity.ExitPIPCallBack());
        listView = list(activity);
        View row = listView.getChildAt(0);
        assertEquals("乙", text(row, R.id.record_name));

        // Tapping the row body opens the detail screen titled with the favourite's name.
        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("乙", details.getStringExtra(PresentationActivity.EXTRA_TITLE));
        // The play button passes the stored play URL and the header JSON, now parsed into a map.
        row.findViewById(R.id.record_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(StandInServer.BASE + "media/a.m3u8", play.getStringExtra(PlayerActivity.EXTRA_URL));
        assertEquals(StandInServer.BASE, ((Map<?, ?>) play.getSerializableExtra(PlayerActivity.EXTRA_HEADERS)).get("Referer"));

        // A long click asks first; only the confirm removes 乙, so getId then gives null.
        row.performLongClick();
        confirmDialog();
        EnshrineDAO dao = new EnshrineDAO(context);
        assertEquals(null, dao.getId("乙"));
        // In manage mode a row tap selects it, and remove plus confirm deletes the last record, 甲,
        // so both the table and the adapter end at 0.
        activity.findViewById(R.id.record_manage).performClick();
        listView = list(activity);
        listView.getChildAt(0).performClick();
        activity.findViewById(R.id.record_remove).performClick();
        confirmDialog();
        assertEquals(0, dao.getCount());
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    @Test
    public void historyNewestFirstPagesAndClears() {
        HistoryDAO dao = new HistoryDAO(context);
        // Record i gets the name 片i and the episode 第i集, so the newest is 片25.
        for (int i = 1; i <= 25; i++) dao.add(DatabaseTest.history(i, "片" + i, "第" + i + "集"));
        Activity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView listView = list(activity);
        assertEquals("片25", text(listView.getChildAt(0), R.id.record_name));
        assertTrue(text(listView.getChildAt(0), R.id.record_episode).contains("第25集"));
        // Only the first page is loaded: 20 of the 25 records.
        assertEquals(20, listView.getAdapter().getCount());
        // Selecting the last loaded row (index 19) loads the next page, giving 20 + 5 = 25.
        listView.setSelection(19);
        list(activity);
        assertEquals(25, list(activity).getAdapter().getCount());

        activity.findViewById(R.id.record_manage).performClick();
        activity.findViewById(R.id.record_all_select).performClick();
        activity.findViewById(R.id.record_remove).performClick();
        // Remove alone only asks; the 25 rows stay until the dialog is confirmed.
        assertEquals(25, dao.getCount());
        confirmDialog();
        assertEquals(0, dao.getCount());
        assertEquals(0, list(activity).getAdapter().getCount());
    }
}
