/*
 * Upgrade step that adds one encrypted bill-notice type rule with Type "1", then adds an IsHidden
 * column to t_money_sms, whose existing rows read the default 0.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

public class Upgrade13 {
	
	/**
	 * 1.t_creditcard_type_regex表中新增应还款信息识别规则
	 * 2.t_money_sms表新增IsHidden字段
	 */
	public static void upgrade(SQLiteDatabase db) {
		addCreditCardTypeRegex(db);
		
		// SQLite rejects adding a column that already exists, so this statement succeeds only once
		// per database.
		db.execSQL("ALTER TABLE 't_money_sms' ADD 'IsHidden' INTEGER default 0");
	}
	
	public static void addCreditCardTypeRegex(SQLiteDatabase db) {
		String phone = SimpleAES.encrypt("1065752574895560");
		String noticeBillRegex = "(应还).*(还款日)";
		noticeBillRegex = SimpleAES.encrypt(noticeBillRegex);
		db.execSQL(
				"insert into t_creditcard_type_regex (Phone,Type,Regex) values" + " (?,?,?)",
				new String[] { phone, String.valueOf(1), noticeBillRegex });
	}
}
