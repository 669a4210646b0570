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
	private static final String MONEY_IN_REGEX = "(代发|工资|存入|奖金|收到|转入|续存|入账|到账|入帐|收入|报销|津贴|网银转入|转存|存现|现存|还款|存款|向贵账户|利息|代收|增加|支付宝提现|发工资|发其它|发住房公积金|发网上交易费|发劳务费|到账通知)";

	public static boolean isThisBank(String tag) {
		List<String> zs_phone_tags = new ArrayList<String>();
		zs_phone_tags.add(PHONE_95555);
		zs_phone_tags.add(PHONE_1065795555);
		
		return zs_phone_tags.contains(tag);
	}

	public static List<RegexModel> getRegexList(String phone) {
		List<RegexModel> list = new ArrayList<RegexModel>();

		if (phone.equals(PHONE_95555) || phone.equals(PHONE_1065795555)) { // 95555

			String ee_regexStr1 = String.format(
					"\u5411\u60a8(\u7684)?\u5c3e\u53f7%s\u7684\u8d26\u6237(.{1,6})\u4eba\u6c11\u5e01%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel1 = new RegexModel(ee_regexStr1, 1);
			list.add(regexModel1);

			String ne_regexStr2 = String.format("\u5c3e\u53f7\u4e3a%s\u7684\u4fe1\u7528\u5361\u4e0a\u6263\u9664%s",
					CARD_REGEX, MONEY_REGEX);
			RegexModel regexModel2 = new RegexModel(ne_regexStr2, 0);
			list.add(regexModel2);

			String ne_regexStr3 = String.format(
					"\u4e8e(.{10,25})\u5411\u8d35\u8d26\u6237%s\u53d1\u8d77%s\u7684", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel3 = new RegexModel(ne_regexStr3, -1);
			list.add(regexModel3);

			// 定期到期：本金和利息两个金额
			String ne_regexStr4 = String.format(
					"\u8d35\u5361%s(.{10,25})\u672c\u91d1%s\u5229\u606f%s\uff0c(.{5,25})\u672c\u606f\u81ea\u52a8\u8f6c\u5b58", CARD_REGEX,
					MONEY_REGEX, MONEY_REGEX);
			RegexModel regexModel4 = new RegexModel(ne_regexStr4, 1);
			list.add(regexModel4);

			String ne_regexStr5 = String.format(
					"\u8d35\u5361%s\u5230\u8d26\u901a\u77e5\uff0c\u65e5\u671f\uff1a(.{5,15})\uff0c\u91d1\u989d\uff1a\u4eba\u6c11\u5e01%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel5 = new RegexModel(ne_regexStr5, 1);
			list.add(regexModel5);

			// 金额在卡号之前
			String ne_regexStr6 = String.format(
					"\u652f\u4ed8\u7ed9\u60a8\u91d1\u989d\u4eba\u6c11\u5e01%s,\u6536\u65b9:(.{5,10})X%s(.{3,10})", MONEY_REGEX,
					CARD_REGEX);
			RegexModel regexModel6 = new RegexModel(ne_regexStr6, 1,
					"收方:(.{5,10})X" + CARD_REGEX, null);
			list.add(regexModel6);

			String ne_regexStr7 = String.format(
					"\u5c3e\u53f7%s\u7684\u8d26\u6237\u6263(.{1,6})\u4eba\u6c11\u5e01%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel7 = new RegexModel(ne_regexStr7, 0);
			list.add(regexModel7);

			String ne_regexStr8 = String.format(
					"\u8d35\u5361(.{8,15})%s\u4e8e(.{15,25})\u8f6c\u51fa\u4eba\u6c11\u5e01%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel8 = new RegexModel(ne_regexStr8, 0,
					"贵卡(.{8,15})" + CARD_REGEX, null);
			list.add(regexModel8);

			// 转出账号和信用卡两个卡号，按信用卡取卡号
			String ne_regexStr9 = String.format(
					"\u4fe1\u7528\u5361\u8fd8\u6b3e\u6210\u529f(.{1,2})\u8f6c\u51fa\u8d26\u53f7%s(.{1,2})\u8fd8\u6b3e\u4fe1\u7528\u5361%s\uff0c\u91d1\u989d\u4eba\u6c11\u5e01%s",
					CARD_REGEX, CARD_REGEX, MONEY_REGEX);
			RegexModel regexModel9 = new RegexModel(ne_regexStr9, 1,
					"信用卡" + CARD_REGEX, null);
			list.add(regexModel9);

			String ne_regexStr10 = String.format(
					"\u8d26\u53f7\uff1a%s\uff0c\u8d26\u6237\u7ba1\u7406\u8d39\u6536\u53d6\u91d1\u989d\u6e2f\u5e01%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel10 = new RegexModel(ne_regexStr10, 0);
			list.add(regexModel10);

			String ne_regexStr11 = String.format(
					"\u5c3e\u53f7\u4e3a%s\u7684\u5361\u4e8e(.{3,10})\u7f34\u8d39\u6210\u529f(.{10,20})\u91d1\u989d%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel11 = new RegexModel(ne_regexStr11, 0);
			list.add(regexModel11);

			String ne_regexStr12 = String.format(
					"\u5c3e\u53f7%s\u7684\u62db\u884c\u4fe1\u7528\u5361\u4e8e(.{5,15})\u5206\u9884\u6388\u6743\u4eba\u6c11\u5e01%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel12 = new RegexModel(ne_regexStr12, 0);
			list.add(regexModel12);

			String ne_regexStr13 = String.format(
					"\u5411\u60a8\u5c3e\u53f7%s\u7684(\u8d26|\u5e10)\u6237\u53d1(.{0,5})\u4ea4\u6613\u8d39(.{1})\u4eba\u6c11\u5e01%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel13 = new RegexModel(ne_regexStr13, 1);
			list.add(regexModel13);

			String ne_regexStr14 = String.format(
					"\u5411\u65b0\u7248\u4e00\u5361\u901a(.{12})%s\u53d1(.{1,5})\u4eba\u6c11\u5e01%s", CARD_REGEX,
					MONEY_REGEX);
			RegexModel regexModel14 = new RegexModel(ne_regexStr14, 1,
					"一卡通(.{12})" + CARD_REGEX, null);
			list.add(regexModel14);

		} 
 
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
