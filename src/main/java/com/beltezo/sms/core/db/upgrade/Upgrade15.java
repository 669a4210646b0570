/*
 * Replaces the IncomeRegex column of the t_bill_regex row with Id 1 by an encrypted pattern that
 * needs an income keyword followed, anywhere later, by a currency marker. Other columns and rows
 * are left as they are.
 */
package com.beltezo.sms.core.db.upgrade;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 加入新的关键字
 */
public class Upgrade15 {

	public static void upgrade(SQLiteDatabase db) {
		String defaultIncomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴|汇入|存款|还款|发其它|转存|存现|现存|代发|发住房公积金|到帐|补贴|圈存|结息)"
				+ ".*(元|￥|人民币|RMB|美元|美金)";
		defaultIncomeRegex = SimpleAES.encrypt(defaultIncomeRegex);
		ContentValues cv = new ContentValues();
		cv.put("IncomeRegex", defaultIncomeRegex);
		db.update("t_bill_regex", cv, "Id=?", new String[] { "1" });
	}
}
