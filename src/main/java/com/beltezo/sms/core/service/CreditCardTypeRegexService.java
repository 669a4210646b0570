/*
 * Decides whether an SMS body is a credit-card bill by applying the type-1 regex from the
 * type-regex table to it. Rows are keyed by encrypted phone and type. A lookup for the sender's
 * phone falls back to the row stored under the encrypted default phone with the same type. One
 * lazily built instance is shared through getInstance.
 */
package com.beltezo.sms.core.service;

import com.beltezo.sms.core.dao.CreditCardTypeRegexDao;
import com.beltezo.sms.core.encrypt.SimpleAES;
import com.beltezo.sms.core.helper.RegexHelper;
import com.beltezo.sms.core.model.CreditCardTypeRegex;

public class CreditCardTypeRegexService {

	private static CreditCardTypeRegexService INSTANCE;
	private CreditCardTypeRegexDao cardTypeRegexDao;

	public static CreditCardTypeRegexService getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CreditCardTypeRegexService();
		}
		return INSTANCE;
	}

	private CreditCardTypeRegexService() {
		cardTypeRegexDao = CreditCardTypeRegexDao.getInstance();
	}

	/**
	 * 根据默认Phone，Type 获取信用卡类型规则
	 * 
	 * @param type
	 * @return
	 */
	public CreditCardTypeRegex getDefaultRegexModel(int type) {
		// 加密默认phone，在数据库中查询该Model
		String phone = SimpleAES.encrypt("a");
		// This is the same query as the per-phone lookup; only the bound phone differs, and the
		// type is passed as text.
		String strSql = "Select * From t_creditcard_type_regex Where Phone=? And Type =?";
		CreditCardTypeRegex model = cardTypeRegexDao.getModel(strSql,new String[]{phone,String.valueOf(type)});
		return model;
	}

	public boolean isCreditCardBill(String phone, String smsbody) {
		// 类型1: 信用卡
		CreditCardTypeRegex creditCardTypeRegex = getByPhone(phone, 1);
		return RegexHelper.isRegexFind(smsbody, creditCardTypeRegex.getRegex());
	}

	/**
	 * 根据Phone获取Regex
	 * 
	 * @param phone
	 * @param type
	 * @return
	 */
	private CreditCardTypeRegex getByPhone(String phone, int type) {
		// 加密phone，在数据库中查询该Model
		phone = SimpleAES.encrypt(phone);
		String strSql = "Select * From t_creditcard_type_regex Where Phone=? And Type =?";
		CreditCardTypeRegex model = cardTypeRegexDao.getModel(strSql,new String[]{phone,String.valueOf(type)});
		// With no sender-specific row, the same type is tried under the default phone, and that
		// result is returned as is, even when it is also null.
		if (model == null) {
			model = getDefaultRegexModel(type);
		}
		return model;
	}

}
