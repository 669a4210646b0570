/*
 * Recognises SMS from sender 95595 and supplies one transfer pattern plus one credit-card bill
 * pattern. getRegexList appends the bill list from getBillRegexList after its own entry.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class GuangDa {

    private static final String PHONE_95595 = "95595";
    // 卡号尾号
    private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";
    // 金额
 	private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
    //是否是光大银行
    public static boolean isThisBank(String phoneNumber) {
        List<String> numbers = new ArrayList<String>();
        numbers.add(PHONE_95595);
        return numbers.contains(phoneNumber);
    }

    //获取正则表达式
    public static List<RegexModel> getRegexList(String phoneNumber) {
        List<RegexModel> regexModels = new ArrayList<RegexModel>();
        if (phoneNumber.equals(PHONE_95595)) {
            //账户扣款并转至收款帐户
            String contentOne = "从(.{0,5})尾号为" + CARD_REGEX + "的账户于(.{5,15})扣款" + MONEY_REGEX + "(.{1})收款帐户尾号为" + CARD_REGEX;
            // The message holds two card tails, so the extra pattern selects the one after
            // 收款帐户尾号为, the receiving account.
            RegexModel createOne = new RegexModel(contentOne, RegexModel.TRANSTYPE_IN, "收款帐户尾号为"+ CARD_REGEX, null);
            regexModels.add(createOne);
        }
        regexModels.addAll(getBillRegexList(phoneNumber));
        return regexModels;
    }

    //信用卡账单截取正则
    public static List<RegexModel> getBillRegexList(String phoneNumber) {
        List<RegexModel> regexModels = new ArrayList<RegexModel>();
        // Only sender 95595 gets an entry here; any other sender gets an empty list.
        if (phoneNumber.equals(PHONE_95595)) {
            //信用卡最低应还及应还金额
            String contentOne = "尾数" + CARD_REGEX + "的信用卡最低应还" + MONEY_REGEX + "(.+)应还" + MONEY_REGEX;
            // The lookbehind skips 应还 directly after 最低. In "最低应还100元，本期应还2,000元" it yields 2,000
            // instead of the minimum 100.
            RegexModel createOne = new RegexModel(contentOne, RegexModel.TRANSTYPE_BILL, null, "(?<!最低)应还" + MONEY_REGEX);
            regexModels.add(createOne);
        }
        return regexModels;
    }
}
