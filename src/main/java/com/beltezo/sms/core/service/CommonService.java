/*
 * Provides static helpers for SMS analysis and for writing a flag through another app's content
 * provider. smsAnalyze finds the parsing rules for the sender's number and extracts the
 * transaction type, amount and card number. It then writes either one failure message or the
 * parsed values into the caller's SmsAnalyzeResult. moneySmsAnalyze records only whether the body
 * looks like a money SMS. setOpenedMymoneySms writes a preference value through a provider whose
 * authority is cached in a static field and looked up again while empty.
 */
package com.beltezo.sms.core.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.beltezo.sms.core.app.MyApplication;
import com.beltezo.sms.core.model.BillRegex;
import com.beltezo.sms.core.model.SmsAnalyzeResult;
import com.beltezo.sms.core.util.MyMoneySmsUtils;
import com.beltezo.sms.core.util.PreferencesUtils;
import com.beltezo.sms.core.util.SmsAnalyzeUtil;

import java.math.BigDecimal;

public class CommonService {
	@SuppressWarnings("unused")
    private final static String TAG = "CommonService";
    /**
     * Read once when the class loads; getMyMymoneyAuthorities retries the lookup on each call
     * while the value is still empty.
     */
    private static String myMymoneyAuthorities = MyMoneySmsUtils.getMyMymoneyAuthorities();
    public final static String FEIDEE_AUTO_NEW_REPAYMENT_ACCOUNT = "卡牛还款(信用卡)";
    public final static String FEIDEE_AUTO_NEW_CASH_ACCOUNT = "卡牛现金";

    public static void smsAnalyze(Context mContext, String smsPhone, String smsBody, long smsTime, SmsAnalyzeResult smsAnalyzeResult) {
        BillRegex billRegex = BillRegexService.getInstance().getByPhone(smsPhone);
        int mTransType = SmsAnalyzeUtil.getTransType(smsBody, billRegex);
        String money = SmsAnalyzeUtil.getAmount(smsBody, billRegex);
        String cardNo = SmsAnalyzeUtil.getCardNo(smsBody, billRegex);

        // -1: 无法识别交易类型
        if (mTransType == MyMoneySmsUtils.TRANS_TYPE_UNKNOWN) {
            smsAnalyzeResult.commonAnalyzeMsg.append("此短信内容在现有的短信规则中分不出是支出还是收入,或者是信用卡还款");
        } else if (TextUtils.isEmpty(money)) {
            smsAnalyzeResult.commonAnalyzeMsg.append("此短信内容在现有的短信规则中取不到金额");
        } else if (TextUtils.isEmpty(cardNo)) {
            smsAnalyzeResult.commonAnalyzeMsg.append("此短信内容在现有的短信规则中取不到账号或卡号");
        } else {
            // 人民币转换
            BigDecimal smsCNYMoney;
            // An unparsable amount is noted in specialAnalyzeMsg and replaced by zero. The
            // analysis still counts as successful, so tradeType and cardNo are filled in.
            try {
                smsCNYMoney = new BigDecimal(money);
            } catch (Exception e) {
                smsAnalyzeResult.specialAnalyzeMsg.append("\n金额转换失败：").append(money);
                smsCNYMoney = BigDecimal.ZERO;
            }
            smsAnalyzeResult.commonAnalyzeResult = true;
            smsAnalyzeResult.billSmsEntity.tradeType = mTransType;
            smsAnalyzeResult.billSmsEntity.smsCNYMoney = smsCNYMoney;
            smsAnalyzeResult.billSmsEntity.cardNo = cardNo;
        }
    }

    public static String getLastImportDataValue() {
        return PreferencesUtils.getFeideeDataValue();
    }

    public static void moneySmsAnalyze(String smsPhone, String smsBody, long smsTime, SmsAnalyzeResult smsAnalyzeResult) {
        smsAnalyzeResult.smsPhone = smsPhone;
        smsAnalyzeResult.smsBody = smsBody;
        smsAnalyzeResult.smsTime = smsTime;
        boolean isMoneySms = SmsAnalyzeUtil.isHasBankTextAndDigit(smsBody);
        smsAnalyzeResult.analyzeMoneySmsResult = isMoneySms;
        // Messages are appended, not replaced, so reusing one SmsAnalyzeResult for several SMS
        // builds up text.
        if (isMoneySms) {
            smsAnalyzeResult.analyzeMoneySmsMsg.append("此短信是待处理短信");
        } else {
            smsAnalyzeResult.analyzeMoneySmsMsg.append("此短信不是待处理短信");
        }
    }

    public static void setOpenedMymoneySms(boolean isOpenedSms) {
        String authorities = getMyMymoneyAuthorities();
        // Without a known provider authority, nothing is written.
        if (TextUtils.isEmpty(authorities))
            return;

        Uri uri = Uri.parse("content://" + authorities + "/preference");
        ContentValues value = new ContentValues(1);
        value.put("value", isOpenedSms);
        // Updates the "opened_mymoney_sms" row of the provider's preference table. Any exception,
        // such as a missing provider, is swallowed, so the caller gets no success or failure
        // signal.
        try {
            MyApplication.context.getContentResolver().update(uri, value, "key=?",
                    new String[] { "opened_mymoney_sms" });
        } catch (Exception e) {
        }
    }

    private static String getMyMymoneyAuthorities() {
        if (TextUtils.isEmpty(myMymoneyAuthorities)) {
            myMymoneyAuthorities = MyMoneySmsUtils.getMyMymoneyAuthorities();
        }
        return myMymoneyAuthorities;
    }
}
