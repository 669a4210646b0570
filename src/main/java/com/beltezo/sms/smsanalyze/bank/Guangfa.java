/*
 * Recognises SMS from sender 95508 and supplies one pattern for a deduction made after a
 * credit-card service is activated. getRegexList adds no bill patterns.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class Guangfa {

	private static final String PHONE_95508 = "95508";
	// 卡号尾号
	private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";
	// 金额
	private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";

	// 是否是广发银行
	public static boolean isThisBank(String phoneNumber) {
		List<String> numbers = new ArrayList<String>();
		numbers.add(PHONE_95508);
		return numbers.contains(phoneNumber);
	}

	// 获取正则表达式
	public static List<RegexModel> getRegexList(String phoneNumber) {
		List<RegexModel> regexModels = new ArrayList<RegexModel>();
		if (phoneNumber.equals(PHONE_95508)) {
			// 信用卡帐户开通服务后卡内扣收
			String contentOne = "四位为" + CARD_REGEX
					+ "的信用卡帐户已成功开通(.{15,30})卡内扣收" + MONEY_REGEX;
			// The extra pattern, 扣收 plus the amount, isolates the deducted sum from the 15 to 30
			// characters of service text before it.
			RegexModel createOne = new RegexModel(contentOne, RegexModel.TRANSTYPE_OUT, null, "扣收"
					+ MONEY_REGEX);
			regexModels.add(createOne);
		}
		return regexModels;
	}
}
