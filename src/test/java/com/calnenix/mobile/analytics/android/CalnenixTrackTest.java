package com.calnenix.mobile.analytics.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.beltezo.sms.core.app.MyApplication;
import com.calnenix.mobile.analytics.CalnenixDC;
import com.calnenix.mobile.analytics.CalnenixDataPacket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalnenixTrackTest {
    private CalnenixAndroidEventStore store;

    @Before
    public void emptyTheQueue() {
        store = new CalnenixAndroidEventStore(MyApplication.context);
        store.retrieveEventData(1000);
    }

    @Test
    public void trackedEventsAreQueuedAndHandedBackOldestFirst() {
        CalnenixDC.dcTrack("我的账户", new String[] { "WT.pa_cgn", "我的财富", "toa.cardno", "6225 1234" });
        SystemClock.sleep(10);
        CalnenixDC.doMySave();

        assertEquals("EVENTTABLE:2", store.dumpTableSizes());
        String[] lines = store.dumpEventData().split("\n");
        assertEquals("EVENT DATA:", lines[0]);
        assertTrue(lines[1], lines[1].contains("WT.ti=%E6%88%91%E7%9A%84%E8%B4%A6%E6%88%B7"));
        assertTrue(lines[1], lines[1].contains("&WT.pa_cgn=%E6%88%91%E7%9A%84%E8%B4%A2%E5%AF%8C"));
        assertTrue(lines[1], lines[1].contains("&toa.cardno=6225+1234"));
        assertTrue(lines[2], lines[2].contains("WT.ti=%E6%88%91%E7%9A%84%E5%82%A8%E8%93%84"));
        assertTrue(lines[2], lines[2].contains("&WT.pa_cgs=%E6%88%91%E7%9A%84%E5%82%A8%E8%93%84"));
        assertTrue(lines[2], lines[2].contains("&toa.servtype=true"));

        List<CalnenixDataPacket> packets = store.retrieveEventData(10);
        assertEquals(2, packets.size());
        assertEquals(lines[1].substring(0, lines[1].indexOf(':')), String.valueOf(packets.get(0).getID()));
        assertEquals(lines[2].substring(0, lines[2].indexOf(':')), String.valueOf(packets.get(1).getID()));
        assertEquals("EVENTTABLE:0", store.dumpTableSizes());
    }

    @Test
    public void oddDatasDropThePairsAndANamelessEventIsRefused() {
        CalnenixDC.dcTrack("记账", new String[] { "WT.pa_cgn", "我的财富", "toa.servtype" });
        String[] lines = store.dumpEventData().split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[1], lines[1].endsWith(":WT.ti=%E8%AE%B0%E8%B4%A6"));

        ShadowLog.clear();
        CalnenixDC.dcTrack("", new String[] { "WT.pa_cgn", "我的财富" });
        assertEquals("EVENTTABLE:1", store.dumpTableSizes());
        assertEquals("Calnenix event has no name", ShadowLog.getLogsForTag("Calnenix").get(0).msg);
    }

    @Test
    public void trimKeepsTheNewestEventsAndTruncateEmptiesTheQueue() {
        for (long utc = 1402554600000L; utc < 1402554600003L; utc++) {
            store.insertEventData("WT.ti=" + utc, "tbl_calnenix_events", utc, null);
        }
        CalnenixAndroidEventStore reopened = new CalnenixAndroidEventStore(MyApplication.context);
        reopened.trimEventTable("tbl_calnenix_events", 2);
        assertEquals("EVENTTABLE:2", store.dumpTableSizes());
        assertTrue(store.dumpEventData(), store.dumpEventData().split("\n")[1].endsWith(":WT.ti=1402554600001"));

        reopened.truncateTable("tbl_calnenix_events");
        assertEquals("EVENTTABLE:0", store.dumpTableSizes());
    }

    @Test
    public void stateVariablesKeepOneValuePerName() {
        store.deleteStateVariable("last_send_utc");
        assertNull(store.getStateVariableValue("last_send_utc"));
        store.insertOrUpdateStateVariable("last_send_utc", "1402554600000");
        store.insertOrUpdateStateVariable("last_send_utc", "1402558200000");
        assertEquals("1402558200000", store.getStateVariableValue("last_send_utc"));
        assertEquals(1, store.getTableCount("tbl_calnenix_state_vars"));
        store.deleteStateVariable("last_send_utc");
        assertNull(store.getStateVariableValue("last_send_utc"));
    }
}
