package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他银行（城市银行、商业银行、华夏银行、光大银行）短信格式的统一入口
 */
public class SmallBank {
	
	public static boolean isThisBank(String smsNumber) {
		return CityBank.isThisBank(smsNumber) || ShangYe.isThisBank(smsNumber)
				|| HuaXia.isThisBank(smsNumber) || GuangDa.isThisBank(smsNumber);
	}
	
	public static List<RegexModel> getRegexList(String smsNumber){
		List<RegexModel> regexList = new ArrayList<>();
		if (CityBank.isThisBank(smsNumber)) {
			regexList = CityBank.getRegexList(smsNumber);// 城市银行
		} else if (ShangYe.isThisBank(smsNumber)) {
			regexList = ShangYe.getRegexList(smsNumber);// 商业银行
		} else if (HuaXia.isThisBank(smsNumber)) {
			regexList = HuaXia.getRegexList(smsNumber);// 华夏银行
		} else if (GuangDa.isThisBank(smsNumber)) {
			regexList = GuangDa.getRegexList(smsNumber);// 光大银行
		}
		return regexList;
	}
	
	public static String getCardNoRegex(String smsNumber) {
		return CommonBank.getCardNoRegex();
	}

}
