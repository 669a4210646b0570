/*
 * Applies the version 23 schema step: adds five rows to t_bill_phone, then adds two text name
 * columns to t_account_bind.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 版本23的增量更新：1.增加银行手机号，2.修改账户绑定表的转账名称
 */
public class Upgrade23 {

	public static void upgrade(SQLiteDatabase db) {
		addBillPhone(db);
		updateBindTable(db);
	}

	private static void addBillPhone(SQLiteDatabase db) {
		// The SELECT with WHERE NOT EXISTS inserts a row only when no stored row has the same
		// Phone text, so a number already present is skipped rather than duplicated.
		String sqlFormat = "INSERT INTO t_bill_phone SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		String phone = SimpleAES.encrypt("196588");
		db.execSQL(String.format(sqlFormat, 580, "徽商银行", phone));

		phone = SimpleAES.encrypt("1065905765260396869");
		db.execSQL(String.format(sqlFormat, 581, "南充商行", phone));

		phone = SimpleAES.encrypt("106576696596");
		db.execSQL(String.format(sqlFormat, 582, "浙江农信联社", phone));

		phone = SimpleAES.encrypt("106575195599");
		db.execSQL(String.format(sqlFormat, 583, "上海农行", phone));

		phone = SimpleAES.encrypt("106366686660000");
		db.execSQL(String.format(sqlFormat, 584, "铁岭银行", phone));
	}

	private static void updateBindTable(SQLiteDatabase db) {
		// SQLite rejects ADD for a column that already exists, so this step can run only once per
		// database; existing rows read ''.
		String sql = "ALTER TABLE 't_account_bind' ADD 'ToCashAccountName' TEXT default ''";
		db.execSQL(sql);

		sql = "ALTER TABLE 't_account_bind' ADD 'ToRepaymentAccountName' TEXT default ''";
		db.execSQL(sql);
	}
}
