/*
 * Holds the transaction and bill message patterns for the single sender number 95561. getRegexList
 * builds the transaction patterns and then appends those from getBillRegexList, so the bill
 * patterns come after all the others in the returned list. Any other number gets an empty list
 * from both methods.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴业银行短信格式
 */
public class XingYe {

    private static final String PHONE_95561 = "95561";

    private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
    private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";

    /**
     * A new one-element list is built on every call, and a null phone simply returns false.
     */
    public static boolean isThisBank(String phone){
        List<String> phones = new ArrayList<String>();
        phones.add(PHONE_95561);
        return phones.contains(phone);
    }

    public static List<RegexModel> getRegexList(String phone){
        List<RegexModel> lists = new ArrayList<RegexModel>();
        String regex;
        if(phone.equals(PHONE_95561)){


            /**
             * 兴业信用卡及账户短信格式
             */
            regex = String.format("兴业信用卡%s(.{0,2})北京时间(.{5,15})(消费|境外授权|还款)%s", CARD_REGEX, MONEY_REGEX);
            // The type is unknown here because the alternation covers spending, overseas
            // authorisation and repayment words alike.
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_UNKNOWN));

            regex = String.format("账户\\*%s\\*于(.{5,15})支出%s", CARD_REGEX, MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_OUT));

            regex = String.format("尾数为%s兴业信用卡网上购物%s", CARD_REGEX,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_OUT));

            regex = String.format("您的账户\\*%s\\*网上购物支付%s", CARD_REGEX,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_OUT));

            // Two card tails appear, first the paying account and then the credit card; the extra
            // pattern, prefixed with 信用卡, can match only the second.
            regex = String.format("您的账户\\*%s\\*向的信用卡\\*%s\\*网银还款%s",CARD_REGEX,CARD_REGEX,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_IN,"信用卡"+CARD_REGEX,null));

            regex = String.format("账户\\*%s(.{0,6})还款支出%s",CARD_REGEX,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_OUT));

            regex = String.format("您的账号\\*%s\\*向(.{8,18})网银还款%s",CARD_REGEX,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_OUT));

            regex = String.format("账户\\*%s\\*(.{2,6})(支出|收入)%s",CARD_REGEX, MONEY_REGEX);
            // Direction depends on whether 支出 or 收入 matched, so the pattern itself carries no
            // fixed type.
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_UNKNOWN));

            regex = String.format("兴业信用卡%s按自扣关系（全额/最低）应扣%s(.{2,5})实扣%s", CARD_REGEX,MONEY_REGEX,MONEY_REGEX);
            // Two amounts appear, first the amount due and then the amount actually deducted; the
            // extra pattern, anchored on 实扣, matches only the second.
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_OUT,null,"实扣" + MONEY_REGEX));

            regex = String.format("为您的兴业信用卡(.{1})卡号后四位%s(.{1})还款%s", CARD_REGEX,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_IN));

            regex = String.format("信用卡%s(.{5,15})退货%s", CARD_REGEX,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_IN));
        }
        //解析Bill类的短信
        lists.addAll(getBillRegexList(phone));
        return lists;
    }

    //解析Bill类的短信
    public static List<RegexModel> getBillRegexList(String phone){
        List<RegexModel> lists = new ArrayList<RegexModel>();
        String regex;
        // Both patterns are typed as bills. The first also passes a pattern anchored on 余额 or 金额
        // that picks out the amount following the date gap.
        if(phone.equals(PHONE_95561)) {
            regex = String.format("信用卡\\*%s\\*(.{5,15})账单(余|金)额%s",CARD_REGEX,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_BILL,null,
                    "(余|金)额"+MONEY_REGEX));
            regex = String.format("您尾号%s的信用卡(.{0,5})账单应还人民币%s",CARD_REGEX ,MONEY_REGEX);
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_BILL));
        }
            return lists;
    }
}
