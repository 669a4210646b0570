/*
 * Upgrade step that first deletes one t_bill_phone row and the t_account rows for one phone, then
 * replaces CardRegex in the t_bill_regex row with Id 1.
 */
package com.beltezo.sms.core.db.upgrade;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 优化关键字
 */
public class Upgrade16 {

	public static void upgrade(SQLiteDatabase db) {
		repair(db);
		updateRegex(db);
	}

	/**
	 * 修复数据，删除错误的信用卡电话配置及对应账户
	 */
	private static void repair(SQLiteDatabase db) {
		db.delete("t_bill_phone", "Id=?", new String[] { "407" });
		db.delete("t_account", "Phone=?",
				new String[] { "1065755576620" });
	}

	private static void updateRegex(SQLiteDatabase db) {
		// Matches a card marker, optionally followed by a colon-like character and a fixed
		// character, then up to three asterisks and at least three digits. For example, a marker
		// plus "**1234" matches, but a marker plus "12" does not.
		String defaultCardRegex = "(贵卡|您的|尾号|卡号|尾数|末四位|后4位|末5位|帐户|账户|账号|帐号|卡（|卡\\(|尾号是|[一-龥]{2,5}卡)(：)?(为)?(\\*){0,3}\\d{3,}";
		defaultCardRegex = SimpleAES.encrypt(defaultCardRegex);
		ContentValues cv = new ContentValues();
		cv.put("CardRegex", defaultCardRegex);
		db.update("t_bill_regex", cv, "Id=?", new String[] { "1" });
	}
}
