/*
 * Reads and inserts main photo entries of t_main_photo, each a photo string and a title, through
 * one shared instance.
 */
package com.beltezo.sms.core.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.beltezo.sms.core.model.MainPhoto;

public class MainPhotoDao extends AbsBaseDao<MainPhoto> {
	private static MainPhotoDao INSTANCE=null;

	private MainPhotoDao() {
		super();
	}
	
	/**
	 * 获得Dao类
	 * 
	 * @return MainPhotoDao
	 */
	public static MainPhotoDao getInstance() {
		// Built on the first call, then reused.
		if (null == INSTANCE)
			INSTANCE = new MainPhotoDao();
		return INSTANCE;
	}

	@Override
	protected MainPhoto toModel(Cursor cursor) {
		MainPhoto model = new MainPhoto();
		model.setId(cursor.getLong(cursor.getColumnIndex("Id")));
		model.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
		model.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
		return model;
	}
	
	@Override
	protected String getTableName() {
		return "t_main_photo";
	}

	/**
	 * 增加记录
	 * 
	 * @param entity
	 * @return 新记录的行号
	 */
	public long add(MainPhoto entity) {
		// Id is not supplied, so the database picks it; the result is the row ID that insert
		// reports, or -1 when the insert fails.
		ContentValues cv = new ContentValues();
		cv.put("Photo", entity.getPhoto());
		cv.put("Title", entity.getTitle());
		return getDatabase().insert(getTableName(), null, cv);
	}
	
}
