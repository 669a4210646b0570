package com.beltezo.sms.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltezo.sms.core.model.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    private final AccountService service = AccountService.getInstance();

    @Before
    public void clear() {
        service.deleteAll();
    }

    @Test
    public void cardAccountsAreCreatedOnceFoundAndUpdated() {
        String body = "【招商银行】您尾号1234的账户扣款人民币58.00元，用于支付宝快捷支付。";
        AccountService.AccountResult first = service.addMasterAndChildAccount("95555", "1234", body, "USD", false);
        AccountService.AccountResult again = service.addMasterAndChildAccount("95555", "1234", body, "USD", false);
        assertTrue(first.isAddSuccess);
        assertFalse(again.isAddSuccess);
        assertEquals(first.masterAccountId, again.masterAccountId);
        assertEquals(first.cnyChildAccountId, again.cnyChildAccountId);
        assertEquals(first.otherChildAccountId, again.otherChildAccountId);
        assertEquals(3, service.getAllAccountCount());

        long masterId = first.masterAccountId;
        assertEquals(masterId, service.getMasterAccountId("1234"));
        assertEquals(masterId, service.getModelByPhone("95555").getId());
        assertEquals("1234", service.getAccountByChildAccountId(first.otherChildAccountId).getCardNo());
        assertEquals(first.otherChildAccountId, service.getChildAccountId(masterId, "USD"));
        assertEquals(Account.TYPE_BANKCARD, service.getModel(masterId).getType());

        service.updateAccountType(masterId, Account.TYPE_CREDITCARD, false);
        service.updateAccountBillDay(masterId, 5, false);
        service.updateAccountRepaymentDay(masterId, 25, false);
        service.updateAccountRemark(masterId, "工资卡");
        assertEquals(1, service.queryAccountList(false).size());
        service.updateAccountHidden(masterId, true);

        Account account = service.getModel("1234");
        assertEquals(Account.TYPE_CREDITCARD, account.getType());
        assertEquals(5, account.getBillDay());
        assertEquals(25, account.getRepaymentDay());
        assertEquals("工资卡", account.getRemark());
        assertTrue(service.isHidden("1234"));
        assertEquals(0, service.queryAccountList(false).size());
        assertEquals(1, service.queryAccountList(true).size());
    }
}
