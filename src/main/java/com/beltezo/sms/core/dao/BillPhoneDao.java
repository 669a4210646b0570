/*
 * Stores and reads BillPhone records in t_bill_phone. add takes a fresh id from IdFactoryDao and
 * inserts the row, and update rewrites the rows found by their Phone value. toModel and getPhones
 * read rows back, passing the Phone column through SimpleAES.decrypt, while other fields are
 * copied as plain values.
 */
package com.beltezo.sms.core.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.beltezo.sms.core.encrypt.SimpleAES;
import com.beltezo.sms.core.model.BillPhone;

import java.util.ArrayList;
import java.util.List;

public class BillPhoneDao extends AbsBaseDao<BillPhone> {
	private static BillPhoneDao INSTANCE = null;

	public static BillPhoneDao getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new BillPhoneDao();
		}
		return INSTANCE;
	}

	private BillPhoneDao() {
	}

	public boolean add(BillPhone model) {
		ContentValues cv = new ContentValues();
		// The id is allocated for this table before the insert and written into the model, so the
		// caller's object carries the new id even when the insert then fails.
		model.setId(IdFactoryDao.getInstance().getNewId(getTableName()));
		cv.put("Id", model.getId());
		cv.put("Name", model.getName());
		cv.put("Phone", model.getPhone());
		cv.put("TypeId", model.getTypeId());
		cv.put("CreateDate", model.getCreateDate());
		cv.put("Version", model.getVersion());
		long ret = getDatabase().insert(getTableName(), null, cv);
		return ret > 0;
	}

	public boolean update(BillPhone model) {
		ContentValues cv = new ContentValues();
		cv.put("Name", model.getName());
		cv.put("Phone", model.getPhone());
		cv.put("TypeId", model.getTypeId());
		cv.put("CreateDate", model.getCreateDate());
		cv.put("Version", model.getVersion());
		// Rows are matched on the Phone column exactly as stored, and Phone itself is not
		// rewritten.
		final String whereClause = "Phone" + "=?";
		String[] whereArgs = new String[]{String.valueOf(model.getPhone())};
		int affectedRows = getDatabase().update(getTableName(), cv,
				whereClause, whereArgs);
		return affectedRows > 0;
	}

	/**
	 * cursor转BillPhone
	 */
	@Override
	protected BillPhone toModel(Cursor c) {
		BillPhone model = new BillPhone();
		model.setId(c
				.getInt(c.getColumnIndex("Id")));
		model.setName(c.getString(c
				.getColumnIndex("Name")));
		model.setPhone(SimpleAES.decrypt(c.getString(c
				.getColumnIndex("Phone"))));
		model.setTypeId(c.getInt(c
				.getColumnIndex("TypeId")));
		model.setCreateDate(c.getLong(c
				.getColumnIndex("CreateDate")));
		model.setVersion(c.getInt(c
				.getColumnIndex("Version")));
		return model;
	}
	
	public List<String> getPhones(){
	    List<String> list=new ArrayList<String>();
	    String sql="select "+"Phone"+" from "+getTableName();
	    Cursor c=getDatabase().rawQuery(sql, null);
	    // moveToFirst is false for an empty table, which gives an empty list; column 0 is Phone,
	    // the only column selected.
	    if(c.moveToFirst()){
	        do{
	            list.add(SimpleAES.decrypt(c.getString(0)));
	        }while(c.moveToNext());
	    }
	    closeCursor(c);
	    return list;
	}

	@Override
	protected String getTableName() {
		return "t_bill_phone";
	}
}
