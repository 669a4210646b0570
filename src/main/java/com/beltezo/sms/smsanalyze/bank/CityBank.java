/*
 * Recognises SMS texts from three sender numbers and supplies regular expressions for each one.
 * The expressions pull a card tail and an amount out of a message and tag it as inbound or
 * outbound. isThisBank decides which numbers getRegexList handles, and each pattern fills a
 * template with shared CommonBank fragments.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class CityBank {
	
	private static final String PHONE_106593096588 = "106593096588";
	private static final String PHONE_1065502596067 = "1065502596067";
	private static final String PHONE_10655020096228 = "10655020096228";
	
	
	private static final String MONEY_REGEX	 = CommonBank.MONEY_REGEX;
	private static final String CARD_REGEX   = CommonBank.CARD_REGEX;
	
	/**
	 * Builds a new list on each call and tests membership with equals, so a null or unlisted
	 * number gives false.
	 */
	public static boolean isThisBank(String smsNumber) {
		List<String> numbers = new ArrayList<>();
		numbers.add(PHONE_106593096588);
		numbers.add(PHONE_1065502596067);
		numbers.add(PHONE_10655020096228);
		return numbers.contains(smsNumber);
	}
	
	public static List<RegexModel> getRegexList(String smsNumber){
		List<RegexModel> regexList = new ArrayList<>();
		// Calling equals on smsNumber means null throws; a number matching no branch yields an
		// empty list.
		if (smsNumber.equals(PHONE_106593096588)) {
			String tmp = "尾号%s(的)?(账|帐)户于(.{6,15})通过我行(.{2,10})(%s)人民币%s";
			String regex = String.format(tmp, CARD_REGEX, CommonBank.MONEY_IN_TEXT, MONEY_REGEX);
			regexList.add(new RegexModel(regex, RegexModel.TRANSTYPE_IN));
			
			// Without the inbound keyword group, this outbound pattern can also match inbound
			// texts; the inbound pattern is added first.
			tmp = "尾号%s(的)?(账|帐)户于(.{6,15})通过我行(.{2,10})人民币%s";
			regex = String.format(tmp, CARD_REGEX, MONEY_REGEX);
			regexList.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT));
			
		} else if (smsNumber.equals(PHONE_1065502596067)) {
			String tmp = "(帐|账)户%s于(.{10,15})取出%s";
			String regex = String.format(tmp, CARD_REGEX, MONEY_REGEX);
			regexList.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT));
			
		} else if (smsNumber.equals(PHONE_10655020096228)) {
			String tmp = "您账户(.{1})%s(.{1})于(.{5,10})支出人民币%s";
			String regex = String.format(tmp, CommonBank.NAME_ACCOUNT_REGEX, MONEY_REGEX);
			regexList.add(new RegexModel(regex, RegexModel.TRANSTYPE_OUT,"账户(.{1})(.{2,10})于", null,true));
			
		}
		return regexList;
	}

}
