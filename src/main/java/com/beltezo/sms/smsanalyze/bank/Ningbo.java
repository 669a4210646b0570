/*
 * Recognises a fixed set of SMS sender numbers and supplies the regex patterns used to parse their
 * transaction and bill messages. getRegexList chooses transaction patterns by sender and then
 * appends the result of getBillRegexList, so for the third number the list ends with the bill
 * pattern. The shared MONEY_REGEX and CARD_REGEX fragments are spliced into each template with
 * String.format.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class Ningbo {
    private final static String PHONE_10698009652896528="10698009652896528";
    private static final String PHONE_106980096528096528="106980096528096528";
    private static final String PHONE_1065752574896528="1065752574896528";
    /**
     * Matches an optional lead-in (为, a colon or ')'), one optional space and an optional sign or
     * dot, then an integer with comma grouping or plain digits, optional decimals and an optional
     * currency; for example '：1,234.50元' yields '1,234', '.50' and '元'.
     */
    private static final String MONEY_REGEX =
            "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
    private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";

    public static boolean isThisBank(String phone) {
        List<String> phones = new ArrayList<String>();
        phones.add(PHONE_10698009652896528);
        phones.add(PHONE_106980096528096528);
        phones.add(PHONE_1065752574896528);
        return phones.contains(phone);
    }

    public static List<RegexModel> getRegexList(String phone) {
        List<RegexModel> lists = new ArrayList<>();
        // phone must be non-null because equals is called on it. Senders without a branch get only
        // the bill patterns, which may be an empty list.
        if (phone.equals(PHONE_10698009652896528) || phone.equals(PHONE_106980096528096528)) {
            String regex = String.format(
                    "宁波银行:业务种类(=|＝)(工资|转存|代发)(.{1})帐号后四位(=|＝)%s(.{1})发生额(=|＝)%s",
                    CARD_REGEX, MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN, null,
                    "发生额(=|＝)" + MONEY_REGEX));
            // The (.{2,5}) type can also absorb 工资 and its separator, so this outgoing pattern is
            // placed after the keyword-specific income pattern.
            regex = String.format(
                    "宁波银行:业务种类(=|＝)(.{2,5})帐号后四位(=|＝)%s(.{1})发生额(=|＝)%s",
                    CARD_REGEX, MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT, null,
                    "发生额(=|＝)" + MONEY_REGEX));
        } else if (phone.equals(PHONE_1065752574896528)) {
            String regex = String
                    .format("汇通信用卡(（|\\()尾号%s(）|\\))发生一笔(转入转账|存款|退货)(.{1})金额%s",
                            CARD_REGEX, MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN));
            regex = String.format("汇通信用卡(（|\\()尾号%s(）|\\))发生一笔(.{1,6})(，|,)金额%s",
                    CARD_REGEX, MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT));

        }

        lists.addAll(getBillRegexList(phone));
        return lists;
    }

    public static List<RegexModel> getBillRegexList(String phone) {
        List<RegexModel> lists = new ArrayList<>();
        if (phone.equals(PHONE_1065752574896528)) {
            String regex = String
                    .format("尾号%s汇通信用卡(.{1})本期应还人民币%s", CARD_REGEX, MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_BILL));
        }
        return lists;
    }
}
