/*
 * Upgrade step that inserts seven phone entries with Ids 510 to 516, then adds four count and time
 * columns to t_account_bind and a CreateTime column to t_notice. The phone inserts skip any phone
 * already stored. The column additions run only once per database, because SQLite rejects a
 * duplicate column name.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 新增表内字段
 * 增加信用卡电话配置
 */
public class Upgrade18 {

	public static void upgrade(SQLiteDatabase db) {
		addBillPhone(db);
		// Existing rows read each new column's default, so counts start at 0 and times at 0.
		db.execSQL("ALTER TABLE 't_account_bind' ADD 'ImportCount' INTEGER default 0");
		db.execSQL("ALTER TABLE 't_account_bind' ADD 'ImportTime' LONG default 0");
		db.execSQL("ALTER TABLE 't_account_bind' ADD 'UndoCount' INTEGER default 0");
		db.execSQL("ALTER TABLE 't_account_bind' ADD 'UndoTime' LONG default 0");
		db.execSQL("ALTER TABLE 't_notice' ADD 'CreateTime' LONG default 0");
	}
	
	private static void addBillPhone(SQLiteDatabase db) {
		String baseSql = "INSERT INTO t_bill_phone "
				+ "SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 "
				+ "Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		String phone = SimpleAES.encrypt("10655020961111");
		// Some labels repeat across several Ids with different phones. The NOT EXISTS guard keys
		// on the phone, not the label, so each of those rows is still inserted.
		db.execSQL(String.format(baseSql, 510, "广州农商", phone));
		phone = SimpleAES.encrypt("106590571195961200");
		db.execSQL(String.format(baseSql, 511, "深圳农商", phone));
		phone = SimpleAES.encrypt("1065965095599");
		db.execSQL(String.format(baseSql, 512, "江西农行", phone));
		phone = SimpleAES.encrypt("1065905711000962711");
		db.execSQL(String.format(baseSql, 513, "成都农商", phone));
		phone = SimpleAES.encrypt("106573962711");
		db.execSQL(String.format(baseSql, 514, "成都农商", phone));
		phone = SimpleAES.encrypt("10657525748962711");
		db.execSQL(String.format(baseSql, 515, "成都农商", phone));
		phone = SimpleAES.encrypt("1065710909096896");
		db.execSQL(String.format(baseSql, 516, "农工商", phone));
	}
}
