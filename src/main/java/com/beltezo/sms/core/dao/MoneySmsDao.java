/*
 * Keeps SMS that carry real amounts in t_money_sms, each with handled and hidden flags stored as 0
 * or 1. add inserts a message, the two update methods set one flag by Id, toModel reads rows back,
 * and getBankAccountByTime lists the sender numbers of visible messages, newest first. One shared
 * instance comes from getInstance.
 */
package com.beltezo.sms.core.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.beltezo.sms.core.model.MoneySms;

import java.util.ArrayList;
import java.util.List;

/**
 * 真实金额短信 操作类
 */
public class MoneySmsDao extends AbsBaseDao<MoneySms> {

	private static MoneySmsDao INSTANCE = null;

	/**
	 * 获取MoneySmsDao操作类
	 * 
	 * @return MoneySmsDao
	 */
	public static MoneySmsDao getInstance() {
		if (null == INSTANCE)
			INSTANCE = new MoneySmsDao();

		return INSTANCE;
	}

	/**
	 * 私有化构造函数
	 */
	private MoneySmsDao() {
		super();
	}

	public boolean add(MoneySms model) {
		ContentValues cv = new ContentValues();
		// No Id is put, so the table assigns it; an insert result above 0 counts as success, while
		// a failed insert gives -1 and so false.
		cv.put("Phone", model.getPhone());
		cv.put("Body", model.getBody());
		cv.put("Date", model.getDate());
		cv.put("IsHandle", model.getIsHandle());
		cv.put("IsHidden", model.getIsHidden());
		return getDatabase().insert("t_money_sms", null, cv) > 0 ? true
				: false;
	}

	/**
	 * 根据短信ID来更新处理状态
	 * 
	 * @param id
	 * @param isHandle
	 * @return
	 */
	public boolean updateIsHandle(long id, boolean isHandle) {
		// true is stored as 1 and false as 0; the call returns false when no row has this Id.
		int flag = isHandle == true ? 1 : 0;
		ContentValues cv = new ContentValues();
		cv.put("IsHandle", flag);
		return getDatabase().update("t_money_sms", cv,
				"Id=" + id, null) > 0;
	}

	/**
	 * 根据短信ID来更新隐藏状态
	 * 
	 * @param id
	 * @param isHidden
	 * @return
	 */
	public boolean updateIsHidden(long id, boolean isHidden) {
		int flag = isHidden == true ? 1 : 0;
		ContentValues cv = new ContentValues();
		cv.put("IsHidden", flag);
		return getDatabase().update("t_money_sms", cv,
				"Id=" + id, null) > 0;
	}

	@Override
	protected MoneySms toModel(Cursor c) {
		MoneySms model = new MoneySms();
		model.setId(c.getLong(c.getColumnIndex("Id")));
		model.setPhone(c.getString(c.getColumnIndex("Phone")));
		model.setBody(c.getString(c.getColumnIndex("Body")));
		model.setDate(c.getLong(c.getColumnIndex("Date")));
		model.setIsHandle(c.getInt(c
				.getColumnIndex("IsHandle")));
		model.setIsHidden(c.getInt(c
				.getColumnIndex("IsHidden")));
		return model;
	}

	@Override
	protected String getTableName() {
		return "t_money_sms";
	}

	/**
	 * 获得所有未隐藏的发送号码,按最近短信时间倒序
	 * 
	 * @return
	 */
	public List<String> getBankAccountByTime() {
		// Only rows with IsHidden=0 count; they are grouped by Phone and ordered by each group's
		// latest Date, so with A at dates 100 and 300 and B at 200 the list is [A, B].
		StringBuilder strSql = new StringBuilder();
		strSql.append("SELECT count(").append("Phone")
				.append(") SmsCount, ").append("Phone")
				.append(",").append("max(").append("Date")
				.append(") FirstDate").append(" FROM ")
				.append("t_money_sms").append(" Where ")
				.append("IsHidden").append("=0")
				.append(" GROUP BY ").append("Phone")
				.append(" ORDER BY FirstDate").append(" DESC");
		Cursor cursor = getDatabase().rawQuery(strSql.toString(), null);

		List<String> bankAccountList = new ArrayList<String>();
		while (cursor.moveToNext()) {
			String phone = cursor.getString(cursor
					.getColumnIndex("Phone"));
			bankAccountList.add(phone);
		}
		closeCursor(cursor);
		return bankAccountList;
	}
}
