/*
 * Supplies the SMS matching rules for a second bank, in the same shape as YouZheng. isThisBank
 * checks the sender, and getRegexList returns message patterns tagged as income, outgoing or
 * unknown. isAmountInType tests a message body for income words. getRegexList fills its patterns
 * only for its two sender numbers and then appends whatever getBillRegexList returns.
 */
package com.beltezo.sms.smsanalyze.bank;

import android.text.TextUtils;

import com.beltezo.sms.core.helper.RegexHelper;
import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 招商银行
 */
public class ZhaoShang {
	private static final String CARD_REGEX = "(.{1})?(\\d{3,5})"; // 尾号

	private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";

	private static final String PHONE_95555 = "95555";
	private static final String PHONE_1065795555 = "1065795555";
	/**
	 * An alternation of income words. Longer entries such as 网银转入 contain shorter ones such as 转入,
	 * so a body with either word matches.
	 */
	private static final String MONEY_IN_REGEX = "(代发|工资|存入|奖金|收到|转入|续存|入账|到账|入帐|收入|报销|津贴|网银转入|转存|存现|现存|还款|存款|向贵账户|利息|代收|增加|支付宝提现|发工资|发其它|发住房公积金|发网上交易费|发劳务费|到账通知)";

	/**
	 * This is an exact match on the two sender numbers, and the list is rebuilt on every call.
	 */
	public static boolean isThisBank(String tag) {
		List<String> zs_phone_tags = new ArrayList<String>();
		zs_phone_tags.add(PHONE_95555);
		zs_phone_tags.add(PHONE_1065795555);
		
		return zs_phone_tags.contains(tag);
	}

	public static List<RegexModel> getRegexList(String phone) {
		List<RegexModel> list = new ArrayList<RegexModel>();

		// Both sender numbers share one set of patterns. phone must not be null.
		if (phone.equals(PHONE_95555) || phone.equals(PHONE_1065795555)) { // 95555

			String ee_regexStr1 = String.format(
					"向您(的)?尾号%s的账户(.{1,6})人民币%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel1 = new RegexModel(ee_regexStr1, RegexModel.TRANSTYPE_IN);
			list.add(regexModel1);

			String ne_regexStr2 = String.format("尾号为%s的信用卡上扣除%s",
					CARD_REGEX, MONEY_REGEX);
			RegexModel regexModel2 = new RegexModel(ne_regexStr2, RegexModel.TRANSTYPE_OUT);
			list.add(regexModel2);

			String ne_regexStr3 = String.format(
					"于(.{10,25})向贵账户%s发起%s的", CARD_REGEX,
					MONEY_REGEX);
			// This one is typed unknown because the pattern stops at 发起, the amount and 的, and
			// holds no word that fixes the direction.
			RegexModel regexModel3 = new RegexModel(ne_regexStr3, RegexModel.TRANSTYPE_UNKNOWN);
			list.add(regexModel3);

			// 定期到期：本金和利息两个金额
			String ne_regexStr4 = String.format(
					"贵卡%s(.{10,25})本金%s利息%s，(.{5,25})本息自动转存", CARD_REGEX,
					MONEY_REGEX, MONEY_REGEX);
			// MONEY_REGEX appears twice here, principal first and interest second, so the pattern
			// carries two sets of amount groups.
			RegexModel regexModel4 = new RegexModel(ne_regexStr4, RegexModel.TRANSTYPE_IN);
			list.add(regexModel4);

			String ne_regexStr5 = String.format(
					"贵卡%s到账通知，日期：(.{5,15})，金额：人民币%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel5 = new RegexModel(ne_regexStr5, RegexModel.TRANSTYPE_IN);
			list.add(regexModel5);

			// 金额在卡号之前
			String ne_regexStr6 = String.format(
					"支付给您金额人民币%s,收方:(.{5,10})X%s(.{3,10})", MONEY_REGEX,
					CARD_REGEX);
			// Here the amount comes before the card. The third argument therefore supplies a card
			// pattern anchored on 收方 and the X mask, so the digits can be found on their own.
			RegexModel regexModel6 = new RegexModel(ne_regexStr6, RegexModel.TRANSTYPE_IN,
					"收方:(.{5,10})X" + CARD_REGEX, null);
			list.add(regexModel6);

			String ne_regexStr7 = String.format(
					"尾号%s的账户扣(.{1,6})人民币%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel7 = new RegexModel(ne_regexStr7, RegexModel.TRANSTYPE_OUT);
			list.add(regexModel7);

			String ne_regexStr8 = String.format(
					"贵卡(.{8,15})%s于(.{15,25})转出人民币%s", CARD_REGEX,
					MONEY_REGEX);
			// The card pattern repeats the 8 to 15 character gap after 贵卡, so it lands on the same
			// digits as the full pattern.
			RegexModel regexModel8 = new RegexModel(ne_regexStr8, RegexModel.TRANSTYPE_OUT,
					"贵卡(.{8,15})" + CARD_REGEX, null);
			list.add(regexModel8);

			// 转出账号和信用卡两个卡号，按信用卡取卡号
			String ne_regexStr9 = String.format(
					"信用卡还款成功(.{1,2})转出账号%s(.{1,2})还款信用卡%s，金额人民币%s",
					CARD_REGEX, CARD_REGEX, MONEY_REGEX);
			// The anchor 信用卡 picks the paid card. In 转出账号5678，还款信用卡1234 it lands on 1234, and the
			// leading 信用卡还款成功 has no digits after it, so it is passed over.
			RegexModel regexModel9 = new RegexModel(ne_regexStr9, RegexModel.TRANSTYPE_IN,
					"信用卡" + CARD_REGEX, null);
			list.add(regexModel9);

			String ne_regexStr10 = String.format(
					"账号：%s，账户管理费收取金额港币%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel10 = new RegexModel(ne_regexStr10, RegexModel.TRANSTYPE_OUT);
			list.add(regexModel10);

			String ne_regexStr11 = String.format(
					"尾号为%s的卡于(.{3,10})缴费成功(.{10,20})金额%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel11 = new RegexModel(ne_regexStr11, RegexModel.TRANSTYPE_OUT);
			list.add(regexModel11);

			String ne_regexStr12 = String.format(
					"尾号%s的招行信用卡于(.{5,15})分预授权人民币%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel12 = new RegexModel(ne_regexStr12, RegexModel.TRANSTYPE_OUT);
			list.add(regexModel12);

			String ne_regexStr13 = String.format(
					"向您尾号%s的(账|帐)户发(.{0,5})交易费(.{1})人民币%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel13 = new RegexModel(ne_regexStr13, RegexModel.TRANSTYPE_IN);
			list.add(regexModel13);

			String ne_regexStr14 = String.format(
					"向新版一卡通(.{12})%s发(.{1,5})人民币%s", CARD_REGEX,
					MONEY_REGEX);
			// A fixed run of 12 characters sits between 一卡通 and the card digits, and the card
			// pattern repeats that same gap.
			RegexModel regexModel14 = new RegexModel(ne_regexStr14, RegexModel.TRANSTYPE_IN,
					"一卡通(.{12})" + CARD_REGEX, null);
			list.add(regexModel14);

		} 
 
		// This is appended for every phone, including those that matched neither number above.
		List<RegexModel> billList = getBillRegexList(phone);
		list.addAll(billList);

		return list;
	}

	public static List<RegexModel> getBillRegexList(String phone) {
		List<RegexModel> list = new ArrayList<RegexModel>();
		if (phone.equals(PHONE_1065795555)) {
			
		}
		return list;
	}

	/**
	 * A null or empty body returns false before RegexHelper is called. Otherwise the result comes
	 * from RegexHelper.isRegexFind with MONEY_IN_REGEX.
	 */
	public static boolean isAmountInType(String body) {
		boolean isType = false;
		if (TextUtils.isEmpty(body)) {
			return false;
		} else {
			isType = RegexHelper.isRegexFind(body, MONEY_IN_REGEX);
		}
		return isType;
	}
}
