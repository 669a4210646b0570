/*
 * Applies version 29 by adding an IsDelete column to t_bill_sms; existing rows read 0 through the
 * default.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * 版本29的增量更新：1.增加删除标识
 */
public class Upgrade29 {
	
	
	public static void upgrade(SQLiteDatabase db) {
		modifyBillSmsTable(db);
	}
	/**
	 * 向表t_bill_sms中添加删除标识字段
	 */
	private static void modifyBillSmsTable(SQLiteDatabase db) {
		String sql = "ALTER TABLE 't_bill_sms' ADD 'IsDelete' INTEGER default 0";
		db.execSQL(sql);
	}

}
