package com.beltezo.sms.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltezo.sms.core.model.BankTel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BankDirectoryTest {

    @Test
    public void knownNumbersAnswerWithTheirBankAndUnknownOnesDoNot() {
        assertEquals("招商银行", BankService.getInstance().getBankName("95555"));
        assertEquals(1, BankPhoneService.getInstance().getBankIdByPhone("1065795555"));
        assertTrue(BillPhoneService.getInstance().isExistPhone("95555"));
        assertEquals("招商银行", BillPhoneService.getInstance().getName("95555"));

        List<BankTel> tels = BankTelService.getInstance().getListByPhone("95555");
        assertEquals(tels.size(), BankTelService.getInstance().getCountByPhone("95555"));
        assertEquals("服务热线", tels.get(0).getTitle());
        assertEquals("95555", tels.get(0).getTel());

        assertEquals(0, BankPhoneService.getInstance().getBankIdByPhone("10690000123456"));
        assertFalse(BillPhoneService.getInstance().isExistPhone("10690000123456"));
        assertEquals("", BankService.getInstance().getBankName("10690000123456"));
        assertEquals(0, BankTelService.getInstance().getListByPhone("10690000123456").size());
    }
}
