/*
 * Upgrade step that changes nothing: upgrade calls addBillPhone, whose body is empty.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

public class Upgrade22 {

	public static void upgrade(SQLiteDatabase db) {
		addBillPhone(db);
	}
	
	// 本版本没有新增的信用卡电话配置
	private static void addBillPhone(SQLiteDatabase db) {
	}
}
