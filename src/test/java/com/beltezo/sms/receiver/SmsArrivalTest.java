package com.beltezo.sms.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.beltezo.sms.SmsStore;
import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.service.AccountService;
import com.beltezo.sms.core.service.BillSmsService;
import com.beltezo.sms.service.CoreService;
import com.beltezo.sms.service.SmsReceiverService;
import com.pingan.JRManager.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsArrivalTest {
    private static final String EXPEND = "【招商银行】您尾号1234的账户扣款人民币58.00元，用于支付宝快捷支付。";
    private static final String CREDIT_BILL = "【招商银行】您尾号1234的招商银行信用卡本期账单金额为人民币3,256.78元，最低还款额人民币325.68元，到期还款日为07月05日。";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SmsStore.install();
    }

    /** Plays Android's part: the started service runs, then the next one the app starts. */
    private Intent runNextStartedService(Class<?> expected, int startId) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        if (expected == CoreService.class) {
            Robolectric.buildService(CoreService.class, intent).create().startCommand(0, startId);
        } else {
            Robolectric.buildService(SmsReceiverService.class, intent).create().startCommand(0, startId);
        }
        return intent;
    }

    private Notification arrive(String smsStat, String phone, String body, long time) {
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("SMS_STAT", smsStat).commit();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        app.sendBroadcast(new Intent(SmsInterceptorReceiver.SMS_RECEIVED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        runNextStartedService(CoreService.class, 1);

        SmsStore.receive(phone, body, time);
        shadowOf(Looper.getMainLooper()).idle();
        Intent parse = runNextStartedService(SmsReceiverService.class, 2);
        assertEquals(body, parse.getStringExtra("body"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        return posted.isEmpty() ? null : posted.get(0);
    }

    @Test
    public void newBankSmsIsStoredAndNotified() {
        Notification notification = arrive("open", "95555", EXPEND, 1402554600000L);

        List<BillSms> bills = BillSmsService.getInstance().getListByTime(0);
        assertEquals(1, bills.size());
        assertEquals("1234", bills.get(0).getAccount());
        assertEquals(BillSms.TYPE_EXPEND, bills.get(0).getTransType());
        assertEquals(1, AccountService.getInstance().queryAccountList(false).size());
        assertEquals("您有一笔新的短信账单，快去看看吧！", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("SMS", opens.getStringExtra("URLID"));
    }

    @Test
    public void closedSwitchAsksForConsentAndHiddenCardIsQuiet() {
        Notification notification = arrive("close", "95555", EXPEND, 1402554660000L);
        assertEquals("立即授权金融管家帮您管理短信账单", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("SMS_SETTING", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("URLID"));
        notification = arrive("open", "95555", EXPEND, 1402554670000L);
        assertEquals("SMS", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("URLID"));

        AccountService.getInstance().updateAccountHidden(AccountService.getInstance().getMasterAccountId("1234"), true);
        assertNull(arrive("open", "1065795555", CREDIT_BILL, 1402558200000L));
        assertEquals(BillSms.TYPE_CREDITCARD_BILL, BillSmsService.getInstance().getListByYear("1234", 0).get(0).getTransType());
    }

    @Test
    public void sameSmsSeenTwiceIsStoredOnce() {
        arrive("open", "95555", EXPEND, 1402554720000L);
        Intent again = new Intent(app, SmsReceiverService.class).putExtra("phone", "95555").putExtra("body", EXPEND)
                .putExtra("time", 1402554720000L);
        Robolectric.buildService(SmsReceiverService.class, again).create().startCommand(0, 3);
        assertEquals(1, BillSmsService.getInstance().getListByTime(0).size());
    }
}
