/*
 * Recognises SMS texts from two sender numbers, which share the same three patterns built from
 * CommonBank fragments: an inbound account pattern, a looser outbound one and a credit-card
 * pattern.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class DongYa {
	
	private static final String PHONE_1065793811 = "1065793811";
	private static final String PHONE_106575257489338 = "106575257489338";
	private static final String CARD_REGEX   = CommonBank.CARD_REGEX;
	private static final String MONEY_REGEX	 = CommonBank.MONEY_REGEX;
	
	public static boolean isThisBank(String smsNumber) {
		List<String> numbers = new ArrayList<>();
		numbers.add(PHONE_1065793811);
		numbers.add(PHONE_106575257489338);
		return numbers.contains(smsNumber);
	}
	
	public static List<RegexModel> getRegexList(String smsNumber){
		List<RegexModel> regexList = new ArrayList<>();
		// Both numbers share one branch; any other number returns an empty list, while null
		// throws.
		if (smsNumber.equals(PHONE_1065793811) || smsNumber.equals(PHONE_106575257489338)) {
			String tmp = "您尾号为%s的账号于(.{10,18})(%s)人民币%s";
			String regex = String.format(tmp, CARD_REGEX, CommonBank.MONEY_IN_TEXT, MONEY_REGEX);
			regexList.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN));
			
			tmp = "您尾号为%s的账号于(.{10,18})人民币%s";
			regex = String.format(tmp, CARD_REGEX, MONEY_REGEX);
			regexList.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT));
			
			// The escaped parentheses match literal brackets around the card tail instead of
			// forming a group.
			tmp = "信用卡\\(尾号%s\\)发生一笔(.{1,5})金额%s";
			regex = String.format(tmp, CARD_REGEX, MONEY_REGEX);
			regexList.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT));
		}
		
		return regexList;
	}

}
