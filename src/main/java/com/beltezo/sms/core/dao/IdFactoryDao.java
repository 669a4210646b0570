/*
 * Hands out primary keys from the counter rows of t_id_factory, one row per table key, through one
 * shared instance.
 */
package com.beltezo.sms.core.dao;

import android.database.Cursor;

import com.beltezo.sms.core.model.IdFactory;

public class IdFactoryDao extends
		AbsBaseDao<IdFactory> {
	private static IdFactoryDao INSTANCE = null;

	/**
	 * 获得主键工厂Dao类
	 * 
	 * @return IdFactoryDao
	 */
	public static IdFactoryDao getInstance() {
		if (null == INSTANCE)
			INSTANCE = new IdFactoryDao();
		return INSTANCE;
	}

	/**
	 * 私有构造函数
	 */
	private IdFactoryDao() {
		super();
	}

	/**
	 * 获取新的主键
	 * 
	 * @param tableKey
	 * @return long
	 */
	public long getNewId(String tableKey) {
		String sql = "select NewId from "
				+ "t_id_factory where "
				+ "tableKey=?";
		long id = 0;
		// Reads the current NewId first and only then adds one, so the caller gets the value
		// before the increment: a stored 5 returns 5 and leaves 6. With no row for the key nothing
		// is updated and 0 comes back.
		Cursor c = getDatabase().rawQuery(sql, new String[] { tableKey });
		if (c.moveToNext()) {
			id = c.getLong(0);
			sql = "update t_id_factory set "
					+ "NewId=NewId"
					+ "+1 where tableKey=?";
			getDatabase().execSQL(sql, new String[] { tableKey });
		}
		closeCursor(c);
		return id;

	}

	@Override
	protected String getTableName() {
		return "t_id_factory";
	}

	@Override
	protected IdFactory toModel(Cursor c) {
		IdFactory model = new IdFactory();
		model.setNewId(c.getInt(c.getColumnIndex("NewId")));
		model.setTableKey(c.getString(c
				.getColumnIndex("TableKey")));
		return model;
	}
}
