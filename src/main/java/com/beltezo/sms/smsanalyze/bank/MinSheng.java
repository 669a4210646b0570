/*
 * Identifies four sender numbers as this bank and builds regex rules for two of them.
 * PHONE_10657109009556800 gets a spending rule and a deposit rule, and PHONE_95568 gets one
 * outgoing rule. PHONE_1065902195568 and PHONE_1065752574895568 pass isThisBank, but getRegexList
 * returns an empty list for them.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析民生银行的短信
 *
 */
public class MinSheng {
    private static final String PHONE_95568 = "95568";
    private static final String PHONE_10657109009556800 = "10657109009556800";
    private static final String PHONE_1065902195568 = "1065902195568";
    private static final String PHONE_1065752574895568 = "1065752574895568";

    private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
    private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";

    public static boolean isThisBank(String phone) {
        List<String> phones = new ArrayList<String>();
        phones.add(PHONE_95568);
        phones.add(PHONE_1065752574895568);
        phones.add(PHONE_1065902195568);
        phones.add(PHONE_10657109009556800);
        if (phones.contains(phone)) {
            return true;
        }
        return false;
    }

    public static List<RegexModel> getRegexList(String phone) {
        List<RegexModel> lists = new ArrayList<RegexModel>();
        RegexModel model;
        String regex;
        // phone must be non-null because equals is called on it.
        if (phone.equals(PHONE_10657109009556800)) {
            // \\* matches a literal asterisk just before the card fragment.
            regex = String.format("民生信用卡\\*%s于(.{6,15})消费人民币%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            regex = String.format("民生信用卡\\*%s于(.{6,15})(存款|转入转帐)人民币%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_IN);
            lists.add(model);

        } else if (phone.equals(PHONE_95568)) {
            // (帐|账) accepts either character form, and exactly nine arbitrary characters come
            // before the card digits. The third argument repeats that prefix together with the
            // card fragment, and the fourth is null.
            regex = String.format("(帐|账)户(.{9})%s于(.{8,15})支出(.{3,8})%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT, "(帐|账)户(.{9})" + CARD_REGEX, null);
            lists.add(model);
        }
        return lists;
    }
}
