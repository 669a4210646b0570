/*
 * Holds the SMS matching rules for one bank. isThisBank checks a sender number against a fixed
 * set. The other static methods turn a sender number into regular expressions for the whole
 * message, the amount alone or the card number alone. Every pattern is built from the two shared
 * fragments CARD_REGEX and MONEY_REGEX, so editing either one changes all of them.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮政储蓄银行
 */
public class YouZheng {
	/**
	 * An optional single character, then 3 to 5 digits. For example, in 尾号*6789 the optional
	 * character takes the mask sign '*' and the digit group takes 6789.
	 */
	private static final String CARD_REGEX = "(.{1})?(\\d{3,5})"; // 尾号

	/**
	 * An optional lead-in (为, a colon or ')'), an optional space and sign, then an integer tried
	 * in this order: 1,234,567 style, 1,234 style, a number with no leading zero, or a lone 0.
	 * Optional decimals and a currency word follow. For example, 额:1,234.50元 yields 1,234, then
	 * .50, then 元.
	 */
	private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";

	private static final String PHONE_95580 = "95580";
	private static final String PHONE_11185 = "11185";
	private static final String PHONE_106573011185 = "106573011185";
	private static final String PHONE_106573071311185 = "106573071311185";
	private static final String PHONE_106573081185 = "106573081185";
	private static final String PHONE_106573091185 = "106573091185";
	private static final String PHONE_1065755801851111 = "1065755801851111";
	private static final String  PHONE_1065756311185 = "1065756311185";
	private static final String PHONE_106575000185 = "106575000185";
	private static final String PHONE_106575651185 = "106575651185";
	private static final String PHONE_106583011185 = "106583011185";
	private static final String PHONE_10657552002185 = "10657552002185";
	private static final String PHONE_10665185 = "10665185";
	private static final String PHONE_8611185 = "8611185";

	/**
	 * This is an exact string match on the listed sender numbers, and the list is rebuilt on every
	 * call. A null tag gives false because no entry is null.
	 */
	public static boolean isThisBank(String tag) {

		List<String> yz_phone_tags = new ArrayList<String>();
		yz_phone_tags.add(PHONE_95580);
		yz_phone_tags.add(PHONE_11185);
		yz_phone_tags.add(PHONE_106575000185);
		yz_phone_tags.add(PHONE_106573091185);
		yz_phone_tags.add(PHONE_106573081185);
		yz_phone_tags.add(PHONE_1065755801851111);
		yz_phone_tags.add(PHONE_106573011185);
		yz_phone_tags.add(PHONE_106573071311185);
		yz_phone_tags.add(PHONE_1065756311185);
		yz_phone_tags.add(PHONE_106583011185);
		yz_phone_tags.add(PHONE_10657552002185);
		yz_phone_tags.add(PHONE_10665185);
		yz_phone_tags.add(PHONE_8611185);
		yz_phone_tags.add(PHONE_106575651185);

		return yz_phone_tags.contains(tag) ;
	}

	public static List<RegexModel> getRegexList(String phone) {
		List<RegexModel> regexs = new ArrayList<RegexModel>();
		// phone must not be null. The catch-all outgoing pattern below also matches every text the
		// keyword income pattern matches, because the keywords are at most two characters. For
		// that reason the income entry is added first.
		if (phone.equals(PHONE_106583011185)) {
			String ne_regexStr1 = String.format(
					"尾数为%s(帐|账)户发生(转存|薪酬|转入|卡存|工资|存金|卡现|社保)%s", CARD_REGEX,
					MONEY_REGEX);
			regexs.add(new RegexModel(ne_regexStr1, RegexModel.TRANSTYPE_IN));

			String ne_regexStr2 = String.format(
					"尾数为%s(帐|账)户发生(.{1,5})%s", CARD_REGEX,
					MONEY_REGEX);
			regexs.add(new RegexModel(ne_regexStr2, RegexModel.TRANSTYPE_OUT));
		}
		else if (phone.equals(PHONE_95580)) {
			String ee_regexStr1 = String.format(
					"尾号为%s的账户于(.{8,15})进行了一笔人民币%s", CARD_REGEX,
					MONEY_REGEX);
			// 金额从“人民币”之后取
			RegexModel regexModel1 = new RegexModel(ee_regexStr1, RegexModel.TRANSTYPE_OUT, null,
					"人民币" + MONEY_REGEX);
			regexs.add(regexModel1);

		} else {
			// 第一组代表收入类型
			String ee_regexStr1 = String.format(
					"尾号%s账户(专项|保密|疗养|补贴|转存|现转|代存|薪酬|转入|卡存|现存|工资|奖金|嘉奖|绩效|存金|社保|来账|卡现|保健|补贴|烤火|高温)(金)?额%s", CARD_REGEX,
					MONEY_REGEX);
			regexs.add(new RegexModel(ee_regexStr1, RegexModel.TRANSTYPE_IN));

			String ee_regexStr2 = String.format(
					"尾号%s账户(.{1,5})额%s", CARD_REGEX,
					MONEY_REGEX);
			regexs.add(new RegexModel(ee_regexStr2, RegexModel.TRANSTYPE_OUT));

			// This pattern has no 尾号 prefix, so it catches texts that start right at the card
			// digits. The third argument narrows card extraction to digits that are directly
			// followed by 账户.
			String ee_regexStr3 = String.format("%s账户(.{1,5})额%s", CARD_REGEX, MONEY_REGEX);
			regexs.add(new RegexModel(ee_regexStr3, RegexModel.TRANSTYPE_OUT,CARD_REGEX + "账户", null));

			String ee_regexStr4 = String.format(
					"尾数为%s的账号收入(.{1,5})金额%s",
					CARD_REGEX, MONEY_REGEX);
			regexs.add(new RegexModel(ee_regexStr4,RegexModel.TRANSTYPE_IN));
		}
		return regexs;
	}

	public static String getMoneyRegex(String phone) {
		String moneyRegex = "";

		// For this sender the amount is anchored on 发生 plus up to five characters, which matches
		// its 账户发生 texts. Every other sender anchors on 额.
		if (phone.equals(PHONE_106583011185)) {
			moneyRegex = "发生(.{1,5})" + MONEY_REGEX;
		} else {
			moneyRegex = "额" + MONEY_REGEX;
		}

		return moneyRegex;
	}

	public static String getCardNoRegex(String phone) {
		String cardNoRegex = "";
		// Only this sender gets a card pattern that accepts either 尾号 before the digits or 账户
		// after them. All other senders use the CommonBank pattern.
		if (phone.equals(PHONE_106575000185)) {
			cardNoRegex = "(尾号" + CARD_REGEX + ")|(" + CARD_REGEX + "账户)";
		} else {
			cardNoRegex = CommonBank.getCardNoRegex();
		}

		return cardNoRegex;
	}

}
