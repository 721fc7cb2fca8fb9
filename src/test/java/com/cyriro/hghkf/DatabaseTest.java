package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyriro.hghkf.DataAccessObject.*;
import com.cyriro.hghkf.SdcardData.SPDatabaseContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static HistoryData history(int id, String name, String item) {
        HistoryData data = new HistoryData();
        data.setId(id);
        data.setName(name);
        data.setItem(item);
        data.setYear("2020");
        data.setSrc("http://127.0.0.1:18080/p.png");
        data.setPlayUrl("http://127.0.0.1:18080/v.m3u8");
        return data;
    }

    @Test
    public void enshrineAddListUpdateRemove() {
        EnshrineDAO dao = new EnshrineDAO(context);
        assertEquals(0, dao.getMaxId());
        for (String name : new String[]{"甲", "乙", "丙"}) {
            EnshrineData data = new EnshrineData();
            data.setId(dao.getMaxId() + 1);
            data.setName(name);
            data.setHeader("{\"Referer\":\"x\"}");
            dao.add(data);
        }
        assertEquals(3, dao.getCount());
        assertEquals("丙", dao.getScrollData(0, 10).get(0).getName());
        EnshrineData first = dao.getEnshirneInfo("甲");
        assertEquals("{\"Referer\":\"x\"}", first.getHeader());
        first.setId(dao.getMaxId() + 1);
        dao.update(first, dao.getId("甲"));
        assertEquals("甲", dao.getScrollData(0, 1).get(0).getName());
        dao.removeByName("乙");
        assertNull(dao.getId("乙"));
        dao.remove(new Integer[]{null, dao.getId("丙")});
        assertEquals(1, dao.getCount());
        dao.clearData();
        assertEquals(0, dao.getScrollData(0, 10).size());
    }

    @Test
    public void historyPagesNewestFirstWithinBounds() {
        HistoryDAO dao = new HistoryDAO(context);
        for (int i = 1; i <= 25; i++) dao.add(history(dao.getMaxId() + 1, "片" + i, "第" + i + "集"));
        ArrayList<HistoryData> page = dao.getScrollData(0, 10);
        assertEquals(10, page.size());
        assertEquals("片25", page.get(0).getName());
        assertEquals("第25集", page.get(0).getItem());
        assertEquals("片6", dao.getScrollData(10, 10).get(9).getName());
        assertEquals(5, dao.getScrollData(20, 10).size());
        assertEquals(0, dao.getScrollData(25, 10).size());
        dao.update(history(dao.getMaxId() + 1, "片3", "第4集"), dao.getId("片3"));
        assertEquals("第4集", dao.getHistoryInfo("片3").getItem());
        assertEquals(26, dao.getHistoryInfo("片3").getId());
        assertEquals(25, dao.getCount());
        assertNull(dao.getHistoryInfo("无此片"));
        assertNull(dao.getId("无此片"));
        dao.remove(new Integer[]{26, 25});
        assertEquals("片24", dao.getScrollData(0, 1).get(0).getName());
        dao.clearData();
        assertEquals(0, dao.getCount());
    }

    @Test
    public void searchUpdateMovesInfoToTop() {
        SearchDAO dao = new SearchDAO(context);
        for (String info : new String[]{"a", "b", "c"}) {
            SearchData data = new SearchData();
            data.setId(dao.getMaxId() + 1);
            data.setInfo(info);
            dao.add(data);
        }
        SearchData again = new SearchData();
        again.setId(dao.getMaxId() + 1);
        again.setInfo("a");
        dao.update(again);
        assertEquals("a", dao.getScrollData(0, 3).get(0).getInfo());
        assertEquals(Integer.valueOf(4), dao.getId("a"));
        dao.remove(new Integer[]{dao.getId("b")});
        assertEquals(2, dao.getScrollData(0, 10).size());
        assertEquals("c", dao.getScrollData(1, 10).get(0).getInfo());
        assertNull(dao.getId("z"));
        dao.clearData();
        assertEquals(0, dao.getMaxId());
    }

    @Test
    public void timesAndPositionsByName() {
        SkipDAO skip = new SkipDAO(context);
        JumpDAO jump = new JumpDAO(context);
        PlayerDAO player = new PlayerDAO(context);
        SkipData s = new SkipData();
        s.setId(skip.getMaxId() + 1);
        s.setName("片");
        s.setTime(90);
        skip.add(s);
        JumpData j = new JumpData();
        j.setId(jump.getMaxId() + 1);
        j.setName("片");
        j.setTime(30);
        jump.add(j);
        PlayerData p = new PlayerData();
        p.setId(player.getMaxId() + 1);
        p.setLabel("片第1集");
        p.setPosition(12000);
        player.add(p);
        s.setTime(100);
        skip.update(s);
        j.setTime(null);
        jump.update(j);
        p.setPosition(15000);
        player.update(p);
        assertEquals(Integer.valueOf(100), skip.getTime("片"));
        assertNull(jump.getTime("片"));
        assertEquals(Integer.valueOf(1), jump.getId("片"));
        assertEquals(Integer.valueOf(15000), player.getPosition("片第1集"));
        assertNull(skip.getTime("无"));
        assertNull(skip.getId("无"));
        assertNull(player.getPosition("无"));
        assertNull(player.getId("无"));
        skip.clearData();
        player.clearData();
        jump.clearData();
        assertNull(skip.getTime("片"));
        assertEquals(0, player.getMaxId());
    }

    @Test
    public void flitAndLocalRecords() {
        FlitDAO flit = new FlitDAO(context);
        FlitData f = new FlitData();
        f.setId(flit.getMaxId() + 1);
        f.setName("片");
        f.setFromTime(5000000000L);
        flit.add(f);
        assertNull(flit.getFlitTime("片").getToTome());
        f.setToTome(5000060000L);
        flit.update(f);
        assertEquals(Long.valueOf(5000060000L), flit.getFlitTime("片").getToTome());
        assertEquals(Long.valueOf(5000000000L), flit.getFlitTime("片").getFromTime());
        assertNull(flit.getId("无"));
        flit.clearData();
        assertNull(flit.getFlitTime("片"));

        LocalDAO local = new LocalDAO(context);
        LocalData l = new LocalData();
        l.setId(local.getMaxId() + 1);
        l.setName("片");
        l.setItem("片/第1集");
        l.setSource("源一");
        local.add(l);
        l.setSource("源二");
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
        File file = new SPDatabaseContext(context).getDatabasePath("database.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, name TEXT, item TEXT)");
        old.execSQL("INSERT INTO history (id, name, item) VALUES (7, '旧片', '第2集')");
        old.setVersion(5);
        old.close();
        HistoryDAO dao = new HistoryDAO(context);
        assertEquals("第2集", dao.getHistoryInfo("旧片").getItem());
        assertNull(dao.getHistoryInfo("旧片").getPlayUrl());
        assertEquals(0, new EnshrineDAO(context).getCount());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
        try (Cursor cursor = db.rawQuery("PRAGMA user_version", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(8, cursor.getInt(0));
        }
        db.close();
    }
}
