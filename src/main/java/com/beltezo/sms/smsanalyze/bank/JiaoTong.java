/*
 * Maps four sender numbers to this bank and builds regex rules for their messages. getRegexList
 * adds transaction rules for PHONE_95559 or PHONE_10657555039888, then always appends
 * getBillRegexList's rules for the same number. As a result PHONE_95559 gets seven rules,
 * PHONE_10657101499888 two, and PHONE_10657555039888 and PHONE_1065507712269888 one each. Unlisted
 * numbers get an empty list.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通银行信用卡交易信息解析规则
 *
 */
public class JiaoTong {
    private static final String PHONE_1065507712269888 = "1065507712269888";
    private static final String PHONE_95559 = "95559";
    private static final String PHONE_10657101499888 = "10657101499888";
    private static final String PHONE_10657555039888 = "10657555039888";

    private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
    private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";

    /**
     * The list is rebuilt on every call; contains compares with equals, so a null or unlisted
     * number returns false.
     */
    public static boolean isThisBank(String phone) {
        List<String> phones = new ArrayList<String>();
        phones.add(PHONE_95559);
        phones.add(PHONE_1065507712269888);
        phones.add(PHONE_10657101499888);
        phones.add(PHONE_10657555039888);
        if (phones.contains(phone)) {
            return true;
        }
        return false;
    }

    public static List<RegexModel> getRegexList(String phone) {
        List<RegexModel> lists = new ArrayList<RegexModel>();
        String regex;
        RegexModel model;
        // phone must be non-null because equals is called on it.
        if (phone.equals(PHONE_95559)) {
            regex = String.format("您尾号%s信用卡还款人民币%s，已还清本期账单", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_IN);
            lists.add(model);

            regex = String.format("尾号%s的卡于(.{8,15})在(.{2,6})贷记%s", CARD_REGEX, MONEY_REGEX);
            // The fourth argument narrows the amount to the text directly after 贷记.
            model = new RegexModel(regex, RegexModel.TRANSTYPE_IN, null,
                    "贷记" + MONEY_REGEX);
            lists.add(model);

            regex = String.format("尾号%s的卡于(.{5,25})(贷记卡|信用卡)还款%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            regex = String.format("卡号%s于(.{5,25})交行个贷还款%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

            // CommonBank.MONEY_IN_TEXT is wrapped in its own group between the date text and the
            // amount.
            regex = String.format("尾号%s的卡于(.{5,20})(%s)%s", CARD_REGEX,
                    CommonBank.MONEY_IN_TEXT,
                    MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_IN);
            lists.add(model);

            // This is the most general rule: any 5 to 25 characters between 于 and an amount. It
            // therefore also matches the messages the rules above it cover. It is added last and
            // is typed as outgoing.
            regex = String.format("尾号%s的卡于(.{5,25})%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_OUT);
            lists.add(model);

        } else if (phone.equals(PHONE_10657555039888)) {
            regex = String.format("尾号%s交行信用卡￥%s退款已到账", CARD_REGEX, MONEY_REGEX);
            // Here the fourth argument places the amount fragment before 退款.
            model = new RegexModel(regex, RegexModel.TRANSTYPE_IN, null, MONEY_REGEX + "退款");
            lists.add(model);
        }

        //  账单信息正则规则
        lists.addAll(getBillRegexList(phone));
        return lists;
    }

    /**
     * 账单信息
     */
    public static List<RegexModel> getBillRegexList(String phone) {
        String regex;
        RegexModel model;
        List<RegexModel> lists = new ArrayList<>();
        // The ifs are independent rather than else-if, so PHONE_10657101499888 gets both this rule
        // and the next one.
        if (phone.equals(PHONE_1065507712269888) || phone.equals(PHONE_10657101499888)) {
            regex = String.format("尾号%s的信用卡(.{4,10})(账单|应还款额)已生成(.{1,2})%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_BILL, null, "￥" + MONEY_REGEX);
            lists.add(model);
        }
        if (phone.equals(PHONE_10657101499888)) {
            regex = String.format("尾号%s信用卡(.{4,10})账单￥%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_BILL, null, "￥" + MONEY_REGEX);
            lists.add(model);
        }
        if (phone.equals(PHONE_95559)) {
            regex = String.format("尾号%s的信用卡(.{8,15})账单金额为人民币%s", CARD_REGEX, MONEY_REGEX);
            model = new RegexModel(regex, RegexModel.TRANSTYPE_BILL);
            lists.add(model);
        }
        return lists;
    }
}
