/*
 * Applies version 28: adds seven t_bill_phone rows, ids 620 to 626, then overwrites the three
 * matching patterns of t_bill_regex row 1 with new encrypted values.
 */
package com.beltezo.sms.core.db.upgrade;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 版本28的增量更新：1.增加手机号，2.更新短信判定模板
 */
public class Upgrade28 {
	public static void upgrade(SQLiteDatabase db) {
		addBillPhone(db);
		updateRegex(db);
	}

	private static void addBillPhone(SQLiteDatabase db) {
		String sqlFormat = "INSERT INTO t_bill_phone SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		String phone = SimpleAES.encrypt("106575196358");
		db.execSQL(String.format(sqlFormat, 620, "哈尔滨银行", phone));
		phone = SimpleAES.encrypt("10657109000096521");
		db.execSQL(String.format(sqlFormat, 621, "民泰银行", phone));
		// Rows 621 and 622 share a bank name but differ in Phone, and since NOT EXISTS looks only
		// at Phone, both are inserted.
		phone = SimpleAES.encrypt("106575257696521");
		db.execSQL(String.format(sqlFormat, 622, "民泰银行", phone));
		phone = SimpleAES.encrypt("10659695599");
		db.execSQL(String.format(sqlFormat, 623, "农业银行", phone));
		phone = SimpleAES.encrypt("1065902193811");
		db.execSQL(String.format(sqlFormat, 624, "东亚银行", phone));
		phone = SimpleAES.encrypt("10657109000096000");
		db.execSQL(String.format(sqlFormat, 625, "龙江银行", phone));
		phone = SimpleAES.encrypt("109009556800");
		db.execSQL(String.format(sqlFormat, 626, "民生银行", phone));
	}

	private static void updateRegex(SQLiteDatabase db) {
		// Matches one of the listed keywords followed anywhere later by a currency word or sign;
		// for example text with 消费 and later 100元 matches.
		String defaultExpendRegex="(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支|转取|转账|取现|支取|个贷还款|代扣|社保扣|预付|现取|提现|电费|减少了|划出|扣费额).*(元|￥|人民币|RMB|美元|美金|港币|港元|HKD|USD)";
		defaultExpendRegex=SimpleAES.encrypt(defaultExpendRegex);
		
		String defaultIncomeRegex="(工资|存入|奖金|收到|转入|收入|报销|津贴|汇入|存款|还款|发其它|转存|存现|现存|代发|发住房公积金|到帐|补贴|圈存|结息).*(元|￥|人民币|RMB|美元|美金|港币|港元|HKD|USD)";
		defaultIncomeRegex=SimpleAES.encrypt(defaultIncomeRegex);
		
		// Two alternatives: a currency word then a number, or a number then a unit. The number is
		// 1,234,567 or 1,234 style, a non-zero-led integer, or 0, with optional decimals, so
		// ￥1,234.50 matches the first branch and 12.5元 the second.
		String defaultAmountRegex="((￥|RMB|人民币|人民币元|美元|美金|消费|港币|港元|HKD|USD)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元| 元|人民币|美元|美金|港币|港元|HKD|USD))";
		defaultAmountRegex=SimpleAES.encrypt(defaultAmountRegex);
		
		ContentValues cv=new ContentValues();
		cv.put("ExpendRegex", defaultExpendRegex);
		cv.put("IncomeRegex", defaultIncomeRegex);
		cv.put("AmountRegex", defaultAmountRegex);
		// Only the row with Id 1 changes; if it is absent, update affects zero rows and raises no
		// error.
		db.update("t_bill_regex", cv, "Id=?", new String[]{"1"});
	}

}
