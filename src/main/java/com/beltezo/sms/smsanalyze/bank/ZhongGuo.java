/*
 * Supplies the SMS parsing rules for one bank's two sender numbers. isThisBank recognises the
 * sender, and getRegexList builds per-sender patterns, each tagged with a transaction type, then
 * appends monthly-bill patterns from getBillRegexList. getCardNoRegex gives the card-number
 * pattern, falling back to CommonBank for any other sender. Every pattern is assembled with
 * String.format from the shared fragment constants below.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class ZhongGuo {
  private static final String PHONE_95566 = "95566";
  private static final String PHONE_106575595566 = "106575595566";
  private static final String NAME_ACCOUNT_REGEX = "(.{2,10})";
  /**
   * Optional single leading character, then 3 to 5 digits; for "*1234" the groups are "*" and
   * "1234".
   */
  private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";
  /**
   * Optional separator, space and sign or dot, then an amount that is comma-grouped up to
   * millions, digits without a leading zero, or a lone zero, plus optional decimals and currency
   * word. For example, "：1,234.50元" matches.
   */
  private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";

  /**
   * Exact string match against the two sender numbers; any other value gives false.
   */
  public static boolean isThisBank(String address) {
    List<String> list = new ArrayList<String>();
    list.add(PHONE_95566);
    list.add(PHONE_106575595566);
    return list.contains(address);
  }

  /**
   * The address must be non-null because equals is called on it. Senders other than the two
   * numbers get only the bill rules, which are also empty for them.
   */
  public static List<RegexModel> getRegexList(String address) {
    List<RegexModel> list = new ArrayList<RegexModel>();
    if (address.equals(PHONE_95566)) {
      String regex_1 = String.format("即日起(.{3,10})使用尾号%s信用卡单笔消费任意金额", CARD_REGEX);
      list.add(new RegexModel(regex_1, RegexModel.TRANSTYPE_NOTHANDLE));

      String regex_2 = String.format("通过网银(.{10,20})从(.{3,10})卡%s向(.{3,10})转账人民币元%s", CARD_REGEX, MONEY_REGEX);
      list.add(new RegexModel(regex_2, RegexModel.TRANSTYPE_OUT));

      String regex_3 = String.format("向您尾数为%s的(.{4,25})汇款人民币元%s", CARD_REGEX, MONEY_REGEX);
      list.add(new RegexModel(regex_3, RegexModel.TRANSTYPE_IN));

      // The income-keyword pattern comes before regex_5, whose open description group could match
      // the same message.
      String regex_4 = String.format("卡%s已成功完成金额为RMB%s的(.{0,10})(%s)交易", CARD_REGEX, MONEY_REGEX, CommonBank.MONEY_IN_TEXT);
      list.add(new RegexModel(regex_4, RegexModel.TRANSTYPE_IN));

      String regex_5 = String.format("卡%s已成功完成金额为RMB%s的(.{3,15})交易", CARD_REGEX, MONEY_REGEX);
      list.add(new RegexModel(regex_5, RegexModel.TRANSTYPE_OUT));

      String regex_6 = String.format("中银卡%s于(.{5,10})消费RMB%s", CARD_REGEX, MONEY_REGEX);
      list.add(new RegexModel(regex_6, RegexModel.TRANSTYPE_OUT));

      String regex_7 = String.format("账户%s于(.{10,25})(%s)(CNY|人民币)%s", CARD_REGEX, CommonBank.MONEY_IN_TEXT, MONEY_REGEX);
      list.add(new RegexModel(regex_7, RegexModel.TRANSTYPE_IN));

      String regex_7_1 = String.format("账户%s于(.{10,25})(CNY|人民币)%s", CARD_REGEX, MONEY_REGEX);
      list.add(new RegexModel(regex_7_1, RegexModel.TRANSTYPE_OUT));

      String regex_8_old = String.format("的(.{0,5})账户%s于(.{10,25})(%s)(.{0,5})%s", NAME_ACCOUNT_REGEX, CommonBank.MONEY_IN_TEXT, MONEY_REGEX);
      list.add(new RegexModel(regex_8_old, RegexModel.TRANSTYPE_IN, "账户(.{2,10})于", null, true));

      String regex_9_old = String.format("的(.{0,5})账户%s于(.{10,30})%s", NAME_ACCOUNT_REGEX, MONEY_REGEX);
      list.add(new RegexModel(regex_9_old, RegexModel.TRANSTYPE_OUT, "账户(.{2,10})于", null, true));

      String regex_10_old = String.format("尊敬的%s，您在(.{15,25})进行了人民币元%s", NAME_ACCOUNT_REGEX, MONEY_REGEX);
      list.add(new RegexModel(regex_10_old, RegexModel.TRANSTYPE_OUT, "尊敬的(.{2,10})，", null, true));
    }
    else if (address.equals(PHONE_106575595566)) {
      String regex_11_old = String.format("(帐|账)户(.{5,10})\\*%s于(.{5,20})交易，金额为人民币%s", CARD_REGEX, MONEY_REGEX);
      list.add(new RegexModel(regex_11_old, RegexModel.TRANSTYPE_OUT));
    }

    /**
     * 每月账户对账单（短信通知）
     */
    list.addAll(getBillRegexList(address));

    return list;
  }

  public static List<RegexModel> getBillRegexList(String address) {
    List<RegexModel> list = new ArrayList<RegexModel>();

    if (address.equals(PHONE_95566)) {
      String regex_1 = String.format("中国银行(信用卡|白金卡|长城白金卡)\\(%s\\)(.{0,4})账单结欠%s", CARD_REGEX, MONEY_REGEX);
      // The extra arguments are narrower patterns made from the same fragments. They are anchored
      // on the parenthesis before the card and on 结欠 before the amount.
      list.add(new RegexModel(regex_1, RegexModel.TRANSTYPE_BILL, "\\(" + CARD_REGEX, "结欠" + MONEY_REGEX));

      String regex_2 = String.format("贷记卡（尾号%s）(.{5,10})账单已产生(.{1,2})应还款额%s", CARD_REGEX, MONEY_REGEX);
      // No card sub-pattern is given here, only the amount after 应还款额.
      list.add(new RegexModel(regex_2, RegexModel.TRANSTYPE_BILL, null, "应还款额" + MONEY_REGEX));
    }

    return list;
  }

  public static String getCardNoRegex(String address) {
    if (address.equals(PHONE_106575595566)) {
      // For this sender, exactly seven characters and a literal asterisk come before the card
      // digits.
      return "(帐|账)户(.{7})\\*" + CARD_REGEX;
    } else {
      return CommonBank.getCardNoRegex();
    }
  }

}
