package com.beltezo.sms.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.beltezo.sms.SmsStore;
import com.beltezo.sms.core.app.MyApplication;
import com.beltezo.sms.core.model.SmsModel;
import com.beltezo.sms.core.service.BillPhoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsHelperTest {

    @Test
    public void inboxReadsFindBankSmsNewerSmsAndTheCount() {
        SmsStore.install();
        SmsStore.receive("95555", "【招商银行】张三向您尾号1234的账户转账人民币5,000.00元，请查收。", 1402468200000L);
        SmsStore.receive("13800138000", "晚上七点老地方吃饭，别迟到", 1402556600000L);
        SmsStore.receive("95588", "您尾号1234卡6月12日14:30网上银行支出(消费)58元，余额1,000元。【工商银行】", 1402554600000L);

        List<SmsModel> bank = SmsHelper.getAllBankSmsListModel(MyApplication.context, BillPhoneService.getInstance().getPhones());
        assertEquals(2, bank.size());
        assertEquals("95588", bank.get(0).getAddress());
        assertEquals(1402554600000L, bank.get(0).getDate());
        assertEquals("95555", bank.get(1).getAddress());

        List<SmsModel> newer = SmsHelper.getSmsListByStartTime(MyApplication.context, 1402554600000L);
        assertEquals(1, newer.size());
        assertEquals("晚上七点老地方吃饭，别迟到", newer.get(0).getBody());
        assertEquals(3, SmsHelper.getAllSmsCount(MyApplication.context));

        SmsStore.receive("95555", "【招商银行】您尾号1234的账户扣款人民币58.00元，用于支付宝快捷支付。", 1402560000000L);
        assertEquals(1402560000000L, SmsHelper.getFirstNewSystemSms(MyApplication.context).getDate());
        assertNull(SmsHelper.getFirstNewSystemSms(MyApplication.context));
    }
}
