/*
 * Recognizes SMS from a fixed set of Ping An sender numbers and supplies the regex patterns for
 * parsing each sender's messages. A caller checks the sender with isThisBank, then asks
 * getRegexList for that exact number. Each pattern is built from the shared card and amount
 * fragments and paired with a transaction type.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * RegEx规则：
 * 平安银行
 * PhoneNum:95511,95512,95501,106575596120
 */
public class PingAn {

	private static final String PHONE_95511 = "95511";
	private static final String PHONE_95501 = "95501";
	private static final String PHONE_95512 = "95512";
	private static final String PHONE_106575596120 = "106575596120";
	
	/**
	 * Optional single leading character, then 3 to 5 digits; for "*6789" group 1 is "*" and group
	 * 2 is "6789".
	 */
	private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";
	/**
	 * The amount is comma-grouped, a plain integer without a leading zero, or a lone 0, with
	 * optional decimals and currency; "：1,280.00元" gives separator "：", integer "1,280", fraction
	 * ".00", unit "元".
	 */
	private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
	
	/**
	 * Exact string match against the four numbers; the list is rebuilt on every call.
	 */
	public static boolean isThisBank(String smsAddress) {
		List<String> accountList=new ArrayList<String>();
		accountList.add(PHONE_95511);
		accountList.add(PHONE_95512);
		accountList.add(PHONE_95501);
		accountList.add(PHONE_106575596120);
		return accountList.contains(smsAddress);
	}
	
	/**
	 * Chooses patterns by exact sender number; any other number yields an empty list, and a null
	 * number throws NullPointerException at equals.
	 */
	public static List<RegexModel> getRegexList(String phoneNum){
		List<RegexModel> regexModelList=new ArrayList<RegexModel>();
		if (phoneNum.equals(PHONE_95511)) {
			String TRANSFER_IN_REGEX = String.format("%s的(账|帐)户人民币%s款项于(.{5,15})已转入", CARD_REGEX, MONEY_REGEX);
			String TRANSFER_IN_BANK_ACCOUNT = CARD_REGEX+"的(账|帐)户";
			regexModelList.add(new RegexModel(TRANSFER_IN_REGEX,RegexModel.TRANSTYPE_IN,TRANSFER_IN_BANK_ACCOUNT,null));
			
			String TRANSFER_OUT_REGEX = String.format("%s的(账|帐)户人民币%s款项于(.{5,15})已转出", CARD_REGEX, MONEY_REGEX);
			String TRANSFER_OUT_BANK_ACCOUNT = CARD_REGEX+"的(账|帐)户";
			regexModelList.add(new RegexModel(TRANSFER_OUT_REGEX,RegexModel.TRANSTYPE_OUT,TRANSFER_OUT_BANK_ACCOUNT,null));
			
			// Only the card fragment goes through %s; the amount fragment is concatenated, which
			// is fine since it contains no % sign.
			String CREDITCARD_DEDUCTIONS_REGEX = String.format("尾号%s信用卡(.{8,15})消费(.{0,5})"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(CREDITCARD_DEDUCTIONS_REGEX,RegexModel.TRANSTYPE_OUT));
			
			String CREDITCARD_REPAY_REGEX = String.format("尾号%s的信用卡于(.{8,15})因(.{10,15})输错导致消费RMB"+MONEY_REGEX+"失败", CARD_REGEX);
			regexModelList.add(new RegexModel(CREDITCARD_REPAY_REGEX,RegexModel.TRANSTYPE_NOTHANDLE));
		} else if (phoneNum.equals(PHONE_95501)) {
			String FUND_TRANSFER_REGEX = String.format("借记卡：\\*%s(报账|存款|小额定期贷记)RMB"+MONEY_REGEX+"(.{2,6})交易成功", CARD_REGEX);
			regexModelList.add(new RegexModel(FUND_TRANSFER_REGEX,RegexModel.TRANSTYPE_IN));
			
			String FUND_TYPE_REGEX = String.format("借记卡：\\*%s(理财产品|基金)RMB"+MONEY_REGEX+"存款交易成功", CARD_REGEX);
			regexModelList.add(new RegexModel(FUND_TYPE_REGEX,RegexModel.TRANSTYPE_IN));
			
			String DEDUCTIONS_REGEX = String.format("借记卡：\\*%s(支取)RMB"+MONEY_REGEX+"(.{2,6})交易成功", CARD_REGEX);
			regexModelList.add(new RegexModel(DEDUCTIONS_REGEX,RegexModel.TRANSTYPE_OUT));
			
			// Same debit as above with the wording reversed: a 2–6 character label before RMB and
			// 支取 after the amount.
			String DEDUCTIONS_REGEX_2 = String.format("借记卡：\\*%s(.{2,6})RMB"+MONEY_REGEX+"支取交易成功", CARD_REGEX);
			regexModelList.add(new RegexModel(DEDUCTIONS_REGEX_2,RegexModel.TRANSTYPE_OUT));
		} else if (phoneNum.equals(PHONE_95512)) {
			String TRANSFER_OUT_REGEX = String.format("尾号%s的(帐|账)户人民币%s款项于(.{8,15})已转出", CARD_REGEX, MONEY_REGEX);
			regexModelList.add(new RegexModel(TRANSFER_OUT_REGEX,RegexModel.TRANSTYPE_OUT));
			
			String INFO_TELLER_REGEX = String.format("您尾号%s信用卡(.{8,18})消费RMB"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(INFO_TELLER_REGEX,RegexModel.TRANSTYPE_OUT));
		} else if (phoneNum.equals(PHONE_106575596120)) {
			String TRANSFER_IN_REGEX = String.format("尾号%s的(帐|账)户人民币%s款项于(.{8,15})已转入", CARD_REGEX, MONEY_REGEX);
			regexModelList.add(new RegexModel(TRANSFER_IN_REGEX,RegexModel.TRANSTYPE_IN));
		}
		return regexModelList;
	}
	
}
