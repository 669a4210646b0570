/*
 * Upgrade step that adds a BillDayType column to t_account, then inserts four phone entries with
 * Ids 560 to 563. The column is added first, and its default 0 applies to every existing account.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 新增表内字段
 * 增加信用卡电话配置
 */
public class Upgrade21 {

	public static void upgrade(SQLiteDatabase db) {
		addFieldForAccount(db);
		addBillPhone(db);
	}
	
	private static void addFieldForAccount(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE 't_account' ADD 'BillDayType' INTEGER default 0");
	}
	
	private static void addBillPhone(SQLiteDatabase db) {
		String baseSql = "INSERT INTO t_bill_phone "
				+ "SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 "
				+ "Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		// A phone stored by an earlier step is skipped by the NOT EXISTS check, while a new phone
		// that shares an existing label still gets its own row.
		String phone = SimpleAES.encrypt("106571203596511");
		db.execSQL(String.format(baseSql, 560, "成都银行", phone));
		
		phone = SimpleAES.encrypt("10657552002185");
		db.execSQL(String.format(baseSql, 561, "中国邮政", phone));
		phone = SimpleAES.encrypt("8611185");
		db.execSQL(String.format(baseSql, 562, "中国邮政", phone));
		phone = SimpleAES.encrypt("106550571609280888");
		db.execSQL(String.format(baseSql, 563, "江苏银行", phone));
	}
}
