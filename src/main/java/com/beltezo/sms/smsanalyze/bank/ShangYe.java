/*
 * Recognises messages from three sender numbers and gives each of them its own list of transaction
 * patterns. Callers check a number with isThisBank, then ask getRegexList for that number's
 * RegexModel entries, each of which pairs a regex with a transaction type.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商业银行短信格式
 */
public class ShangYe {
    private static final String PHONE_106351096968 = "106351096968";
    private static final String PHONE_10657525915596592 = "10657525915596592";
    private static final String PHONE_106575557789 = "106575557789";

    /**
     * Amount pattern: an optional lead-in (为, a colon or ')'), one optional space, an optional
     * sign or dot, comma-grouped or plain digits, an optional fraction and an optional currency
     * word; for example ':1,234.50元' matches '1,234' through the grouped alternative and '.50' as
     * the fraction.
     */
    private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
    /**
     * Card tail: an optional single character followed by three to five digits, so '*1234' can
     * split into '*' and '1234'.
     */
    private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";

    public static boolean isThisBank(String phone){
        List<String> phones = new ArrayList<String>();
        phones.add(PHONE_106351096968);
        phones.add(PHONE_10657525915596592);
        phones.add(PHONE_106575557789);
        return phones.contains(phone);
    }

    public static List<RegexModel> getRegexList(String phone){
        List<RegexModel> lists = new ArrayList<RegexModel>();
        String regex;
        // A null phone throws here, and an unrecognised number falls through every branch and
        // yields an empty list.
        if(phone.equals(PHONE_106351096968)) {
            regex = String.format("%s的账户于(.{5,15})(%s)人民币%s", CARD_REGEX,
                    CommonBank.MONEY_IN_TEXT, MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_IN,CARD_REGEX+"的账户",null));

            regex = String.format("%s的账户于(.{5,15})人民币%s", CARD_REGEX, MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_OUT,CARD_REGEX+"的账户",null));

            regex = String.format("%s的账户于(.{3,8})日绩效节日费营销费用等人民币%s", CARD_REGEX, MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_IN,CARD_REGEX+"的账户",null));

        }else if(phone.equals(PHONE_10657525915596592)){
            regex = String.format("%s账户(.{5,15})支出%s", CARD_REGEX, MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_OUT,CARD_REGEX+"账户",null));
        }else if(phone.equals(PHONE_106575557789)){
            regex = String.format("尾号%s的借记卡(.{10,15})支取人民币%s", CARD_REGEX,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_OUT));
        }
        return lists;
    }
}
