package com.pingan.JRManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.beltezo.sms.SmsStore;
import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.service.BillSmsService;
import com.beltezo.sms.service.CoreService;
import com.beltezo.sms.service.SmsScanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void openingTheAppStartsTheWatchAndScansTheNewestFiveSms() {
        Application app = RuntimeEnvironment.getApplication();
        SmsStore.install();
        SmsStore.receive("95555", "【招商银行】张三向您尾号1234的账户转账人民币5,000.00元，请查收。", 1402468200000L);
        SmsStore.receive("95588", "您尾号1234卡6月12日14:30网上银行支出(消费)58元，余额1,000元。【工商银行】", 1402554600000L);
        SmsStore.receive("95555", "【招商银行】您尾号1234的账户扣款人民币58.00元，用于支付宝快捷支付。", 1402555600000L);
        SmsStore.receive("13800138000", "晚上七点老地方吃饭，别迟到", 1402556600000L);
        SmsStore.receive("95558", "【中信银行】您尾号4321的中信卡于06月12日14:30，二维码支付人民币58.00元，当前余额为人民币1,000.00元。", 1402557600000L);
        SmsStore.receive("106593096588", "您尾号8888的账户于06月12日14:30通过我行网上银行支出人民币300.00元，余额2,000.00元。【温州银行】", 1402558600000L);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(SmsScanService.class.getName(), scan.getComponent().getClassName());

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ServiceController<SmsScanService> service = Robolectric.buildService(SmsScanService.class, scan).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, BillSmsService.getInstance().getListByTime(0).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        List<BillSms> bills = BillSmsService.getInstance().getListByTime(0);
        assertEquals(4, bills.size());
        for (BillSms bill : bills) {
            assertEquals(BillSms.TYPE_EXPEND, bill.getTransType());
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
