/*
 * Decides whether an SMS from a given sender is a bank transaction by trying that sender's regex
 * rules in order, and fills the shared SmsAnalyzeResult with card number, amount, direction and
 * currency. smsAnalyze first marks foreign-currency bodies, then hands off to getSmsAnalyzeResult,
 * which stops at the first rule that fully succeeds or is marked not-to-handle. Each failed step
 * appends a diagnostic to specialAnalyzeMsg so a caller can see why no rule hit. getTradeSubType
 * is a separate keyword check that callers apply after a successful match.
 */
package com.beltezo.sms.smsanalyze;

import android.text.TextUtils;

import com.beltezo.sms.core.helper.RegexHelper;
import com.beltezo.sms.core.model.SmsAnalyzeResult;

import java.math.BigDecimal;
import java.util.List;

/**
 * 短信分析
 */
public class SmsAnalyze {

    /**
     * 分析短信
     * 
     * @param smsPhone
     * @param smsBody
     * @param smsAnalyzeResult
     */
    public static void smsAnalyze(String smsPhone, String smsBody, long smsTime,
            SmsAnalyzeResult smsAnalyzeResult) {
        // An empty sender or body leaves the result untouched, so specialAnalyzeResult stays as
        // the caller created it.
        if (TextUtils.isEmpty(smsPhone) || TextUtils.isEmpty(smsBody)) {
            return;
        }

        if (smsBody.contains("美元") || smsBody.contains("USD")) {
            smsAnalyzeResult.billSmsEntity.hasNotCNYMoney = true;
            smsAnalyzeResult.billSmsEntity.currency = "USD";
        }

        // Checked after the USD test, so a body mentioning both currencies ends up with currency
        // "HKD".
        if (smsBody.contains("港币") || smsBody.contains("港元") || smsBody.contains("HKD")) {
            smsAnalyzeResult.billSmsEntity.hasNotCNYMoney = true;
            smsAnalyzeResult.billSmsEntity.currency = "HKD";
        }

        getSmsAnalyzeResult(smsPhone, smsBody, smsAnalyzeResult);
    }

    /**
     * 短信正则匹配
     * 
     * @param smsPhone
     * @param smsBody
     * @param smsAnalyzeResult
     */
    private static void getSmsAnalyzeResult(String smsPhone, String smsBody,
            SmsAnalyzeResult smsAnalyzeResult) {
        // Rules are tried in list order; the first one whose body, card and amount patterns all
        // succeed decides the result.
        List<RegexModel> regexModelList = BankSmsRegex.getRegexList(smsPhone);
        for (RegexModel regexModel : regexModelList) {
            String transFlag = RegexHelper.getFirstPatternGroup(smsBody, regexModel.transRegex);
            if (TextUtils.isEmpty(transFlag)) {
                smsAnalyzeResult.specialAnalyzeMsg.append("短信主体正则验证失败：")
                        .append(regexModel.transRegex);
            } else {
                smsAnalyzeResult.specialAnalyzeMsg.append("\n短信主体正则验证成功：").append(
                        regexModel.transRegex);

                // A matching not-to-handle rule ends the search at once, before any card or amount
                // is read, so later rules are never tried.
                if (regexModel.transType == RegexModel.TRANSTYPE_NOTHANDLE) {// 如果是不处理类型
                    smsAnalyzeResult.specialAnalyzeMsg.append("短信主体为明确不处理类型");
                    smsAnalyzeResult.isNotHandleSms = true;
                    break;
                }

                // A rule-specific card pattern takes priority; otherwise the sender's default card
                // pattern is used.
                String cardNoRegex = "";
                if (!TextUtils.isEmpty(regexModel.cardNoRegex)) {
                    cardNoRegex = regexModel.cardNoRegex;
                } else {
                    cardNoRegex = BankSmsRegex.getCardNoRegex(smsPhone);
                }

                String cardNo = "";
                if (regexModel.isAccountName) {// 是否是户名
                    cardNo = RegexHelper.getAccountName(smsBody, cardNoRegex);
                } else {
                    cardNo = RegexHelper.getCardNo(smsBody, cardNoRegex);
                }
                // On a missing card number the loop moves on to the next rule without touching
                // billSmsEntity.
                if (TextUtils.isEmpty(cardNo)) {// 取卡号失败
                    smsAnalyzeResult.specialAnalyzeMsg.append("\n取卡号验证失败：").append(cardNoRegex);
                } else {
                    String moneyRegex = "";
                    if (!TextUtils.isEmpty(regexModel.moneyRegex)) {
                        moneyRegex = regexModel.moneyRegex;
                    } else {
                        moneyRegex = BankSmsRegex.getMoneyRegex(smsPhone);
                    }
                    String moneyStringValue = RegexHelper.getMoney(smsBody, moneyRegex);
                    if (TextUtils.isEmpty(moneyStringValue)) {// 取金额失败
                        smsAnalyzeResult.specialAnalyzeMsg.append("\n取金额验证失败：").append(moneyRegex);
                    } else {
                        BigDecimal money = BigDecimal.ZERO;
                        try {
                            money = new BigDecimal(moneyStringValue);
                        } catch (Exception ex) {
                            smsAnalyzeResult.specialAnalyzeMsg.append("\n金额转换失败：").append(
                                    moneyStringValue);
                            // An unparseable amount such as one containing a thousands separator
                            // skips to the next rule instead of storing zero.
                            continue;
                        }

                        // Set only once card and amount are both known, which is what later steps
                        // test to decide whether to store a transaction.
                        smsAnalyzeResult.specialAnalyzeResult = true;

                        smsAnalyzeResult.billSmsEntity.cardNo = cardNo;
                        smsAnalyzeResult.billSmsEntity.smsCNYMoney = money;
                        smsAnalyzeResult.billSmsEntity.tradeType = regexModel.transType;

                        // Explicit spend or income rules keep their type; every other rule
                        // defaults to spend and may flip to income below.
                        if (regexModel.transType == RegexModel.TRANSTYPE_OUT || regexModel.transType == RegexModel.TRANSTYPE_IN) {
                            // 0表示消费，1表示收入
                        } else {
                            // 如果是-2，按金额正负判断收支
                            smsAnalyzeResult.billSmsEntity.tradeType = RegexModel.TRANSTYPE_OUT;
                            if (regexModel.transType == RegexModel.TRANSTYPE_MONEY_DIRECTION) {
                                // For sign-driven rules the sign found next to the amount decides:
                                // a non-negative amount is recorded as income.
                                boolean isNegative = RegexHelper.moneyIsNegative(smsBody,
                                        moneyRegex);
                                if (!isNegative) {
                                    smsAnalyzeResult.billSmsEntity.tradeType = RegexModel.TRANSTYPE_IN;
                                }
                            } else if (BankSmsRegex.isAmountInType(smsPhone, smsBody)) {
                                smsAnalyzeResult.billSmsEntity.tradeType = RegexModel.TRANSTYPE_IN;
                            }
                        }
                        // Stops after the first fully successful rule so a later rule cannot
                        // overwrite the stored fields.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取子交易类型
     * 
     * @param smsBody
     * @return
     */
    public static int getTradeSubType(String smsBody) {
        // Zero means no sub-type; a body containing both keywords is classed as cash withdrawal
        // because that test runs first.
        int type = 0;
        if (smsBody.contains("取现")) {
            type = SmsAnalyzeResult.BillSmsEntity.TRADE_SUB_TYPE_GETCASH;
        } else if (smsBody.contains("还款") && !smsBody.contains("账单")) {
            type = SmsAnalyzeResult.BillSmsEntity.TRADE_SUB_TYPE_REPAYMENT;
        }

        return type;
    }
}
