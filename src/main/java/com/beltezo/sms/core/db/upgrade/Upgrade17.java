/*
 * Upgrade step that creates two lookup indexes, deletes one t_bill_phone row by Id, and inserts
 * three phone entries. Each insert is a formatted INSERT ... SELECT guarded by NOT EXISTS on the
 * encrypted phone, so a phone that is already present is skipped.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 处理表索引
 */
public class Upgrade17 {

	public static void upgrade(SQLiteDatabase db) {
		createIndex(db);
		deleteErrorPhone(db);
		addBillPhone(db);
	}

	/**
	 * 创建索引
	 */
	private static void createIndex(SQLiteDatabase db) {
		// IF NOT EXISTS lets these statements run without error on a database that already has the
		// indexes.
		db.execSQL("CREATE INDEX IF NOT EXISTS Account_Idx ON t_bill_sms(Account);");
		db.execSQL("CREATE INDEX IF NOT EXISTS Phone_Idx ON t_money_sms(Phone);");
	}

	/**
	 * 信用卡电话识别有误，删除之前版本中的配置
	 */
	private static void deleteErrorPhone(SQLiteDatabase db) {
		db.delete("t_bill_phone", "Id=?", new String[] { "427" });
	}
	
	private static void addBillPhone(SQLiteDatabase db) {
		// %1$s fills the first column and %2$s the label. %3$s is the encrypted phone, used both
		// as a value and in the NOT EXISTS check. The three trailing constants go into the
		// remaining columns unchanged.
		String baseSql = "INSERT INTO t_bill_phone "
				+ "SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 "
				+ "Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		String phone = SimpleAES.encrypt("106350000096");
		db.execSQL(String.format(baseSql, 500, "四川农信", phone));
		phone = SimpleAES.encrypt("106357196596");
		db.execSQL(String.format(baseSql, 501, "浙江农信", phone));
		phone = SimpleAES.encrypt("12583106357196596");
		db.execSQL(String.format(baseSql, 502, "浙江农信", phone));
	}
}
