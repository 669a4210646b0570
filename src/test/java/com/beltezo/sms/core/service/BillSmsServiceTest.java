package com.beltezo.sms.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.model.CreditCardBillPeriod;
import com.beltezo.sms.core.model.YearMonthKV;
import com.beltezo.sms.core.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillSmsServiceTest {
    private static final String INCOME = "【招商银行】张三向您尾号1234的账户转账人民币5,000.00元，请查收。";
    private static final String EXPEND = "【招商银行】您尾号1234的账户扣款人民币58.00元，用于支付宝快捷支付。";
    private final BillSmsService service = BillSmsService.getInstance();
    private AccountService.AccountResult account;

    @Before
    public void clear() {
        service.deleteAll();
        AccountService.getInstance().deleteAll();
        account = AccountService.getInstance().addMasterAndChildAccount("95555", "1234", EXPEND, "CNY", false);
    }

    private boolean add(String body, long time, String money, int type) {
        return service.addBillSms(account.masterAccountId, account.cnyChildAccountId, "95555", body, time, "1234",
                new BigDecimal(money), type, false);
    }

    private static long time(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, 14, 30, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void billIsAddedOnceListedAndHiddenWhenDeleted() {
        long time = time(2014, 5, 12);
        assertTrue(add(EXPEND, time, "58.00", BillSms.TYPE_EXPEND));
        assertFalse(add(EXPEND, time, "58.00", BillSms.TYPE_EXPEND));
        assertTrue(add(INCOME, time(2013, 5, 2), "5000.00", BillSms.TYPE_INCOME));

        assertEquals(2, service.getListByTime(0).size());
        assertEquals(EXPEND, service.getListByTime(0).get(0).getBody());
        assertEquals(1, service.getListByYear("1234", 2014).size());
        assertEquals(2, service.getListView().size());

        BillSms makeUp = service.getListByYear("1234", 2014).get(0);
        makeUp.setSubType(1);
        service.update(makeUp);
        assertTrue(service.isExistMakeUp("1234", time(2014, 5, 1), time(2014, 6, 1)));
        service.delete(makeUp.getId(), false);
        assertFalse(service.isExistMakeUp("1234", time(2014, 5, 1), time(2014, 6, 1)));
        assertEquals(1, service.getListByTime(0).size());
        assertEquals(0, service.getListByYear("1234", 2014).size());
        assertEquals(1, service.getListView().size());
        assertEquals(INCOME, service.getListView().get(0).getBody());
    }

    @Test
    public void groupsKeepTheSameMonthOfTwoYearsApart() {
        add(EXPEND, time(2014, 5, 12), "58.00", BillSms.TYPE_EXPEND);
        add(INCOME, time(2013, 5, 2), "5000.00", BillSms.TYPE_INCOME);
        add(INCOME + " ", time(2013, 5, 20), "10.00", BillSms.TYPE_INCOME);

        assertEquals(List.of(2014, 2013), service.getYearGroup("1234"));
        List<YearMonthKV> months = service.getMonthGroup("1234");
        assertEquals(2, months.size());
        assertEquals(2014, months.get(0).getYear());
        assertEquals(5, months.get(0).getMonth());
        assertEquals(2013, months.get(1).getYear());
        assertEquals(5, months.get(1).getMonth());
    }

    @Test
    public void periodsByBillDayFollowEachOther() {
        Calendar now = Calendar.getInstance();
        long firstTime = DateUtils.addMonth(time(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 15), -2);
        add(EXPEND, firstTime, "58.00", BillSms.TYPE_EXPEND);

        List<CreditCardBillPeriod> periods = service.getListByBillDay("1234", 10);
        assertTrue(periods.size() >= 3);
        for (int i = 0; i < periods.size(); i++) {
            CreditCardBillPeriod period = periods.get(i);
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(period.getStartTime());
            assertEquals(10, start.get(Calendar.DAY_OF_MONTH));
            assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(start.get(Calendar.YEAR) + "-" + (start.get(Calendar.MONTH) + 1) + "-10", period.getStartDate());
            assertEquals(DateUtils.addMonth(period.getStartTime(), 1), period.getEndTime());
            assertEquals(DateUtils.formatDateTime(DateUtils.addDays(period.getEndTime(), -1)), period.getEndDate());
            assertTrue(period.getEndDate().endsWith("-9"));
            if (i > 0) {
                assertEquals(period.getEndTime(), periods.get(i - 1).getStartTime());
            }
        }
        CreditCardBillPeriod oldest = periods.get(periods.size() - 1);
        assertTrue(oldest.getStartTime() <= firstTime && firstTime < oldest.getEndTime() + 31L * 24 * 3600 * 1000);
    }

    @Test
    public void sumsAndBalanceFollowTheAccountBills() {
        add(INCOME, time(2014, 5, 2), "5000.00", BillSms.TYPE_INCOME);
        add(EXPEND, time(2014, 5, 12), "58.00", BillSms.TYPE_EXPEND);
        add(EXPEND + " ", time(2014, 6, 12), "42.00", BillSms.TYPE_EXPEND);

        long start = time(2014, 5, 1);
        long end = time(2014, 6, 1);
        assertEquals(0, new BigDecimal("5000").compareTo(service.getSumMoney("1234", BillSms.TYPE_INCOME, start, end)));
        assertEquals(0, new BigDecimal("4942").compareTo(service.getAccountBillAmount("1234", start, end)));
        assertEquals(0, new BigDecimal("4900").compareTo(service.getAccountBalance(account.masterAccountId, "CNY")));

        add("余额调整", time(2014, 6, 1), "1000.00", BillSms.TYPE_BALANCE);
        assertEquals(0, new BigDecimal("958").compareTo(service.getAccountBalance(account.cnyChildAccountId)));
    }
}
