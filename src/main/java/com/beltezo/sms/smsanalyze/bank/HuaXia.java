/*
 * Recognises SMS from either of two long sender numbers and supplies three credit-card patterns.
 * Refunds or returns count as income, and completed or plain pre-authorisations count as spending.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class HuaXia {

    private static final String PHONE_106575257489095577 = "106575257489095577";
    private static final String PHONE_106550579609095577 = "106550579609095577";
    // 卡号尾号
    private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";
	// 金额
	private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";

    //是否是华夏银行
    public static boolean isThisBank(String phoneNumber) {
        // Both numbers count as this bank. Matching is exact, so when a sender is added, this list
        // and the check in getRegexList must change together.
        List<String> numbers = new ArrayList<String>();
        numbers.add(PHONE_106575257489095577);
        numbers.add(PHONE_106550579609095577);
        return numbers.contains(phoneNumber);
    }

    //获取正则表达式
    public static List<RegexModel> getRegexList(String phoneNumber) {
        List<RegexModel> regexModels = new ArrayList<RegexModel>();
        if (phoneNumber.equals(PHONE_106575257489095577)|| phoneNumber.equals(PHONE_106550579609095577)) {
            //信用卡退款或退货
            String contentOne = "华夏信用卡(.{0,4})" + CARD_REGEX + "于(.{8,15})(退款|退货)人民币" + MONEY_REGEX;
            RegexModel createOne = new RegexModel(contentOne, RegexModel.TRANSTYPE_IN);
            regexModels.add(createOne);
            //信用卡预授权完成
            String contentTwo = "尾号" + CARD_REGEX + "的华夏信用卡(.{3,10})" + "预授权完成人民币" + MONEY_REGEX;
            RegexModel createTwo = new RegexModel(contentTwo, RegexModel.TRANSTYPE_OUT);
            regexModels.add(createTwo);
            //信用卡预授权
            String contentThree = "华夏信用卡" + CARD_REGEX + "(.{5,15})" + "预授权人民币" + MONEY_REGEX;
            RegexModel createThree = new RegexModel(contentThree, RegexModel.TRANSTYPE_OUT);
            regexModels.add(createThree);
        }
        return regexModels;
    }
}
