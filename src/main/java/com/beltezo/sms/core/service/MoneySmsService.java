/*
 * Lazily created singleton that forwards SMS record operations to MoneySmsDao, turning DAO results
 * into booleans where needed. delete reports success when the DAO's returned count is above zero,
 * and isExist matches on both the Phone and Body columns. getListByTime supplies its own SQL,
 * returning only rows whose IsHidden is 0, newest Date first.
 */
package com.beltezo.sms.core.service;

import com.beltezo.sms.core.dao.MoneySmsDao;
import com.beltezo.sms.core.model.MoneySms;

import java.util.List;

public class MoneySmsService {
	private MoneySmsDao moneySmsDao;

	private static MoneySmsService INSTANCE;

	public static MoneySmsService getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MoneySmsService();
		}
		return INSTANCE;
	}

	private MoneySmsService() {
		moneySmsDao = MoneySmsDao.getInstance();
	}

	public boolean add(MoneySms moneySms, boolean isNotice) {
		boolean success = moneySmsDao.add(moneySms);

		return success;
	}

	public void deleteAll() {
		moneySmsDao.delete(null);
	}

	public boolean delete(long Id) {
		return moneySmsDao.delete("Id", Id) > 0;
	}
	
	public boolean isExist(String phone, String body) {
		return moneySmsDao.isExist("Phone", phone, "Body", body);
	}

	public boolean updateIsHandle(long id, boolean isHandle) {
		boolean success = moneySmsDao.updateIsHandle(id, isHandle);
		return success;
	}

	public boolean updateIsHidden(long id, boolean isHidden) {
		boolean success = moneySmsDao.updateIsHidden(id, isHidden);
		return success;
	}

	public List<MoneySms> getListByTime() {
		// Rows hidden through updateIsHidden drop out of this list because of the IsHidden=0
		// filter.
		String strSql = "Select * from t_money_sms Where IsHidden=0 Order By Date Desc";
		return moneySmsDao.getModelList(strSql);
	}

	public List<String> getBankAccountByTime() {
		return moneySmsDao.getBankAccountByTime();
	}

}
