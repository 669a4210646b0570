/*
 * Upgrade step that inserts five phone entries with Ids 520 to 524, adds IsHidden to t_account,
 * and adds CardNo and IsHidden to t_notice. Phone inserts reuse the NOT EXISTS template, so a
 * phone already present is skipped. Each column addition fails if the column already exists.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 新增表内字段
 * 增加信用卡电话配置
 */
public class Upgrade19 {

	public static void upgrade(SQLiteDatabase db) {
		addBillPhone(db);
		accountAddField(db);
		noticeAddField(db);
	}
	
	private static void addBillPhone(SQLiteDatabase db) {
		String baseSql = "INSERT INTO t_bill_phone "
				+ "SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 "
				+ "Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		String phone = SimpleAES.encrypt("106583011185");
		db.execSQL(String.format(baseSql, 520, "安徽邮政", phone));
		phone = SimpleAES.encrypt("106573011185");
		db.execSQL(String.format(baseSql, 521, "四川邮政", phone));
		phone = SimpleAES.encrypt("106573071311185");
		db.execSQL(String.format(baseSql, 522, "四川邮政", phone));
		phone = SimpleAES.encrypt("106575000185");
		db.execSQL(String.format(baseSql, 523, "中国邮政", phone));
		phone = SimpleAES.encrypt("1065920595599");
		db.execSQL(String.format(baseSql, 524, "温州农行", phone));
	}
	
	private static void accountAddField(SQLiteDatabase db) {
		// After this change, existing accounts read IsHidden as 0.
		db.execSQL("ALTER TABLE 't_account' ADD 'IsHidden' INTEGER default 0");
	}
	
	private static void noticeAddField(SQLiteDatabase db) {
		// CardNo defaults to the empty string, so rows created before this step hold an empty
		// value rather than NULL.
		db.execSQL("ALTER TABLE 't_notice' ADD 'CardNo' TEXT default ''");
		db.execSQL("ALTER TABLE 't_notice' ADD 'IsHidden' INTEGER default 0");
	}
}
