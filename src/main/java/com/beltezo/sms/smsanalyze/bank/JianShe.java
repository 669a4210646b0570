/*
 * Recognizes one sender number as this bank and builds the regex rules that classify its messages.
 * isThisBank checks the number, and getRegexList builds a new list of RegexModel entries from the
 * shared MONEY_REGEX and CARD_REGEX fragments, each entry pairing a pattern with a transaction
 * type. Only PHONE_95533 gets rules; any other number gets an empty list.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class JianShe {
    private static final String PHONE_95533 = "95533";

    /**
     * Amount fragment: an optional separator, at most one space, an optional sign or dot, then a
     * comma-grouped number, an integer with no leading zero, or a lone 0, then optional decimals
     * and a currency word. For "：1,234.50元" the separator is "：", the number is "1,234" and the
     * fraction is ".50".
     */
    private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
    /**
     * Card fragment: an optional single character, then 3 to 5 digits. The optional character is
     * tried first, so for "尾号1234龙" it takes the 1 and the digits are 234.
     */
    private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";

    public static boolean isThisBank(String phone) {
        List<String> phones = new ArrayList<String>();
        phones.add(PHONE_95533);
        if (phones.contains(phone)) {
            return true;
        }
        return false;
    }

    public static List<RegexModel> getRegexList(String phone) {
        List<RegexModel> lists = new ArrayList<RegexModel>();
        // phone must be non-null because equals is called on it.
        if (phone.equals(PHONE_95533)) {
            String regex = String.format("您尾号%s龙卡信用卡消费1笔，即可获%s", CARD_REGEX, MONEY_REGEX);
            RegexModel model = new RegexModel(regex, RegexModel.TRANSTYPE_NOTHANDLE);
            lists.add(model);

            regex = String.format("尾号%s(.{2,10})(账户|理财卡)(.{8,20})支出(人民币)?%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            regex = String.format("尾号%s的(.{8,20})还款支出人民币%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            regex = String.format("尾号%s(.{2,10})账户(.{8,20})收入(人民币)?%s", CARD_REGEX, MONEY_REGEX);
            // Null goes in the third argument; the fourth repeats the amount fragment, placed
            // after 收入 and an optional 人民币.
            model = new RegexModel(regex, RegexModel.TRANSTYPE_IN,
                    null, "收入(人民币)?" + MONEY_REGEX);
            lists.add(model);

            regex = String.format("尾号%s的(.{6,15})向(.{10,20})支出人民币%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            regex = String.format("住房公积金账户(.{8})%s于(.{7,15})汇缴金额%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_IN, "账户(.{8})" + CARD_REGEX, null);
            lists.add(model);

            // CARD_REGEX appears twice, first for the paying account's tail digits and then for
            // the receiving card or account.
            regex = String.format("尾号为%s的账户(为|向)尾号为%s的(信用卡|账户)(.{1,4})%s", CARD_REGEX, CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            regex = String.format("尾号%s的储蓄卡账户(.{8,15})%s信用卡还款支出人民币%s", CARD_REGEX, CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            regex = String.format("尾号为%s的账户为(.{4,15})充值话费%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            regex = String.format("尾号为%s的账户缴费%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            regex = String.format("尾号为%s龙卡信用卡可用信用额度", CARD_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_NOTHANDLE);
            lists.add(model);
        }
        return lists;
    }

}
