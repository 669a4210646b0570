/*
 * Recognizes SMS from the single Pudong sender number and builds the regex patterns used to parse
 * them. getRegexList assembles the transaction patterns for 95528 and then appends the statement
 * patterns from getBillRegexList, so one call returns both groups with the bill patterns last. The
 * patterns share card and amount fragments and each carries a transaction type, with
 * TRANSTYPE_UNKNOWN where one pattern covers both directions.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 浦发银行
 * PhoneNum:95528
 */
public class PuFa {

	private final static String PHONE_95528="95528";
	
	/**
	 * Identical to the card and amount fragments in PingAn, so a change here must be copied there
	 * for both banks to parse alike.
	 */
	private final static String CARD_REGEX = "(.{1})?(\\d{3,5})";
	private final static String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
	
	/**
	 * Matches only the exact string 95528; null returns false since the list holds no null.
	 */
	public static boolean isThisBank(String smsAddress) {
		List<String> accountList=new ArrayList<String>();
		accountList.add(PHONE_95528);
		return accountList.contains(smsAddress);
	}
	
	public static List<RegexModel> getRegexList(String phoneNum){
		List<RegexModel> regexModelList=new ArrayList<RegexModel>();
		// Any other number leaves this list empty; a null number throws NullPointerException at
		// equals.
		if(phoneNum.equals(PHONE_95528)){
			String TRANSFER_IN_OUT_REGEX = String.format("贵公司帐户尾号%s(转入|转出)人民币%s", CARD_REGEX, MONEY_REGEX);
			// The direction sits in the (转入|转出) group, so one pattern serves both and the type
			// stays TRANSTYPE_UNKNOWN.
			regexModelList.add(new RegexModel(TRANSFER_IN_OUT_REGEX,RegexModel.TRANSTYPE_UNKNOWN));
			
			String TRANSFER_IN_REGEX = String.format("通过浦发网银向您(.{0,15})%s账号汇出"+MONEY_REGEX, CARD_REGEX);
			// The account pattern skips up to 15 characters after 向您 to reach the card tail,
			// mirroring the full pattern before 账号.
			String TRANSFER_IN_BANK_ACCOUNT = "向您(.{0,15})"+CARD_REGEX;
			regexModelList.add(new RegexModel(TRANSFER_IN_REGEX,RegexModel.TRANSTYPE_IN,TRANSFER_IN_BANK_ACCOUNT,null));
			
			String CREDITCARD_DRAWING_REGEX = String.format("您尾号%s卡(.{2,8})人民币活期(.{1,4})(转入|存款|转出)"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(CREDITCARD_DRAWING_REGEX,RegexModel.TRANSTYPE_UNKNOWN));
			
			String REFUND_DEDUCTIONS_REGEX = String.format("您尾号%s的浦发信用卡于(.{5,15})(转入转帐|还款|消费|取款)人民币"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(REFUND_DEDUCTIONS_REGEX,RegexModel.TRANSTYPE_UNKNOWN));
			
			String TRANSFER_IN_REGEX_2 = String.format("您尾号为%s卡,在(.{3,10})人民币活期通过ATM存款"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(TRANSFER_IN_REGEX_2,RegexModel.TRANSTYPE_IN));
			
			String DEDUCTIONS_REGEX_2 = String.format("您尾号%s(.{0,2})卡人民币活期(.{2,8})取出"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(DEDUCTIONS_REGEX_2,RegexModel.TRANSTYPE_OUT));
			
			String CREDITCARD_REFUND_REGEX = String.format("信用卡%s于(.{8,15})(转入|还款)(.{0,5})人民币"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(CREDITCARD_REFUND_REGEX,RegexModel.TRANSTYPE_IN));
			
			String CREDITCARD_DEDUCTIONS_REGEX = String.format("信用卡%s于(.{8,15})消费美元"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(CREDITCARD_DEDUCTIONS_REGEX,RegexModel.TRANSTYPE_OUT));
			
			String FUND_INVESTMENT_REGEX = String.format("尾号为%s的浦发公务卡本次还款金额人民币"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(FUND_INVESTMENT_REGEX,RegexModel.TRANSTYPE_IN));
			
			String CREDITCARD_AUTO_REPAYMENT_REGEX = String.format("尾号%s信用卡(.{0,5})自动转账还款应还(人民币|美金)"+MONEY_REGEX+"(.{1})实还"+MONEY_REGEX, CARD_REGEX, MONEY_REGEX);
			// The fourth argument is a pattern anchored on 实还, tying the amount to the repaid
			// figure rather than the amount due after 应还.
			regexModelList.add(new RegexModel(CREDITCARD_AUTO_REPAYMENT_REGEX,RegexModel.TRANSTYPE_IN,null,"实还"+MONEY_REGEX));
			
			// The card tail comes last here, after 信用卡号后四位, and the format call has no
			// placeholders, so the concatenated pattern is used as is.
			String REPAYMENT_CODE_REGEX = String.format("信用卡(跨行)?还款(的)?动态密码是(.{3,8})金额"+MONEY_REGEX+"(.{1})信用卡号后四位"+CARD_REGEX);
			regexModelList.add(new RegexModel(REPAYMENT_CODE_REGEX,RegexModel.TRANSTYPE_IN));
			
			String CREDITCARD_REPAYMENT_REGEX = String.format("尾号%s(的)?浦发信用卡通过(.{2,10})还款人民币"+MONEY_REGEX+"成功", CARD_REGEX);
			regexModelList.add(new RegexModel(CREDITCARD_REPAYMENT_REGEX,RegexModel.TRANSTYPE_IN));
			
			String CREDITCARD_INFO_REGEX = String.format("浦发信用卡的固定额度调整为");
			regexModelList.add(new RegexModel(CREDITCARD_INFO_REGEX,RegexModel.TRANSTYPE_NOTHANDLE));
		}
		regexModelList.addAll(getBillRegexList(phoneNum));
		return regexModelList;
	}
	
	/**
	 * Statement-amount patterns for 95528, tagged TRANSTYPE_BILL; it can also be called alone and
	 * returns an empty list for other numbers.
	 */
	public static List<RegexModel> getBillRegexList(String phoneNum){
		List<RegexModel> regexModelList=new ArrayList<RegexModel>();
		if(phoneNum.equals(PHONE_95528)){
			String BILL_INFO_REGEX = String.format("尾号为%s的信用卡本期人民币账单金额"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(BILL_INFO_REGEX,RegexModel.TRANSTYPE_BILL));
			
			String BILL_INFO_REGEX_2 = String.format("尾号%s浦发信用卡本月账单人民币"+MONEY_REGEX, CARD_REGEX);
			regexModelList.add(new RegexModel(BILL_INFO_REGEX_2,RegexModel.TRANSTYPE_BILL));
		}
		return regexModelList;
	}
	
}
