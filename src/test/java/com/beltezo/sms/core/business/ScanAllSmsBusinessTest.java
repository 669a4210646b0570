package com.beltezo.sms.core.business;

import static org.junit.Assert.assertEquals;

import com.beltezo.sms.SmsStore;
import com.beltezo.sms.core.app.MyApplication;
import com.beltezo.sms.core.service.MoneySmsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanAllSmsBusinessTest {

    @Test
    public void scanCountsTheInboxSmsThatBecameBills() {
        SmsStore.install();
        SmsStore.receive("95555", "【招商银行】张三向您尾号1234的账户转账人民币5,000.00元，请查收。", 1402468200000L);
        SmsStore.receive("13800138000", "晚上七点老地方吃饭，别迟到", 1402556600000L);
        SmsStore.receive("95588", "您尾号1234卡6月12日14:30网上银行支出(消费)58元，余额1,000元。【工商银行】", 1402554600000L);
        SmsStore.receive("10690000123456", "【泰隆银行】您尾号5678的账户于06月12日14:20支出人民币200.00元，余额1,800.00元。", 1402557600000L);

        assertEquals(2, ScanAllSmsBusiness.scanAllSms(MyApplication.context));
        assertEquals(1, MoneySmsService.getInstance().getListByTime().size());
        assertEquals(0, ScanAllSmsBusiness.scanAllSms(MyApplication.context));
    }
}
