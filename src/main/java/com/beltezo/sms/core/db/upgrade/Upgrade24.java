/*
 * Applies version 24 by adding two t_bill_phone rows, ids 590 and 591, each skipped when a row
 * with the same Phone is already stored.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 版本24的增量更新：1.增加银行手机号
 */
public class Upgrade24 {

	public static void upgrade(SQLiteDatabase db) {
		addBillPhone(db);
	}

	private static void addBillPhone(SQLiteDatabase db) {
		String sqlFormat = "INSERT INTO t_bill_phone SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		// The NOT EXISTS check compares the same SimpleAES.encrypt result that is inserted.
		String phone = SimpleAES.encrypt("96500");
		db.execSQL(String.format(sqlFormat, 590, "云南农信", phone));

		phone = SimpleAES.encrypt("95512");
		db.execSQL(String.format(sqlFormat, 591, "平安银行", phone));
	}
}
