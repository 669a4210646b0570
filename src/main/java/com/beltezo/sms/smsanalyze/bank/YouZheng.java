package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮政储蓄银行
 */
public class YouZheng {
	private static final String CARD_REGEX = "(.{1})?(\\d{3,5})"; // 尾号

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
		if (phone.equals(PHONE_106583011185)) {
			String ne_regexStr1 = String.format(
					"\u5c3e\u6570\u4e3a%s(\u5e10|\u8d26)\u6237\u53d1\u751f(\u8f6c\u5b58|\u85aa\u916c|\u8f6c\u5165|\u5361\u5b58|\u5de5\u8d44|\u5b58\u91d1|\u5361\u73b0|\u793e\u4fdd)%s", CARD_REGEX,
					MONEY_REGEX);
			regexs.add(new RegexModel(ne_regexStr1, 1));

			String ne_regexStr2 = String.format(
					"\u5c3e\u6570\u4e3a%s(\u5e10|\u8d26)\u6237\u53d1\u751f(.{1,5})%s", CARD_REGEX,
					MONEY_REGEX);
			regexs.add(new RegexModel(ne_regexStr2, 0));
		}
		else if (phone.equals(PHONE_95580)) {
			String ee_regexStr1 = String.format(
					"\u5c3e\u53f7\u4e3a%s\u7684\u8d26\u6237\u4e8e(.{8,15})\u8fdb\u884c\u4e86\u4e00\u7b14\u4eba\u6c11\u5e01%s", CARD_REGEX,
					MONEY_REGEX);
			// 金额从“人民币”之后取
			RegexModel regexModel1 = new RegexModel(ee_regexStr1, 0, null,
					"人民币" + MONEY_REGEX);
			regexs.add(regexModel1);

		} else {
			// 第一组代表收入类型
			String ee_regexStr1 = String.format(
					"\u5c3e\u53f7%s\u8d26\u6237(\u4e13\u9879|\u4fdd\u5bc6|\u7597\u517b|\u8865\u8d34|\u8f6c\u5b58|\u73b0\u8f6c|\u4ee3\u5b58|\u85aa\u916c|\u8f6c\u5165|\u5361\u5b58|\u73b0\u5b58|\u5de5\u8d44|\u5956\u91d1|\u5609\u5956|\u7ee9\u6548|\u5b58\u91d1|\u793e\u4fdd|\u6765\u8d26|\u5361\u73b0|\u4fdd\u5065|\u8865\u8d34|\u70e4\u706b|\u9ad8\u6e29)(\u91d1)?\u989d%s", CARD_REGEX,
					MONEY_REGEX);
			regexs.add(new RegexModel(ee_regexStr1, 1));

			String ee_regexStr2 = String.format(
					"\u5c3e\u53f7%s\u8d26\u6237(.{1,5})\u989d%s", CARD_REGEX,
					MONEY_REGEX);
			regexs.add(new RegexModel(ee_regexStr2, 0));

			String ee_regexStr3 = String.format("%s\u8d26\u6237(.{1,5})\u989d%s", CARD_REGEX, MONEY_REGEX);
			regexs.add(new RegexModel(ee_regexStr3, 0,CARD_REGEX + "账户", null));

			String moeny_regex0 = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
			String ee_regexStr4 = String.format(
					"\u5c3e\u6570\u4e3a%s\u7684\u8d26\u53f7\u6536\u5165(.{1,5})\u91d1\u989d%s",
					"(.{1})?(\\d{3,5})", moeny_regex0);
			regexs.add(new RegexModel(ee_regexStr4,1));
		}
		return regexs;
	}

	public static String getMoneyRegex(String phone) {
		String moneyRegex = "";

		if (phone.equals(PHONE_106583011185)) {
			moneyRegex = "发生(.{1,5})" + MONEY_REGEX;
		} else {
			moneyRegex = "额" + MONEY_REGEX;
		}

		return moneyRegex;
	}

	public static String getCardNoRegex(String phone) {
		String cardNoRegex = "";
		if (phone.equals(PHONE_106575000185)) {
			cardNoRegex = "(尾号(.{1})?(\\d{3,5}))|((.{1})?(\\d{3,5})账户)";
		} else {
			cardNoRegex = CommonBank.getCardNoRegex();
		}

		return cardNoRegex;
	}

}
