/*
 * Classifies bank SMS text and pulls values out of it using keyword checks and regular
 * expressions. Several methods take a BillRegex whose income, expend, amount and card patterns
 * drive the matching, while the others use fixed patterns from MyMoneySmsUtils. getTransType
 * decides income, payout or unknown, getAmount extracts a plain decimal amount string, and
 * getCardNo returns the trailing digits of the card number. No state is kept between calls, so
 * these can run on the same body in any order.
 */
package com.beltezo.sms.core.util;

import android.text.TextUtils;

import com.beltezo.sms.core.helper.RegexHelper;
import com.beltezo.sms.core.model.BillRegex;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsAnalyzeUtil {
	
	/**
	 * Number of trailing digits getCardNo keeps from a longer digit run.
	 */
	public final static int SMS_CARDNO_LEN = 4;
	
	private static final String TAG = "SmsAnalyzeUtil";
	public static boolean likeCreditCardBillSms(String body) {
		final String key1 = "账单";
		final String key2 = "到期还款日";
		// A null or empty body returns false; otherwise either of the two keywords alone is
		// enough.
		return !TextUtils.isEmpty(body) && (body.indexOf(key1) > -1 || body.indexOf(key2) > -1);
	}
	
	public static boolean isCreditCard(String accountName, String body) {
		List<String> keyList = new ArrayList<String>();
		keyList.add("信用卡");
		keyList.add("还款");
		for (String key : keyList) {
			// Each keyword is tried against the account name and then the body, returning true on
			// the first hit; null or empty values just never match.
			if ((!TextUtils.isEmpty(accountName) && accountName.indexOf(key) > -1) ||
				(!TextUtils.isEmpty(body) && body.indexOf(key) > -1))
				return true;
		}
		return false;
	}
	
	/**
	 * 从短信内容中提取交易动作关键词，未找到时按交易类型返回“流入”或“流出”
	 * 
	 * @param smsBody
	 * @param transType 1：收入，其他：支出
	 * @return
	 */
	public static String getSmsBodyAction(String smsBody, int transType) {
		String resultAction = RegexHelper.getFirstPatternGroup(smsBody, MyMoneySmsUtils.SMS_ACTION_REGEX);
		// Null means SMS_ACTION_REGEX found no action word, so the direction falls back to
		// transType.
		if (resultAction == null) {
			if (transType == MyMoneySmsUtils.TRANS_TYPE_INCOME) {
				resultAction = "流入";
			} else {
				resultAction = "流出";
			}
		}
		return resultAction;
	}
	
	/**
	 * 判断交易类型
	 * 
	 * @return 1：收入，0：支出，-1：无法识别
	 */
	public static int getTransType(String body, BillRegex billRegex) {
		int transType = MyMoneySmsUtils.TRANS_TYPE_UNKNOWN;
		if (billRegex != null && !TextUtils.isEmpty(body)) {
			List<String> smsExcludeWord = new ArrayList<String>();
			smsExcludeWord.add("扣款未成功");
			smsExcludeWord.add("扣款失败");
			smsExcludeWord.add("信用卡已经启用");
			smsExcludeWord.add("本期账单");
			smsExcludeWord.add("已签约");
			smsExcludeWord.add("动态密码");
			smsExcludeWord.add("自动还款账户扣款");
			smsExcludeWord.add("验证码");
			
			// A body containing 如需查询本期账单 skips the whole exclusion list, including 本期账单, which
			// that phrase contains, so such a message is still classified by the patterns below.
			if (!body.contains("如需查询本期账单")) {
				for (String word : smsExcludeWord) {
					if (body.contains(word)){
						// Any excluded phrase returns TRANS_TYPE_UNKNOWN at once, before either
						// pattern is compiled.
						return transType;
					}
				}
			}
			String incomeRegex = billRegex.getIncomeRegex();
			Pattern incomePattern = Pattern.compile(incomeRegex);
			Matcher incomeMatcher = incomePattern.matcher(body);
			//收入匹配到了
			if (incomeMatcher.find()) {
				//如果匹配到最低，最小，最少，等关键词，那么不认为是收入
				if (!body.contains("最低还款") && !body.contains("最小还款") && !body.contains("最少还款") && !body.contains("应还款")) {
					transType = MyMoneySmsUtils.TRANS_TYPE_INCOME;
				} 
				//收入没有匹配到
			} else {
				String payoutRegex = billRegex.getExpendRegex();
				Pattern payoutPattern = Pattern.compile(payoutRegex);
				Matcher payoutMatcher = payoutPattern.matcher(body);
				if (payoutMatcher.find()) {
					transType = MyMoneySmsUtils.TRANS_TYPE_PAYOUT;
				}
			}
		}
		return transType;
	}

	public static boolean isHasAmount(String body, BillRegex billRegex) {
		boolean hasAmount = false;
		if (!TextUtils.isEmpty(body)) {
			// billRegex must be non-null whenever body is non-empty, since it is read here without
			// a check.
			String amountRegex = billRegex.getAmountRegex();
			if (RegexHelper.getFirstPatternGroup(body, amountRegex) != null) {
				hasAmount = true;
			}
		}
		return hasAmount;
	}

	public static boolean isHasAmount(String body) {
		if (TextUtils.isEmpty(body)) {
			return false;
		}
		// Same test as the overload above, but with the fixed MONEY_REGEX instead of a per-bank
		// amount pattern.
		String amountRegex = MyMoneySmsUtils.MONEY_REGEX;
		if (RegexHelper.getFirstPatternGroup(body, amountRegex) != null) {
			return true;
		}
		return false;
	}

	public static boolean isHasBankTextAndDigit(String body) {
		if (TextUtils.isEmpty(body)) {
			return false;
		}
		boolean isHasBankText = false;
		boolean isHasDigit = false;
		String amountRegex = MyMoneySmsUtils.COST_REGEX;
		if (RegexHelper.getFirstPatternGroup(body, amountRegex) != null) {
			isHasDigit = true;
		}
		if (RegexHelper.getFirstPatternGroup(body, MyMoneySmsUtils.SMS_BANK_REGEX) != null) {
			isHasBankText = true;
		}
		// Both the COST_REGEX digit test and the SMS_BANK_REGEX bank-text test must find a match.
		return isHasBankText && isHasDigit;
	}

	public static String getAmount(String body, BillRegex billRegex) {
		String amount = null;
		if (billRegex == null) {
			return amount;
		}
		if (!TextUtils.isEmpty(body)) {
			String expendRegex = billRegex.getExpendRegex();
			String incomeRegex = billRegex.getIncomeRegex();
			String amountRegex = billRegex.getAmountRegex();
			// 状况一：金额（余额:2000元）
			try{
				// Balance figures are removed first so a remaining balance is not taken as the
				// transaction amount; if replaceAll throws, the body is used unchanged.
				body = body.replaceAll(MyMoneySmsUtils.BALANCE_REGEX, "");
			}catch (Exception e) {
			}
			List<String> patternGroupList = RegexHelper.getListPatternGroup(body, amountRegex);
			// 状况二：金额（为空）
			if (patternGroupList.size() == 0) {
				return amount;
			}
			if (patternGroupList.size() == 1) {
				// 状况三：金额（只有一个）
				amount = patternGroupList.get(0);
			} else if (patternGroupList.size() > 1) {
				// 状况四：金额（多个情况）
				String tempStr = RegexHelper.getFirstPatternGroup(body, expendRegex);
				if (!TextUtils.isEmpty(tempStr)) {
					amount = RegexHelper.getFirstPatternGroup(tempStr, amountRegex);
				} else {
					tempStr = RegexHelper.getFirstPatternGroup(body, incomeRegex);
					if (!TextUtils.isEmpty(tempStr)) {
						amount = RegexHelper.getFirstPatternGroup(tempStr, amountRegex);
					} else {
						amount = RegexHelper.getFirstPatternGroup(body, amountRegex);
					}
				}
			}
			if (amount == null) {
				return null;
			}
			// 最后过滤
			Pattern ps = Pattern.compile(MyMoneySmsUtils.COST_REGEX);
			Matcher ms = ps.matcher(amount);
			if (ms.find()) {
				amount = ms.group();
			} else {
				return null;
			}
			// Commas are removed before parsing, so a kept match of 1,234.50 becomes 1234.50.
			amount = amount.replaceAll(",", "");
			BigDecimal smsMoney = new BigDecimal(amount);
			// Values above MAX_MONEY return null rather than the amount.
			if (smsMoney.doubleValue() > MyMoneySmsUtils.MAX_MONEY) {
				return null;
			}
			return amount;
		}
		return amount;
	}

	/**
	 * 获取卡号
	 *
	 * @param body
	 * @param billRegex
	 * @return 卡号的后4位
	 */
	public static String getCardNo(String body, BillRegex billRegex) {
		String cardNo = "";
		// body must be non-null; an empty body or a null billRegex returns the empty string.
		if (billRegex != null && !body.equals("")) {
			String cardRegex = billRegex.getCardRegex();
			Pattern ps = Pattern.compile(cardRegex);
			Matcher ms = ps.matcher(body);
			if (ms.find()) {
				cardNo = ms.group();
				// Takes the first run of three or more digits inside the card match and keeps its
				// last four, so 12345678 becomes 5678, while a three-digit run such as 123 is kept
				// whole.
				ps = Pattern.compile("\\d{3,}");
				ms = ps.matcher(cardNo);
				if (ms.find()) {
					cardNo = ms.group();
					int cardNoLength = cardNo.length();
					if (cardNoLength >= SMS_CARDNO_LEN) {
						cardNo = cardNo.substring(cardNoLength - SMS_CARDNO_LEN, cardNoLength);
					}
				} else {
					// A card match with no such digit run yields the empty string.
					cardNo = "";
				}
			} else {
				cardNo = "";
			}
		}
		return cardNo;
	}
}
