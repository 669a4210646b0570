/*
 * Maps rows of t_bank_tel to BankTel objects holding a bank id, a title and a telephone number,
 * for the inherited query methods; a single instance is created lazily by getInstance.
 */
package com.beltezo.sms.core.dao;

import android.database.Cursor;

import com.beltezo.sms.core.model.BankTel;

public class BankTelDao extends AbsBaseDao<BankTel> {
	private static BankTelDao INSTANCE = null;
	
	public static BankTelDao getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new BankTelDao();
		}
		return INSTANCE;
	}

	private BankTelDao() {
	}
	@Override
	protected BankTel toModel(Cursor c) {
		BankTel model = new BankTel();
		model.setId(c.getLong(c.getColumnIndex("Id")));
		model.setBankId(c.getLong(c.getColumnIndex("BankId")));
		model.setTitle(c.getString(c.getColumnIndex("Title")));
		model.setTel(c.getString(c.getColumnIndex("Tel")));
		return model;
	}
	@Override
	protected String getTableName() {
		return "t_bank_tel";
	}

}
