/*
 * Upgrade step that inserts 24 phone entries with Ids 530 to 553 into t_bill_phone and changes no
 * schema. Each phone is encrypted, then substituted into one INSERT ... SELECT template. The
 * template's NOT EXISTS clause skips a phone that is already stored, so entries kept from an
 * earlier run are not duplicated.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * 增加信用卡电话配置
 */
public class Upgrade20 {

	public static void upgrade(SQLiteDatabase db) {
		addBillPhone(db);
	}
	
	private static void addBillPhone(SQLiteDatabase db) {
		// String.format writes the encrypted phone into the SQL text inside single quotes; it is
		// not bound as a parameter. Its exact encrypted text therefore decides both the stored
		// value and the duplicate check.
		String baseSql = "INSERT INTO t_bill_phone "
				+ "SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 "
				+ "Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		
		String phone = SimpleAES.encrypt("106360096058");
		// Ids rise by one per call, separately from the phone. A label used for two or three
		// phones therefore gets a distinct Id for each of them, for example 531 to 533.
		db.execSQL(String.format(baseSql, 530, "无锡农商行", phone));
		phone = SimpleAES.encrypt("1065502596068");
		db.execSQL(String.format(baseSql, 531, "吴江农村商业银行", phone));
		phone = SimpleAES.encrypt("1065752180496068");
		db.execSQL(String.format(baseSql, 532, "吴江农村商业银行", phone));
		phone = SimpleAES.encrypt("106351296068");
		db.execSQL(String.format(baseSql, 533, "吴江农村商业银行", phone));
		phone = SimpleAES.encrypt("106573096008");
		db.execSQL(String.format(baseSql, 534, "江苏农信", phone));
		phone = SimpleAES.encrypt("10657520896008");
		db.execSQL(String.format(baseSql, 535, "江苏农信", phone));
		phone = SimpleAES.encrypt("1065920115188");
		db.execSQL(String.format(baseSql, 536, "顺德农商银行", phone));
		phone = SimpleAES.encrypt("10657563966866");
		db.execSQL(String.format(baseSql, 537, "重庆农村商业银行", phone));
		phone = SimpleAES.encrypt("10655023000522");
		db.execSQL(String.format(baseSql, 538, "重庆农村商业银行", phone));
		phone = SimpleAES.encrypt("10655021962999");
		db.execSQL(String.format(baseSql, 539, "上海农商银行", phone));
		phone = SimpleAES.encrypt("10655057160962999");
		db.execSQL(String.format(baseSql, 540, "上海农商银行", phone));
		phone = SimpleAES.encrypt("10659021962999");
		db.execSQL(String.format(baseSql, 541, "上海农商银行", phone));
		phone = SimpleAES.encrypt("10655057995599");
		db.execSQL(String.format(baseSql, 542, "宁波农行", phone));
		phone = SimpleAES.encrypt("10659057495599");
		db.execSQL(String.format(baseSql, 543, "宁波农行", phone));
		phone = SimpleAES.encrypt("106573009999");
		db.execSQL(String.format(baseSql, 544, "农信社", phone));
		phone = SimpleAES.encrypt("051250962000");
		db.execSQL(String.format(baseSql, 545, "常熟农商银行", phone));
		phone = SimpleAES.encrypt("106573980116");
		db.execSQL(String.format(baseSql, 546, "常熟农商银行", phone));
		phone = SimpleAES.encrypt("106550251265762654");
		db.execSQL(String.format(baseSql, 547, "常熟农商银行", phone));
		phone = SimpleAES.encrypt("106575257489096518");
		db.execSQL(String.format(baseSql, 548, "湖南农信", phone));
		phone = SimpleAES.encrypt("106350096888");
		db.execSQL(String.format(baseSql, 549, "吉林农信", phone));
		phone = SimpleAES.encrypt("106573400720");
		db.execSQL(String.format(baseSql, 550, "珠海农信", phone));
		phone = SimpleAES.encrypt("106901599988");
		db.execSQL(String.format(baseSql, 551, "农发行", phone));
		phone = SimpleAES.encrypt("1065902100096500");
		db.execSQL(String.format(baseSql, 552, "云南农信", phone));
		phone = SimpleAES.encrypt("106590102010296511");
		db.execSQL(String.format(baseSql, 553, "成都银行", phone));
	}
}
