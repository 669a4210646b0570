package com.beltezo.sms.smsanalyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltezo.sms.SmsStore;
import com.beltezo.sms.core.app.MyApplication;
import com.beltezo.sms.core.model.Account;
import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.model.SmsAnalyzeResult;
import com.beltezo.sms.core.service.AccountService;
import com.beltezo.sms.core.service.BillSmsService;
import com.beltezo.sms.core.service.MoneySmsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsParseHelperTest {
    private static final long TIME = 1402554600000L;

    @Before
    public void clear() {
        SmsStore.install();
    }

    private static SmsAnalyzeResult parse(String phone, String body) {
        return SmsParseHelper.smsParse(MyApplication.context, phone, body, TIME, false, false);
    }

    private static void assertBill(SmsAnalyzeResult result, String cardNo, int type, String money) {
        assertTrue(result.addSmsSuccess);
        assertEquals(cardNo, result.billSmsEntity.cardNo);
        assertEquals(type, result.billSmsEntity.tradeType);
        assertEquals(0, new BigDecimal(money).compareTo(result.billSmsEntity.smsCNYMoney));
    }

    @Test
    public void banksWithTheirOwnRulesAndTheGenericRules() {
        assertBill(parse("95555", "【招商银行】张三向您尾号1234的账户转账人民币5,000.00元，请查收。"), "1234", 1, "5000.00");
        assertBill(parse("95555", "【招商银行】您尾号1234的账户扣款人民币58.00元，用于支付宝快捷支付。"), "1234", 0, "58.00");
        SmsAnalyzeResult icbc = parse("95588", "您尾号1234卡6月12日14:30网上银行支出(消费)58元，余额1,000元。【工商银行】");
        assertTrue(icbc.commonAnalyzeResult);
        assertBill(icbc, "1234", 0, "58");

        List<BillSms> bills = BillSmsService.getInstance().getListByTime(0);
        assertEquals(3, bills.size());
        assertEquals(2, AccountService.getInstance().getAllAccountCount());
    }

    @Test
    public void citicAndTheSmallBanks() {
        SmsAnalyzeResult citic = parse("95558", "【中信银行】您尾号1234的中信卡于06月12日14:30，二维码支付人民币58.00元，当前余额为人民币1,000.00元。");
        assertTrue(citic.specialAnalyzeResult);
        assertBill(citic, "1234", 0, "58.00");
        assertBill(parse("95558", "【中信银行】您尾号1234的中信卡于06月12日15:00，转账存入人民币5,000.00元，当前余额为人民币6,000.00元。"),
                "1234", 1, "5000.00");

        SmsAnalyzeResult city = parse("106593096588", "您尾号8888的账户于06月12日14:30通过我行网上银行支出人民币300.00元，余额2,000.00元。【温州银行】");
        assertTrue(city.specialAnalyzeResult);
        assertBill(city, "8888", 0, "300.00");
    }

    @Test
    public void creditCardBillMakesTheAccountACreditCard() {
        SmsAnalyzeResult bill = parse("1065795555", "【招商银行】您尾号1234的招商银行信用卡本期账单金额为人民币3,256.78元，最低还款额人民币325.68元，到期还款日为07月05日。");
        assertTrue(bill.analyzeCreditCardBillResult);
        assertTrue(bill.addSmsSuccess);
        assertEquals(0, new BigDecimal("3256.78").compareTo(bill.creditBillEntity.billRepayAmount));

        Account account = AccountService.getInstance().getModel("1234");
        assertEquals(Account.TYPE_CREDITCARD, account.getType());
        assertEquals(5, account.getRepaymentDay());
        assertEquals(11, account.getBillDay());
        assertEquals(BillSms.TYPE_CREDITCARD_BILL, BillSmsService.getInstance().getFirstModel("1234").getTransType());
    }

    @Test
    public void unknownSenderIsKeptAsMoneySmsAndPersonalSmsIsIgnored() {
        SmsAnalyzeResult money = parse("10690000123456", "【泰隆银行】您尾号5678的账户于06月12日14:20支出人民币200.00元，余额1,800.00元。");
        assertTrue(money.addMoneySmsSuccess);
        assertFalse(money.addSmsSuccess);
        assertEquals(1, MoneySmsService.getInstance().getListByTime().size());

        SmsAnalyzeResult personal = parse("13800138000", "晚上七点老地方吃饭，别迟到");
        assertFalse(personal.analyzeMoneySmsResult);
        assertEquals(1, MoneySmsService.getInstance().getListByTime().size());
        assertEquals(0, BillSmsService.getInstance().getListByTime(0).size());
        assertEquals(0, AccountService.getInstance().getAllAccountCount());
    }
}
