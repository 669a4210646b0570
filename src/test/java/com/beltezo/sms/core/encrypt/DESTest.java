package com.beltezo.sms.core.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DESTest {

    @Test
    public void encryptWithAPasswordRoundTripsChineseText() {
        String body = "【招商银行】您尾号1234的账户扣款人民币58.00元，用于支付宝快捷支付。";
        String secret = DES.encrypt(body, "beltezo8");
        assertNotEquals(body, secret);
        assertEquals(body, DES.decrypt(secret, "beltezo8"));
        assertEquals(body, DES.decrypt(DES.encrypt(body)));
    }
}
