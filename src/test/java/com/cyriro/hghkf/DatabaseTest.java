/*
 * Checks the DAO classes against the app database on their edge cases. A missing key gives null, a
 * null id is skipped, and a page past the end or a cleared table comes back empty. Long times
 * survive a round trip, and an older database file is upgraded in place. Each DAO is built from
 * the Robolectric application, and the last test writes a version-5 file where SPDatabaseContext
 * keeps the database before any DAO opens it.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyriro.hghkf.DataAccessObject.*;
import com.cyriro.hghkf.SdcardData.SPDatabaseContext;
import com.cyriro.hghkf.SdcardData.SPEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Package-level helper that returns a complete history row; the year, poster and play
     * addresses are fixed, so only the id, name and item vary.
     */
    static HistoryData history(int id, String name, String item) {
        HistoryData data = new HistoryData();
        data.setId(id);
        data.setName(name);
        data.setItem(item);
        data.setYear("2020");
        data.setSrc(StandInServer.BASE + "p.png");
        data.setPlayUrl(StandInServer.BASE + "v.m3u8");
        return data;
    }

    @Test
    public void enshrineMissingNameIsNullAndNullIdsAreSkipped() {
        EnshrineDAO dao = new EnshrineDAO(context);
        // An empty table reports 0 as its largest id.
        assertEquals(0, dao.getMaxId());
        EnshrineData data = new EnshrineData();
        data.setId(1);
        data.setName("甲");
        dao.add(data);
        assertNull(dao.getId("无此片"));
        assertNull(dao.getEnshirneInfo("无此片"));
        // The null entry is skipped and id 1 is removed, so no rows are left.
        dao.remove(new Integer[]{null, 1});
        assertEquals(0, dao.getCount());
    }

    @Test
    public void historyMissingNameIsNullAndAPagePastTheEndIsEmpty() {
        HistoryDAO dao = new HistoryDAO(context);
        dao.add(history(1, "片", "第1集"));
        // With a single row stored, page 1 of size 10 is treated as past the end and returns an
        // empty list.
        assertEquals(0, dao.getScrollData(1, 10).size());
        assertNull(dao.getHistoryInfo("无此片"));
        assertNull(dao.getId("无此片"));
    }

    @Test
    public void searchMissingInfoIsNullAndAClearedTableStartsAtZero() {
        SearchDAO dao = new SearchDAO(context);
        SearchData data = new SearchData();
        data.setId(1);
        data.setInfo("a");
        dao.add(data);
        assertNull(dao.getId("z"));
        // After clearing, the largest id falls back to 0, so numbering starts again from 1.
        dao.clearData();
        assertEquals(0, dao.getMaxId());
    }

    @Test
    public void timesAndPositionsOfMissingNamesAndClearedTimesAreNull() {
        SkipDAO skip = new SkipDAO(context);
        JumpDAO jump = new JumpDAO(context);
        PlayerDAO player = new PlayerDAO(context);
        JumpData j = new JumpData();
        j.setId(1);
        j.setName("片");
        j.setTime(30);
        jump.add(j);
        // An update with a null time stores null, but the row and its id 1 remain.
        j.setTime(null);
        jump.update(j);
        assertNull(jump.getTime("片"));
        assertEquals(Integer.valueOf(1), jump.getId("片"));
        assertNull(skip.getTime("无"));
        assertNull(skip.getId("无"));
        assertNull(player.getPosition("无"));
        assertNull(player.getId("无"));
    }

    @Test
    public void flitAndLocalRecords() {
        FlitDAO flit = new FlitDAO(context);
        FlitData f = new FlitData();
        f.setId(flit.getMaxId() + 1);
        f.setName("片");
        // 5000000000 is above Integer.MAX_VALUE (2147483647), so both times must be stored as
        // longs to read back unchanged.
        f.setFromTime(5000000000L);
        flit.add(f);
        // The end time was never set, so it reads back as null.
        assertNull(flit.getFlitTime("片").getToTome());
        f.setToTome(5000060000L);
        flit.update(f);
        assertEquals(Long.valueOf(5000060000L), flit.getFlitTime("片").getToTome());
        assertEquals(Long.valueOf(5000000000L), flit.getFlitTime("片").getFromTime());
        assertNull(flit.getId("无"));
        flit.clearData();
        // Clearing removes the whole row, not only its times.
        assertNull(flit.getFlitTime("片"));

        LocalDAO local = new LocalDAO(context);
        LocalData l = new LocalData();
        l.setId(local.getMaxId() + 1);
        l.setName("片");
        l.setItem("片/第1集");
        l.setSource("源一");
        local.add(l);
        l.setSource("源二");
        // The update finds the row by its item and replaces the source.
        local.update(l);
        assertEquals("源二", local.getItemInfo("片/第1集").getSource());
        assertEquals(Integer.valueOf(1), local.getId("片/第1集"));
        local.delete("片/第1集");
        assertNull(local.getItemInfo("片/第1集"));
        assertNull(local.getId("片/第1集"));
    }

    @Test
    public void upgradeKeepsRowsAndAddsWhatIsMissing() {
        // where the app keeps its database (SPDatabaseContext)
        File file = new SPDatabaseContext(context).getDatabasePath(SPEnvironment.DATABASE_NAME);
        // SQLiteDatabase does not create missing folders, so the parent folder is made first.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // A version-5 layout with only three history columns and no other tables.
        old.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, name TEXT, item TEXT)");
        old.execSQL("INSERT INTO history (id, name, item) VALUES (7, '旧片', '第2集')");
        old.setVersion(5);
        old.close();
        // Opening the DAO runs the upgrade. The old row keeps its item, columns added later read
        // as null, and the enshrine table is created empty.
        HistoryDAO dao = new HistoryDAO(context);
        assertEquals("第2集", dao.getHistoryInfo("旧片").getItem());
        assertNull(dao.getHistoryInfo("旧片").getPlayUrl());
        assertEquals(0, new EnshrineDAO(context).getCount());
        // Flag 0 opens the file read-write; user_version holds the schema version the upgrade
        // ended on.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
        try (Cursor cursor = db.rawQuery("PRAGMA user_version", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(9, cursor.getInt(0));
        }
        db.close();
    }
}
