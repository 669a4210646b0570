package com.beltezo.sms.smsanalyze;

import android.text.TextUtils;

import com.beltezo.sms.core.helper.RegexHelper;
import com.beltezo.sms.core.model.BillRegex;
import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.model.CreditCardPropertyRegex;
import com.beltezo.sms.core.model.SmsAnalyzeResult;
import com.beltezo.sms.core.service.AccountService;
import com.beltezo.sms.core.service.BillRegexService;
import com.beltezo.sms.core.service.BillSmsService;
import com.beltezo.sms.core.service.CreditCardPropertyRegexService;
import com.beltezo.sms.core.service.CreditCardTypeRegexService;
import com.beltezo.sms.core.util.DateUtils;
import com.beltezo.sms.core.util.SmsAnalyzeUtil;

import java.math.BigDecimal;

public class CreditBillSmsAnalyze {

    /**
     * 账号信息包装类
     */
    private static class AccountCardNo {
        private String cardNo;

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardNo() {
            return this.cardNo;
        }
    }

    /**
     * Fills creditBillEntity only when the message is classified as a credit card bill; otherwise
     * only analyzeCreditCardBillResult is set.
     */
    public static void creditBillAnalyze(String smsPhone, String smsBody, long smsTime,
            SmsAnalyzeResult parseResult) {
        // 判断是否属于信用卡短信
        parseResult.analyzeCreditCardBillResult = CreditCardTypeRegexService.getInstance()
                .isCreditCardBill(smsPhone, smsBody);
        // 属于信用卡短信
        if (parseResult.analyzeCreditCardBillResult) {

            // 1.获取信用卡的卡号
            AccountCardNo accountCardNoWrap = CreditBillSmsAnalyze.getCreditCardNo(smsPhone,
                    smsBody);
            // The wrapper is never null, but its card number may be empty or null when neither the
            // regex nor a stored account supplies one.
            parseResult.creditBillEntity.cardNo = accountCardNoWrap.getCardNo();
            // 2.根据银行信息，匹配信用卡账单信息！
            CreditCardPropertyRegex propertyRegex = CreditCardPropertyRegexService.getInstance()
                    .getRegexByPhone(smsPhone);
            // 匹配账单金额
            String moneyStr = RegexHelper.getMoney(smsBody, propertyRegex.getMoneyOfRMBRegex());
            BigDecimal money;
            // Any failure to convert, including a null amount string, records the text in
            // specialAnalyzeMsg and continues with zero.
            try {
                money = new BigDecimal(moneyStr);
            } catch (Exception e) {
                parseResult.specialAnalyzeMsg.append("\n金额转换失败：").append(moneyStr);
                money = BigDecimal.ZERO;
            }
            // 匹配还款日期
            int repayDay = RegexHelper.getRepaymentDay(smsBody, propertyRegex.getRepaymentDateRegex());
            // A repayment day of 0 is stored as 1, so both stored days are always at least 1.
            if (repayDay == 0) {
                repayDay = 1;
            }
            // 匹配账单日期
            int billDay = DateUtils.getDayOfMonth(smsTime) - 1;
            if (billDay == 0) {
                billDay = 1;
            }

            parseResult.creditBillEntity.billRepayAmount = money;
            parseResult.creditBillEntity.billDay = billDay;
            parseResult.creditBillEntity.repaymentDay = repayDay;
        }
    }

    /**
     * 保存信用卡短信
     */
    public static boolean addCreditCardBillSms(long masterAccountId, long childAccountId, String smsPhone,
            String smsBody, long smsTime, String cardNo, BigDecimal money,
            boolean isNotice) {

        boolean isSuccessInsert = false;
        // Phone, body and time identify a message; an existing one returns false without
        // inserting.
        boolean isExists = BillSmsService.getInstance().isExist(smsPhone, smsBody, smsTime);
        if (!isExists) {
            BillSms billSms = new BillSms();
            billSms.setAccount(cardNo);
            // 短信内容写入
            billSms.setBody(smsBody);
            // 短信来源
            billSms.setPhone(smsPhone);

            billSms.setCreateDate(smsTime);
            billSms.setTransType(BillSms.TYPE_CREDITCARD_BILL);
            billSms.setMoney(money);

            billSms.setMasterAccountId(masterAccountId);
            billSms.setChildAccountId(childAccountId);

            isSuccessInsert = BillSmsService.getInstance().add(billSms,isNotice);
        }
        return isSuccessInsert;
    }

    /**
     * 获取信用卡帐号
     */
    private static AccountCardNo getCreditCardNo(String smsPhone, String smsBody) {
        AccountCardNo accountCardNo = new AccountCardNo();
        // 获得卡号正则
        BillRegex billRegex = BillRegexService.getInstance().getByPhone(smsPhone);
        // 匹配卡号
        String cardNo = SmsAnalyzeUtil.getCardNo(smsBody, billRegex);
        // 匹配不到CardNo，通过SMSPhone在数据库中选择
        if (TextUtils.isEmpty(cardNo)) {
            boolean exist = AccountService.getInstance().isExistPhone(smsPhone);
            if (exist) {
                cardNo = AccountService.getInstance().getModelByPhone(smsPhone).getCardNo();
            }
        }
        accountCardNo.setCardNo(cardNo);
        return accountCardNo;
    }
}
