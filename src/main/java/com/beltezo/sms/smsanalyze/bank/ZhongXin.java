package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 中信银行短信格式
 */
public class ZhongXin {
	
	private static final String PHONE_95558 = "95558";
	private static final String PHONE_9555801 = "9555801";
	private static final String PHONE_106980095558 = "106980095558";
	private static final String CARD_REGEX   = CommonBank.CARD_REGEX;
	private static final String MONEY_REGEX	 = CommonBank.MONEY_REGEX;
	
	public static boolean isThisBank(String smsNumber) {
		List<String> numbers = new ArrayList<>();
		numbers.add(PHONE_95558);
		numbers.add(PHONE_9555801);
		numbers.add(PHONE_106980095558);
		return numbers.contains(smsNumber);
	}
	
	public static List<RegexModel> getRegexList(String smsNumber){
		List<RegexModel> regexList = new ArrayList<>();
		if (isThisBank(smsNumber)) {
			String tmp = "您尾号%s的中信卡于(.{5,20})(%s)人民币%s";
			String regex = String.format(tmp, CARD_REGEX, CommonBank.MONEY_IN_TEXT, MONEY_REGEX);
			regexList.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN));
			
			tmp = "您尾号%s的中信卡于(.{5,20})人民币%s";
			regex = String.format(tmp, CARD_REGEX, MONEY_REGEX);
			regexList.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT));
		}
		
		return regexList;
	}

}
