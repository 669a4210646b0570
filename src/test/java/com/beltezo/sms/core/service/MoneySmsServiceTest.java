package com.beltezo.sms.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltezo.sms.core.model.MoneySms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoneySmsServiceTest {
    private static final String BODY = "【泰隆银行】您尾号5678的账户于06月12日14:20支出人民币200.00元，余额1,800.00元。";
    private final MoneySmsService service = MoneySmsService.getInstance();

    @Before
    public void clear() {
        service.deleteAll();
    }

    @Test
    public void moneySmsIsAddedOnceListedHandledAndHidden() {
        MoneySms sms = new MoneySms();
        sms.setPhone("10690000123456");
        sms.setBody(BODY);
        sms.setDate(1402554000000L);
        assertFalse(service.isExist("10690000123456", BODY));
        assertTrue(service.add(sms, false));
        assertTrue(service.isExist("10690000123456", BODY));

        List<MoneySms> list = service.getListByTime();
        assertEquals(1, list.size());
        assertEquals(BODY, list.get(0).getBody());
        assertEquals(1402554000000L, list.get(0).getDate());
        assertEquals(List.of("10690000123456"), service.getBankAccountByTime());

        long id = list.get(0).getId();
        assertTrue(service.updateIsHandle(id, true));
        assertEquals(1, service.getListByTime().get(0).getIsHandle());
        assertTrue(service.updateIsHidden(id, true));
        assertEquals(0, service.getListByTime().size());
        assertEquals(0, service.getBankAccountByTime().size());
    }
}
