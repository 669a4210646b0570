/*
 * Applies version 27: creates t_main_photo with required Id, Photo and Title columns, then adds
 * one t_bill_phone row with id 610 unless its Phone is already present.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 版本27的增量更新：1.增加图片自定义表，2.增加银行手机号
 */
public class Upgrade27 {
	public static void upgrade(SQLiteDatabase db) {
		addTableWithPhotoCustom(db);
		addBillPhone(db);
	}

	/**
	 * 增加图片自定义表
	 */
	private static void addTableWithPhotoCustom(SQLiteDatabase db) {
		// IF NOT EXISTS leaves an existing table untouched, so this step can run again without
		// error; the tab characters are only whitespace in the SQL.
		final String CREATE_TABLE_SQL = " CREATE TABLE IF NOT EXISTS t_main_photo ( "
				+ "\t\tId  INTEGER NOT NULL, " + "\t\tPhoto  TEXT NOT NULL, " + "\t\tTitle  TEXT NOT NULL, "
				                +"\t\tPRIMARY KEY (Id ASC) " + "\t );";

		db.execSQL(CREATE_TABLE_SQL);
	}

	private static void addBillPhone(SQLiteDatabase db) {
		String sqlFormat = "INSERT INTO t_bill_phone SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		String phone = SimpleAES.encrypt("106388996688");
		db.execSQL(String.format(sqlFormat, 610, "甘肃信合", phone));
	}
}
