/*
 * Applies version 26 by adding two t_bill_phone rows, ids 600 and 601; NOT EXISTS skips either one
 * whose Phone is already stored.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 版本26的增量更新：1.增加银行手机号
 */
public class Upgrade26 {

	public static void upgrade(SQLiteDatabase db) {
		addBillPhone(db);
	}

	private static void addBillPhone(SQLiteDatabase db) {
		String sqlFormat = "INSERT INTO t_bill_phone SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		String phone = SimpleAES.encrypt("10659057110009095577");
		db.execSQL(String.format(sqlFormat, 600, "华夏银行", phone));

		phone = SimpleAES.encrypt("10636668");
		// Duplicates are judged only by Phone, so a bank name already stored under another number
		// still gets this new row.
		db.execSQL(String.format(sqlFormat, 601, "铁岭银行", phone));
	}
}
