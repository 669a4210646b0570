/*
 * Maps SMS sender numbers to regex patterns for parsing their account-change messages, and
 * supplies card-number and amount patterns. isThisBank accepts all twenty-one numbers, but
 * getRegexList has branches for only some of them and returns an empty list for the rest. Patterns
 * are built by concatenating the shared MONEY_REGEX and CARD_REGEX fragments with literal message
 * text. getCardNoRegex and getMoneyRegex override the generic CommonBank patterns for one or two
 * senders.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class NongShang {

    /******************************** 短信号码 **********************************/
    private final static String PHONE_106573455588="106573455588";
    private final static String PHONE_10655023000522="10655023000522";
    private final static String PHONE_106573980116="106573980116";
    private final static String PHONE_1065755961111="1065755961111";
    private final static String PHONE_106571203896155="106571203896155";
    private final static String PHONE_106360096058="106360096058";

    private final static String PHONE_1065920115188="1065920115188";

    private final static String PHONE_10657563966866="10657563966866";

    private final static String PHONE_10659023966866="10659023966866";

    private final static String PHONE_10657525748962711="10657525748962711";

    private final static String PHONE_106550251265762654="106550251265762654";

    private final static String PHONE_1065905711000962999="1065905711000962999";
    private final static String PHONE_1065905711000962711="1065905711000962711";
    private final static String PHONE_1065751962999="1065751962999";
    private final static String PHONE_1065502896271="1065502896271";
    private final static String PHONE_106573962711="106573962711";
    private final static String PHONE_1065752180496068="1065752180496068";
    private final static String PHONE_106573455538="106573455538";
    private final static String PHONE_106575555538="106575555538";
    private final static String PHONE_10659021962999="10659021962999";
    private final static String PHONE_051250962000="051250962000";

    /**
     * Accepts an optional lead-in, one optional space, an optional sign, a comma-grouped or plain
     * integer, optional decimals and an optional currency; for example '为-12.5元' splits into 为, -,
     * 12, .5 and 元.
     */
    private final static String MONEY_REGEX =
            "("
                    + "为|:|："
                    + "|\\)"
                    + ")?(\\s{0,1})"
                    + "(-|\\+|\\.)?" + "("
                    + "(\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|("
                    + "[0]{1}))" + "(\\.(\\d){1,})?(元|人民币|美元|港币)?";

    /**
     * The optional first character is greedy, so in '尾号1234）' it takes '1' and the digit group
     * captures only '234'.
     */
    private final static String CARD_REGEX =
            "(.{1})?(\\d{3,5})";
    /**
     * A fresh list is built on every call, and any number not added, including null, yields false.
     */
    public static boolean isThisBank(String phone) {
        List<String> phones = new ArrayList<>();
        phones.add(PHONE_106573455588);
        phones.add(PHONE_1065755961111);
        phones.add(PHONE_1065502896271);
        phones.add(PHONE_1065905711000962711);
        phones.add(PHONE_10657525748962711);
        phones.add(PHONE_106573962711);
        phones.add(PHONE_106571203896155);
        phones.add(PHONE_106360096058);
        phones.add(PHONE_1065752180496068);

        phones.add(PHONE_106573455538);

        phones.add(PHONE_106575555538);
        phones.add(PHONE_1065920115188);
        phones.add(PHONE_10657563966866);
        phones.add(PHONE_10659023966866);
        phones.add(PHONE_10655023000522);
        phones.add(PHONE_1065751962999);
        phones.add(PHONE_1065905711000962999);
        phones.add(PHONE_10659021962999);
        phones.add(PHONE_051250962000);
        phones.add(PHONE_106573980116);
        phones.add(PHONE_106550251265762654);

        return phones.contains(phone);
    }

    public static List<RegexModel> getRegexList(String phone) {
        List<RegexModel> lists = new ArrayList<>();
        // Dispatch uses exact equality, so phone must be non-null. These String.format calls have
        // no % specifiers and return their text unchanged.
        if (phone.equals(PHONE_106573455588)) {

            // The account is 10–20 digits followed by a literal '*', and (.{2,10}) takes the
            // action words before the amount.
            String regex = String.format(
                    "您的账号(\\d{10,20})\\*发生(.{2,10})" + MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_MONEY_DIRECTION));
        } else if (phone.equals(PHONE_1065755961111)) {
            // Captures the deposit card, then the loan account, then a single-digit instalment
            // number, so instalments of 10 or more do not match.
            String regex = String.format(
                    "您的存款账户"+CARD_REGEX+"成功扣收贷款账号"+CARD_REGEX+"第(\\d{1})期本金"+MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT));
        }else if (phone.equals(PHONE_10657525748962711)) {
                String regex = String.format("您的天府卡（尾号"+CARD_REGEX+"）于(.{3,10})发生一笔退货，金额"+MONEY_REGEX);
                lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN));
            }
        else if (phone.equals(PHONE_106571203896155)) {
        // (.{10,30}) spans the date and action text up to 人民币, and the direction is left unknown.
        String regex = String.format(
                "您尾号"+CARD_REGEX+"的帐户于(.{10,30})人民币" + MONEY_REGEX);
        lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_UNKNOWN));
        }
        else if (phone.equals(PHONE_106360096058)) {
            String regex = String.format(
                    "您的卡（最后四位"+CARD_REGEX+"）于(.{5,20})代发"+MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN));
        }
        else if (phone.equals(PHONE_1065752180496068)) {
            // Starts directly with the card fragment; (.{8,20}) runs up to 分 and (.{2,15}) takes
            // the action before the amount.
            String regex = String.format(
                    CARD_REGEX+"的账户于(.{8,20})"+"分(.{2,15})"+MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_UNKNOWN));
        }
        else if (phone.equals(PHONE_1065751962999)) {
            // Income keywords first; the generic pattern below is the fallback
            String regex = String.format(
                    "您后四位为"+CARD_REGEX+"的帐户于(.{8,15})("+CommonBank.MONEY_IN_TEXT+")"+MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN));

            // This pattern allows a span of up to 20 characters against 15 above and has no
            // keyword group, so the span can also absorb a short income keyword.
            regex = String.format(
                    "您后四位为"+CARD_REGEX+"的帐户于(.{8,20})"+MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT));
        }
        else if (phone.equals(PHONE_1065905711000962999)) {
            String regex = String.format(
                    "银行信用卡(.{1})尾号"+CARD_REGEX+"(.{3,10})发生一笔退货(.{1})金额人民币"+ MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN));
        }
        else if (phone.equals(PHONE_10659021962999)) {

            // Same income/outgoing pair as the branch above, but without the leading 您 and with
            // both spans capped at 15.
            String regex = String.format(
                    "后四位为"+CARD_REGEX+"的帐户于(.{8,15})("+CommonBank.MONEY_IN_TEXT+")"+MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN));

            regex = String.format(
                    "后四位为"+CARD_REGEX+"的帐户于(.{8,15})"+MONEY_REGEX);
            lists.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT));
        }
        else if (phone.equals(PHONE_051250962000)||phone.equals(PHONE_106573980116)) {


            // Two senders share this pattern. The card follows 您 and a literal '*', and only 转账存入
            // credits are recognised.
            String regex = String.format(
                    "您\\*"+CARD_REGEX+"的(借记卡|对公户)(.{8,20})人民币"+"转账存入"+MONEY_REGEX);
            // This constructor form also receives a card-number pattern of the form 您*<card>的.
            lists.add(new RegexModel(regex,RegexModel.TRANSTYPE_IN,"您\\*"+CARD_REGEX+"的","" ));
        }
        return lists;
    }
    public static String getCardNoRegex(String phone){
        String regex ="";
        // For this sender the account is 账号, an optional dot and 10–20 digits, the same digit
        // range its transaction pattern uses.
        if (phone.equals(PHONE_106573455588)){
                regex = "账号(\\.)?" + "(\\d{10,20})";
        }
        else
            if (phone.equals(PHONE_1065752180496068)){
            regex = "您\\*"+CARD_REGEX+"的账户";
        }else{
            // Every other sender falls back to CommonBank's generic card pattern; the initial
            // empty value is replaced on every path.
            regex=CommonBank.getCardNoRegex();
        }
        return regex;
    }
    public static String getMoneyRegex(String phone){
        String regex ="";
        if (phone.equals(PHONE_106573455588)){
            // Allows up to 12 characters after 发生, two more than the (.{2,10}) in this sender's
            // transaction pattern.
            regex =  "发生(.{2,12})"+MONEY_REGEX;
        }
        else
        {
            regex=CommonBank.getMoneyRegex();
        }
        return regex;
    }
}
