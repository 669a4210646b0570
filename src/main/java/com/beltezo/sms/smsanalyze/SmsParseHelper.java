/*
 * Runs one incoming SMS through the full analysis chain and then stores and announces the outcome.
 * The public entry points all delegate to the private smsParse, which checks whether the sender is
 * a known bank number, runs firstRunSmsParse (regex rules, then common analysis, then credit-bill
 * analysis), and falls back to plain money-SMS analysis when nothing hit. When writing is enabled,
 * addAnalyzeSmsData saves accounts and records for whichever analyses succeeded, and a
 * notification follows only for records that were actually added. The notification's wording and
 * target depend on the "SMS_STAT" value kept in the "setting" preferences.
 */
package com.beltezo.sms.smsanalyze;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.beltezo.sms.core.app.MyApplication;
import com.beltezo.sms.core.helper.CommonHelper;
import com.beltezo.sms.core.helper.SoundHelper;
import com.beltezo.sms.core.model.Account;
import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.model.MoneySms;
import com.beltezo.sms.core.model.SmsAnalyzeResult;
import com.beltezo.sms.core.service.AccountService;
import com.beltezo.sms.core.service.BillPhoneService;
import com.beltezo.sms.core.service.BillSmsService;
import com.beltezo.sms.core.service.CommonService;
import com.beltezo.sms.core.service.MoneySmsService;
import com.beltezo.sms.core.util.DebugUtil;
import com.beltezo.sms.core.util.NotificationBarUtil;
import com.beltezo.sms.core.util.SmsAnalyzeUtil;
import com.pingan.JRManager.MainActivity;

import java.math.BigDecimal;
import java.util.List;

public class SmsParseHelper {
    public static String SMS_STAT = "close";/*通知栏状态为关闭(close)或者开启(open)*/
    /**
     * 短信列表分析（分析入口）
     * 
     * @param context
     * @param bankPhones 银行电话列表
     * @param smsPhone
     * @param smsBody
     * @param smsTime
     * @param isNotify
     * @param isToFeidee
     * @return
     */
    public static SmsAnalyzeResult smsListParse(Context context, List<String> bankPhones,
            String smsPhone, String smsBody, long smsTime, boolean isNotify, boolean isToFeidee) {
        // Uses the caller's sender list instead of the local bank number store; writing to the
        // database is always on.
        return smsParse(context, bankPhones, smsPhone, smsBody, smsTime, isNotify, true, isToFeidee);
    }

    /**
     * 分析短信（分析入口），不传入银行电话列表的，会取本地的银行电话库
     * 
     * @param context
     * @param smsPhone
     * @param smsBody
     * @param smsTime
     * @param isNotify
     * @param isToFeidee
     * @return
     */
    public static SmsAnalyzeResult smsParse(Context context, String smsPhone, String smsBody,
            long smsTime, boolean isNotify, boolean isToFeidee) {
        // Passing a null list makes smsParse look the sender up in the local bank number store.
        return smsParse(context, null, smsPhone, smsBody, smsTime, isNotify, true, isToFeidee);
    }

    public static SmsAnalyzeResult testSmsParse(String smsPhone, String smsBody, long smsTime,
            boolean isNotify, boolean isToFeidee) {
        // Database writing is off here, so neither storing nor notifications happen, whatever
        // isNotify says.
        return smsParse(MyApplication.context, null, smsPhone, smsBody, smsTime, isNotify, false,
                isToFeidee);
    }

    /**
     * 首次运行的短信分析
     * 
     * @param context
     * @param smsPhone
     * @param smsBody
     * @param smsTime
     * @return
     */
    public static SmsAnalyzeResult firstRunSmsParse(Context context, String smsPhone,
            String smsBody, long smsTime) {
        // 初始化短信分析结果
        SmsAnalyzeResult smsAnalyzeResult = new SmsAnalyzeResult();
        // Phone, body and time are copied into the result because addAnalyzeSmsData reads them
        // from there, not from parameters.
        smsAnalyzeResult.smsPhone = smsPhone;
        smsAnalyzeResult.smsBody = smsBody;
        smsAnalyzeResult.smsTime = smsTime;

        SmsAnalyze.smsAnalyze(smsPhone, smsBody, smsTime, smsAnalyzeResult);

        // Not-to-handle messages skip common and credit-bill analysis entirely.
        if (smsAnalyzeResult.isNotHandleSms) {// 如果是不处理的短信
            return smsAnalyzeResult;
        }

        if (!smsAnalyzeResult.specialAnalyzeResult) {
            // 如果非特殊短信分析的情况下，才进行通用分析
            CommonService.smsAnalyze(context, smsPhone, smsBody, smsTime, smsAnalyzeResult);
        }

        // 如果特殊短信或者有通用短信分析结果，不进行信用卡账单分析
        if (smsAnalyzeResult.specialAnalyzeResult || smsAnalyzeResult.commonAnalyzeResult) {
            // A transaction hit only gets its sub-type; credit-bill analysis runs just when
            // neither transaction analysis succeeded and the body looks like a bill.
            smsAnalyzeResult.billSmsEntity.tradeSubType = SmsAnalyze.getTradeSubType(smsBody);
        } else {
            boolean isCreditBill = SmsAnalyzeUtil.likeCreditCardBillSms(smsBody);
            if (isCreditBill) {
                CreditBillSmsAnalyze.creditBillAnalyze(smsPhone, smsBody, smsTime,
                        smsAnalyzeResult);
            }
        }

        return smsAnalyzeResult;
    }

    /**
     * 短信分析
     * 
     * @param context
     * @param bankPhones 银行电话列表
     * @param smsPhone
     * @param smsBody
     * @param smsTime
     * @param isNotify 是否显示通知栏
     * @param isWriteToDatabase 是否写入数据库
     * @return
     */
    private static SmsAnalyzeResult smsParse(Context context, List<String> bankPhones,
            String smsPhone, String smsBody, long smsTime, boolean isNotify,
            boolean isWriteToDatabase, boolean isToFeidee) {
        // 初始化短信分析结果
        SmsAnalyzeResult smsAnalyzeResult = new SmsAnalyzeResult();

        boolean isExistPhone = false;
        // A null list means the local bank number store decides whether the sender is known.
        if (bankPhones == null) {
            BillPhoneService billPhoneService = BillPhoneService.getInstance();
            isExistPhone = billPhoneService.isExistPhone(smsPhone);
        } else {
            isExistPhone = bankPhones.contains(smsPhone);
        }

        // For unknown senders the result stays the fresh object with no phone, body or time copied
        // in.
        if (isExistPhone) {
            // 如果该短信是在本地银行库中存在的
            smsAnalyzeResult = firstRunSmsParse(context, smsPhone, smsBody, smsTime);
        }

        // Money-SMS analysis is the last resort, used only when no transaction or bill analysis
        // succeeded.
        if (!smsAnalyzeResult.specialAnalyzeResult && !smsAnalyzeResult.commonAnalyzeResult
                && !smsAnalyzeResult.analyzeCreditCardBillResult) {
            // 如果各项分析均未命中，再做金额短信分析
            CommonService.moneySmsAnalyze(smsPhone, smsBody, smsTime, smsAnalyzeResult);
        }

        if (isWriteToDatabase) {
            // Stores first, because the notification checks below depend on addSmsSuccess set by
            // this call.
            addAnalyzeSmsData(false, smsAnalyzeResult);

            // 添加短信，并显示通知
            if (smsAnalyzeResult.specialAnalyzeResult || smsAnalyzeResult.commonAnalyzeResult) {
                if (isToFeidee && smsAnalyzeResult.addSmsSuccess
                        && smsAnalyzeResult.billSmsEntity.hasNotCNYMoney) {
                    String currency = smsAnalyzeResult.billSmsEntity.currency;
                }
                // Only newly added records trigger a notification, so a repeated SMS that the
                // store rejects stays silent.
                if (isNotify && smsAnalyzeResult.addSmsSuccess) {
                    String typeName = "消费";
                    // Anything other than the income type is announced as spending; for example an
                    // income of 12.50 gives the text "您的收入12.50元已入账".
                    if (smsAnalyzeResult.billSmsEntity.tradeType == BillSms.TYPE_INCOME) {
                        typeName = "收入";
                    }
                    String content = String.format("您的%s%s元已入账", typeName,
                            smsAnalyzeResult.billSmsEntity.smsCNYMoney);
                    showNotification(context, smsPhone, smsAnalyzeResult.billSmsEntity.cardNo,
                            content);
                }
            }

            if (smsAnalyzeResult.analyzeCreditCardBillResult) {// 如果确实是账单短信
                if (isNotify && smsAnalyzeResult.addSmsSuccess) {
                    // 信用卡账单提醒
                    String content = String.format("您的账单%s元提醒",
                            smsAnalyzeResult.creditBillEntity.billRepayAmount);
                    showNotification(context, smsPhone, smsAnalyzeResult.creditBillEntity.cardNo,
                            content);
                }
            }
        }

        return smsAnalyzeResult;
    }

    /**
     * 添加短信分析数据
     * 
     * @param smsAnalyze
     * @param isWriteBack
     */
    public static void addAnalyzeSmsData(boolean isWriteBack, SmsAnalyzeResult smsAnalyze) {
        // The three blocks below are independent, so one result can add a transaction, a bill and
        // a money SMS.
        String smsPhone = smsAnalyze.smsPhone;
        String smsBody = smsAnalyze.smsBody;
        long smsTime = smsAnalyze.smsTime;

        // 如果分析出交易短信，则添加账户和流水
        if (smsAnalyze.specialAnalyzeResult || smsAnalyze.commonAnalyzeResult) {
            // Transactions default to CNY unless the body was marked as foreign currency in
            // SmsAnalyze.
            String currency = "CNY";
            if (smsAnalyze.billSmsEntity.hasNotCNYMoney) {
                currency = smsAnalyze.billSmsEntity.currency;
            }

            AccountService.AccountResult accountResult = AccountService.getInstance().addMasterAndChildAccount(
                    smsPhone, smsAnalyze.billSmsEntity.cardNo, smsBody, currency, isWriteBack);

            long masterAccountId = accountResult.masterAccountId;
            long childAccountId = accountResult.cnyChildAccountId;

            // Foreign-currency amounts go to the other-currency child account instead of the CNY
            // one.
            if (smsAnalyze.billSmsEntity.hasNotCNYMoney) {
                childAccountId = accountResult.otherChildAccountId;
            }
            smsAnalyze.addAccountSuccess = accountResult.isAddSuccess;

            boolean isAddSuccess = BillSmsService.getInstance().addBillSms(masterAccountId,
                    childAccountId, smsPhone, smsBody, smsTime, smsAnalyze.billSmsEntity.cardNo,
                    smsAnalyze.billSmsEntity.smsCNYMoney, smsAnalyze.billSmsEntity.tradeType,
                    isWriteBack);
            smsAnalyze.addSmsSuccess = isAddSuccess;

            // A false return is treated as a duplicate record, and the message text says so.
            if (!isAddSuccess) {
                smsAnalyze.insertDatabaseMsg.append("流水重复了,phone=" + smsPhone + ",time=" + smsTime);
                smsAnalyze.insertDatabaseMsg.append("添加流水失败，分析成功，只是重复所以添加失败");
                DebugUtil.debug("添加短信失败", new StringBuilder(smsAnalyze.insertDatabaseMsg.toString()).append(currency).toString());
            } else {
                DebugUtil.debug("添加短信成功", "分析成功，添加成功");
                smsAnalyze.insertDatabaseMsg.append("添加流水成功");
            }
        }
        /** 信用卡账单短信处理 **/
        if (smsAnalyze.analyzeCreditCardBillResult) {
            String cardNo = smsAnalyze.creditBillEntity.cardNo;

            // Without a card number in the bill, the card of the account already registered for
            // this sender is used.
            if (TextUtils.isEmpty(cardNo)) {
                boolean isExistPhone = AccountService.getInstance().isExistPhone(smsPhone);
                if (isExistPhone) {
                    cardNo = AccountService.getInstance().getModelByPhone(smsPhone).getCardNo();
                }
            }

            if (TextUtils.isEmpty(cardNo)) {
                DebugUtil.debug("cardNo为空", smsAnalyze.smsBody);
                // Returning here also skips the money-SMS block below, not just the bill handling.
                return;
            }

            BigDecimal billRepayAmount = smsAnalyze.creditBillEntity.billRepayAmount;
            int billDay = smsAnalyze.creditBillEntity.billDay;
            int repaymentDay = smsAnalyze.creditBillEntity.repaymentDay;

            // 获取帐户ID
            AccountService.AccountResult accountResult = AccountService.getInstance().addMasterAndChildAccount(
                    smsPhone, cardNo, smsBody, "CNY", isWriteBack);

            long masterAccountId = accountResult.masterAccountId;
            long childAccountId = accountResult.cnyChildAccountId;

            smsAnalyze.addAccountSuccess = accountResult.isAddSuccess;

            Account account = AccountService.getInstance().getModel(masterAccountId);
            if (account == null) {
                DebugUtil.debug("account为空", smsAnalyze.smsBody);
                return;
            }

            // A bill SMS proves the account is a credit card, so a plain bank-card account is
            // retyped.
            if (account.getType() == Account.TYPE_BANKCARD) {// 更改账户类型
                AccountService.getInstance().updateAccountType(masterAccountId, Account.TYPE_CREDITCARD, isWriteBack);
            }

            smsAnalyze.addSmsSuccess = CreditBillSmsAnalyze.addCreditCardBillSms(masterAccountId,
                    childAccountId, smsPhone, smsBody, smsTime, cardNo, billRepayAmount,
                    isWriteBack);

            // Bill and repayment days are overwritten only while the account's type flag still
            // reads as not updated.
            if (account.getTypeHasUpdate() == Account.TYPE_VALUE_NOTUPDATE) {
                // 更新还款日和账单日
                AccountService.getInstance().updateAccountRepaymentDay(masterAccountId,
                        repaymentDay, isWriteBack);
                AccountService.getInstance().updateAccountBillDay(masterAccountId, billDay,
                        isWriteBack);
            }
        }

        /** 非账单且金额的短信处理 **/
        if (smsAnalyze.analyzeMoneySmsResult) {
            // Duplicates are detected by sender and body; a new money SMS starts unhandled and
            // visible.
            if (!MoneySmsService.getInstance().isExist(smsPhone, smsBody)) {
                MoneySms moneySms = new MoneySms();
                moneySms.setPhone(smsPhone);
                moneySms.setBody(smsBody);
                moneySms.setDate(smsTime);
                moneySms.setIsHandle(0);
                moneySms.setIsHidden(0);
                smsAnalyze.addMoneySmsSuccess = MoneySmsService.getInstance()
                        .add(moneySms, isWriteBack);
            } else {
                smsAnalyze.analyzeMoneySmsMsg.append("此待处理短信已存在！");
            }
        }
    }

    private static void showNotification(Context context, String phone, String cardNo, String content) {
        // Accounts marked hidden for this card number get no notification at all.
        boolean isHidden = AccountService.getInstance().isHidden(cardNo);
        if (!isHidden) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction("");
            int smsIcon = CommonHelper.getBankIcon(phone);
            SharedPreferences settings = context.getSharedPreferences("setting",
                    Context.MODE_PRIVATE);
            // An unset preference reads as empty, which matches neither branch, so no notification
            // is shown.
            String smsStat = settings.getString("SMS_STAT", "");

            Log.i("SmsParseHelper", "SMS_STAT ~=========================== " + smsStat);

            // "open" links to the SMS view; "close" instead invites the user to grant SMS access.
            if ("open".equalsIgnoreCase(smsStat)) {
                intent.putExtra("URLID", "SMS");
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras
                // are replaced on each call.
                PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Notification id 2 is shared by both branches, so each new notice replaces the
                // previous one.
                NotificationBarUtil.notify(context, 2, smsIcon, "金融管家提醒",
                        "您有一笔新的短信账单，快去看看吧！", pIntent, SoundHelper.getSoundUri(context));
            } else if ("close".equalsIgnoreCase(smsStat)) {
                intent.putExtra("URLID", "SMS_SETTING");
                PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationBarUtil.notify(context, 2, smsIcon, "金融管家提醒",
                        "立即授权金融管家帮您管理短信账单", pIntent, SoundHelper.getSoundUri(context));
            }

        }
    }
}
