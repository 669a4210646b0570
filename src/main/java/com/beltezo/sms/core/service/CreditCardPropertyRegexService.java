/*
 * Finds the credit-card property regex for an SMS sender phone, using one lazily built shared
 * instance. The phone is encrypted with SimpleAES before the query. When no row matches, a default
 * model is returned instead; it is loaded by id and kept in CacheHelper.
 */
package com.beltezo.sms.core.service;

import com.beltezo.sms.core.dao.CreditCardPropertyRegexDao;
import com.beltezo.sms.core.encrypt.SimpleAES;
import com.beltezo.sms.core.helper.CacheHelper;
import com.beltezo.sms.core.model.CreditCardPropertyRegex;

public class CreditCardPropertyRegexService {
	private static CreditCardPropertyRegexService INSTANCE;
	private CreditCardPropertyRegexDao cardPropertyRegexDao;
	private final int DEFAULT_REGEX_ID = 1;
	private static final String DEFAULT_REGEX_KEY = "default_creditcard_property_regex_key";

	public static CreditCardPropertyRegexService getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CreditCardPropertyRegexService();
		}
		return INSTANCE;
	}

	private CreditCardPropertyRegexService() {
		this.cardPropertyRegexDao = CreditCardPropertyRegexDao.getInstance();
	}
    
	/**
	 * 获取默认的信用卡属性解析正则
	 * @return
	 */
	public CreditCardPropertyRegex getDefaultRegexModel() {
		// Loads the row with id 1 only while the cache holds nothing under this key, so later
		// calls skip the DAO.
		if (CacheHelper.getObject(DEFAULT_REGEX_KEY) == null) {
			CacheHelper.setObject(DEFAULT_REGEX_KEY,
					cardPropertyRegexDao.getModel(DEFAULT_REGEX_ID));
		}
		return (CreditCardPropertyRegex) CacheHelper
				.getObject(DEFAULT_REGEX_KEY);
	}

	/**
	 * 根据Phone获取Regex
	 * 
	 * @param phone
	 * @return
	 */
	public CreditCardPropertyRegex getRegexByPhone(String phone) {
		// 加密phone，在数据库中查询该Model
		phone = SimpleAES.encrypt(phone);
		String strSql = "Select * From t_creditcard_property_regex Where Phone=?";
		// The encrypted phone is the only bound parameter, so it must equal the stored value
		// exactly.
		CreditCardPropertyRegex model = cardPropertyRegexDao.getModel(strSql,new String[]{phone});
		if (model == null) {
			model = getDefaultRegexModel();
		}
		return model;
	}

}
