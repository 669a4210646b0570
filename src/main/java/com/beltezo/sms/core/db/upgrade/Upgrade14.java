/*
 * Brings an older SQLite schema up to this version. First it seeds extra encrypted sender numbers
 * into t_bill_phone. Then it creates and fills three lookup tables: bank names, per-bank SMS
 * sender numbers and per-bank labelled service lines. Next it rewrites the stored income and
 * expense patterns in t_bill_regex, and last it adds a repayment-day-type column to t_account. The
 * steps share only the passed database handle. addBank must run before the two tables whose BankId
 * values refer to its Ids 1 to 37, though no foreign key enforces that link. Values written to the
 * older tables go through SimpleAES.encrypt, while the new tables hold plain text.
 */
package com.beltezo.sms.core.db.upgrade;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

/**
 * Holds only static steps with no fields, so nothing carries over between calls apart from what is
 * written to the database.
 */
public class Upgrade14 {

	/**
	 * Runs the steps once each, in this fixed order. Each CREATE TABLE throws if its table already
	 * exists, so running this on a database that already has them stops partway. Steps that ran
	 * before the throw stay applied unless the caller wraps the call in a transaction.
	 */
	public static void upgrade(SQLiteDatabase db) {
		addNYBank(db);
		addBank(db);
		addBankPhone(db);
		addBankTel(db);
		updateRegex(db);
		// SQLite only accepts ADD of a NOT NULL column when it has a default, so every existing
		// account row receives RepaymentDayType 1.
		db.execSQL("ALTER TABLE 't_account' ADD 'RepaymentDayType' INTEGER NOT NULL default 1");
	}

	/**
	 * Inserts sender rows into t_bill_phone with explicit Ids from 401 upward. Each insert is
	 * guarded so that a Phone already present in the table is skipped rather than duplicated.
	 */
	private static void addNYBank(SQLiteDatabase db) {
		// The placeholders are: %1$s the row Id, %2$s the bank label, %3$s the encrypted phone.
		// The phone is used both as the inserted value and in the NOT EXISTS check. The trailing
		// 0, 1, 1 fill the remaining columns by position, so this relies on t_bill_phone having
		// exactly six columns in that order. Example: Id 401 with the encrypted form of 69012 is
		// inserted once, and a rerun finds that Phone and inserts nothing.
		String sql = "INSERT INTO t_bill_phone SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
		// The guard compares ciphertext, so it only recognises an existing row if
		// SimpleAES.encrypt yields the same output for the same input on every call.
		String phone = SimpleAES.encrypt("69012");
		db.execSQL(String.format(sql, 401, "农业银行", phone));

		phone = SimpleAES.encrypt("195599");
		db.execSQL(String.format(sql, 402, "农业银行", phone));

		phone = SimpleAES.encrypt("95526");
		db.execSQL(String.format(sql, 403, "北京银行", phone));

		phone = SimpleAES.encrypt("10659057110009096400");
		db.execSQL(String.format(sql, 404, "南京银行", phone));

		phone = SimpleAES.encrypt("106550571609096400");
		db.execSQL(String.format(sql, 405, "南京银行", phone));

		phone = SimpleAES.encrypt("10655964628");
		db.execSQL(String.format(sql, 406, "广州银行", phone));

		phone = SimpleAES.encrypt("10698009652896528");
		db.execSQL(String.format(sql, 408, "宁波银行", phone));

		phone = SimpleAES.encrypt("1065905711000996523");
		db.execSQL(String.format(sql, 409, "杭州银行", phone));

		phone = SimpleAES.encrypt("106575065999");
		db.execSQL(String.format(sql, 410, "天津银行", phone));

		phone = SimpleAES.encrypt("057788998888");
		db.execSQL(String.format(sql, 411, "温州银行", phone));

		phone = SimpleAES.encrypt("106575257489396588");
		db.execSQL(String.format(sql, 412, "徽商银行", phone));

		phone = SimpleAES.encrypt("1065751962999");
		db.execSQL(String.format(sql, 413, "上海农商银行", phone));

		phone = SimpleAES.encrypt("10659057110009096511");
		db.execSQL(String.format(sql, 414, "长沙银行", phone));

		phone = SimpleAES.encrypt("106380096511");
		db.execSQL(String.format(sql, 415, "长沙银行", phone));

		phone = SimpleAES.encrypt("106575257489096368");
		db.execSQL(String.format(sql, 416, "河北银行", phone));

		phone = SimpleAES.encrypt("106575096368");
		db.execSQL(String.format(sql, 417, "河北银行", phone));

		phone = SimpleAES.encrypt("1065793811");
		db.execSQL(String.format(sql, 418, "东亚银行", phone));

		phone = SimpleAES.encrypt("106575257489338");
		db.execSQL(String.format(sql, 419, "东亚银行", phone));

		phone = SimpleAES.encrypt("10655020395599");
		db.execSQL(String.format(sql, 420, "广东农行", phone));

		phone = SimpleAES.encrypt("1065902095599");
		db.execSQL(String.format(sql, 421, "广东农行", phone));

		phone = SimpleAES.encrypt("106559695599");
		db.execSQL(String.format(sql, 422, "农业银行", phone));

		phone = SimpleAES.encrypt("10657100395599");
		db.execSQL(String.format(sql, 423, "农业银行", phone));

		// Encrypts the same number as the step for Id 423. Once 423 has been inserted, the guard
		// finds that Phone and Id 424 is not added.
		phone = SimpleAES.encrypt("10657100395599");
		db.execSQL(String.format(sql, 424, "农业银行", phone));

		phone = SimpleAES.encrypt("10659295599");
		db.execSQL(String.format(sql, 425, "农业银行", phone));
	}

	/**
	 * Creates t_bank and inserts Ids 1 to 37, leaving ParentId at its default 0. These Ids are the
	 * BankId keys that addBankPhone and addBankTel write against.
	 */
	public static void addBank(SQLiteDatabase db) {
		String sql = " CREATE TABLE t_bank ( "
				+ "\t\tId  INTEGER NOT NULL, "
				+ "\t\tParentId  INTEGER NOT NULL DEFAULT 0, "
				+ "\t\tBankName  TEXT NOT NULL, "
				+ "\t\tPRIMARY KEY (Id ASC) " + "\t );";

		db.execSQL(sql);

		// Name values are spliced straight into the SQL text, so any name added here must not
		// contain a single quote.
		sql = "Insert Into t_bank (Id,BankName)values(%s,'%s')";
		db.execSQL(String.format(sql, 1, "招商银行"));
		db.execSQL(String.format(sql, 2, "建设银行"));
		db.execSQL(String.format(sql, 3, "中国银行"));
		db.execSQL(String.format(sql, 4, "农业银行"));
		db.execSQL(String.format(sql, 5, "工商银行"));
		db.execSQL(String.format(sql, 6, "民生银行"));
		db.execSQL(String.format(sql, 7, "平安银行"));
		db.execSQL(String.format(sql, 8, "兴业银行"));
		db.execSQL(String.format(sql, 9, "交通银行"));
		db.execSQL(String.format(sql, 10, "光大银行"));
		db.execSQL(String.format(sql, 11, "中信银行"));
		db.execSQL(String.format(sql, 12, "华夏银行"));
		db.execSQL(String.format(sql, 13, "邮储银行"));
		db.execSQL(String.format(sql, 14, "浦发银行"));
		db.execSQL(String.format(sql, 15, "深发银行"));
		db.execSQL(String.format(sql, 16, "广发银行"));
		db.execSQL(String.format(sql, 17, "北京银行"));
		db.execSQL(String.format(sql, 18, "南京银行"));
		db.execSQL(String.format(sql, 19, "重庆银行"));
		db.execSQL(String.format(sql, 20, "大连银行"));
		db.execSQL(String.format(sql, 21, "广州银行"));
		db.execSQL(String.format(sql, 22, "宁波银行"));
		db.execSQL(String.format(sql, 23, "杭州银行"));
		db.execSQL(String.format(sql, 24, "上海银行"));
		db.execSQL(String.format(sql, 25, "天津银行"));
		db.execSQL(String.format(sql, 26, "温州银行"));
		db.execSQL(String.format(sql, 27, "徽商银行"));
		db.execSQL(String.format(sql, 28, "汉口银行"));
		db.execSQL(String.format(sql, 29, "包商银行"));
		db.execSQL(String.format(sql, 30, "江苏银行"));
		db.execSQL(String.format(sql, 31, "上海农商银行"));
		db.execSQL(String.format(sql, 32, "长沙银行"));
		db.execSQL(String.format(sql, 33, "哈尔滨银行"));
		db.execSQL(String.format(sql, 34, "盛京银行"));
		db.execSQL(String.format(sql, 35, "兰州银行"));
		db.execSQL(String.format(sql, 36, "河北银行"));
		db.execSQL(String.format(sql, 37, "东亚银行"));
	}

	/**
	 * Creates t_bank_phone, which holds each bank's SMS sender numbers as plain text. Id is an
	 * INTEGER primary key, so it aliases the rowid, and leaving it out of the insert lets SQLite
	 * assign the next value. SubBankId keeps its default of 0.
	 */
	private static void addBankPhone(SQLiteDatabase db) {
		String sql = " CREATE TABLE t_bank_phone ( "
				+ "\t\tId  INTEGER NOT NULL, "
				+ "\t\tBankId  INTEGER NOT NULL, "
				+ "\t\tSubBankId  INTEGER NOT NULL DEFAULT 0, "
				+ "\t\tPhone  TEXT NOT NULL, "
				+ "\t\tPRIMARY KEY (Id ASC) " + "\t );";
		db.execSQL(sql);

		// A BankId may get several sender numbers. The BankId values must match Ids inserted by
		// addBank, and Id 34 receives no numbers here.
		sql = "Insert Into t_bank_phone (BankId,Phone)values(%s,'%s')";
		// 招商银行
		db.execSQL(String.format(sql, 1, "95555"));
		db.execSQL(String.format(sql, 1, "1065795555"));
		db.execSQL(String.format(sql, 1, "1065502010095555"));
		// 建设银行
		db.execSQL(String.format(sql, 2, "95533"));
		db.execSQL(String.format(sql, 2, "106980095533"));
		// 中国银行
		db.execSQL(String.format(sql, 3, "95566"));
		// 农业银行
		db.execSQL(String.format(sql, 4, "95599"));
		db.execSQL(String.format(sql, 4, "1069095599"));
		db.execSQL(String.format(sql, 4, "1065502195599"));
		db.execSQL(String.format(sql, 4, "106573095599"));
		db.execSQL(String.format(sql, 4, "1065920195599"));
		db.execSQL(String.format(sql, 4, "1065755895599"));
		db.execSQL(String.format(sql, 4, "106380095599"));
		db.execSQL(String.format(sql, 4, "106363095599"));
		db.execSQL(String.format(sql, 4, "1065752574295599"));
		db.execSQL(String.format(sql, 4, "106573450295599"));
		db.execSQL(String.format(sql, 4, "106590574995599"));
		db.execSQL(String.format(sql, 4, "1065596095599"));
		db.execSQL(String.format(sql, 4, "1065730295599"));
		db.execSQL(String.format(sql, 4, "106573495599"));
		db.execSQL(String.format(sql, 4, "106592010295599"));
		db.execSQL(String.format(sql, 4, "1065730195599"));
		db.execSQL(String.format(sql, 4, "106575257495599"));
		// 69012 and 195599 are the numbers addNYBank stored encrypted under Ids 401 and 402. Here
		// they appear in plain text under BankId 4.
		db.execSQL(String.format(sql, 4, "69012"));
		db.execSQL(String.format(sql, 4, "195599"));
		// 工商银行
		db.execSQL(String.format(sql, 5, "95588"));
		// 民生银行
		db.execSQL(String.format(sql, 6, "95568"));
		db.execSQL(String.format(sql, 6, "10657109009556800"));
		db.execSQL(String.format(sql, 6, "1065902195568"));
		db.execSQL(String.format(sql, 6, "1065502195568"));
		// 平安银行
		db.execSQL(String.format(sql, 7, "10657924365"));
		db.execSQL(String.format(sql, 7, "95511"));
		db.execSQL(String.format(sql, 7, "106575596120"));
		db.execSQL(String.format(sql, 7, "106595511"));
		// 兴业银行
		db.execSQL(String.format(sql, 8, "95561"));
		// 交通银行
		db.execSQL(String.format(sql, 9, "95559"));
		db.execSQL(String.format(sql, 9, "1065507712269888"));
		// 光大银行
		db.execSQL(String.format(sql, 10, "95595"));
		// 中信银行
		db.execSQL(String.format(sql, 11, "95558"));
		db.execSQL(String.format(sql, 11, "106980095558"));
		db.execSQL(String.format(sql, 11, "9555801"));
		// 华夏银行
		db.execSQL(String.format(sql, 12, "95577"));
		db.execSQL(String.format(sql, 12, "106575257489095577"));
		// 邮储银行
		db.execSQL(String.format(sql, 13, "95580"));
		// 浦发银行
		db.execSQL(String.format(sql, 14, "95528"));
		// 深发银行
		db.execSQL(String.format(sql, 15, "95501"));
		// 广发银行
		db.execSQL(String.format(sql, 16, "95508"));
		// 北京银行
		db.execSQL(String.format(sql, 17, "95526"));
		db.execSQL(String.format(sql, 17, "106575257489601169"));
		// 南京银行
		db.execSQL(String.format(sql, 18, "106980096400"));
		// Several numbers in this method also appear, encrypted, among the addNYBank rows. The two
		// tables keep separate copies in different forms, so a number changed in one place is not
		// changed in the other.
		db.execSQL(String.format(sql, 18, "10659057110009096400"));
		db.execSQL(String.format(sql, 18, "106550571609096400"));
		// 重庆银行
		db.execSQL(String.format(sql, 19, "106575257489096899"));
		db.execSQL(String.format(sql, 19, "106980096899"));
		// 大连银行
		db.execSQL(String.format(sql, 20, "106598052022"));
		db.execSQL(String.format(sql, 20, "106575120058"));
		db.execSQL(String.format(sql, 20, "1065752574896699"));
		// 广州银行
		db.execSQL(String.format(sql, 21, "10657525748996699"));
		db.execSQL(String.format(sql, 21, "10655964628"));
		db.execSQL(String.format(sql, 21, "106575552686"));
		// 宁波银行
		db.execSQL(String.format(sql, 22, "1065752574896528"));
		db.execSQL(String.format(sql, 22, "10698009652896528"));
		// 杭州银行
		db.execSQL(String.format(sql, 23, "1065752551996523"));
		db.execSQL(String.format(sql, 23, "10657525748996523"));
		db.execSQL(String.format(sql, 23, "1065905711000996523"));
		// 上海银行
		db.execSQL(String.format(sql, 24, "1065796288"));
		db.execSQL(String.format(sql, 24, "1065902196288"));
		db.execSQL(String.format(sql, 24, "1065502196288"));
		// 天津银行
		db.execSQL(String.format(sql, 25, "106575065999"));
		// 温州银行
		db.execSQL(String.format(sql, 26, "057788998888"));
		// 徽商银行
		db.execSQL(String.format(sql, 27, "106583096588"));
		db.execSQL(String.format(sql, 27, "1065905596588"));
		db.execSQL(String.format(sql, 27, "106575257489396588"));
		// 汉口银行
		db.execSQL(String.format(sql, 28, "10657552006558"));
		db.execSQL(String.format(sql, 28, "106550210096558"));
		db.execSQL(String.format(sql, 28, "106598203896558"));
		// 包商银行
		db.execSQL(String.format(sql, 29, "106980096016"));
		// 江苏银行
		db.execSQL(String.format(sql, 30, "106575257489280888"));
		db.execSQL(String.format(sql, 30, "1065796098"));
		db.execSQL(String.format(sql, 30, "1065502596098"));
		db.execSQL(String.format(sql, 30, "10659057110009280888"));
		// 上海农商银行
		db.execSQL(String.format(sql, 31, "1065751962999"));
		db.execSQL(String.format(sql, 31, "10657525748962999"));
		db.execSQL(String.format(sql, 31, "1065905711000962999"));
		// 长沙银行
		db.execSQL(String.format(sql, 32, "106575257489096511"));
		db.execSQL(String.format(sql, 32, "10659057110009096511"));
		db.execSQL(String.format(sql, 32, "106380096511"));
		// 哈尔滨银行
		db.execSQL(String.format(sql, 33, "1065589896358"));
		// 兰州银行
		db.execSQL(String.format(sql, 35, "106575696799"));
		// 河北银行
		db.execSQL(String.format(sql, 36, "106575257489096368"));
		db.execSQL(String.format(sql, 36, "106575096368"));
		// 东亚银行
		db.execSQL(String.format(sql, 37, "1065793811"));
		db.execSQL(String.format(sql, 37, "106575257489338"));
	}

	/**
	 * Creates t_bank_tel, a list of labelled customer-service numbers for each bank. Id is again
	 * assigned by SQLite, and Title is free text shown alongside Tel.
	 */
	private static void addBankTel(SQLiteDatabase db) {
		String sql = " CREATE TABLE t_bank_tel ( "
				+ "\t\tId  INTEGER NOT NULL, "
				+ "\t\tBankId  INTEGER NOT NULL, "
				+ "\t\tTitle  TEXT NOT NULL, "
				+ "\t\tTel  TEXT NOT NULL, "
				+ "\t\tPRIMARY KEY (Id ASC) " + "\t );";
		db.execSQL(sql);

		sql = "Insert Into t_bank_tel (BankId,Title,Tel)values(%s,'%s','%s')";
		// The two labels mean service hotline and credit-card customer service, and most banks get
		// one row with each. Other titles are written inline.
		String serviceTel = "服务热线";
		String creditCardTel = "信用卡客服";
		// 招商银行
		db.execSQL(String.format(sql, 1, serviceTel, "95555"));
		db.execSQL(String.format(sql, 1, creditCardTel, "4008205555"));
		db.execSQL(String.format(sql, 1, "无限信用卡贵宾热线", "4008000888"));
		db.execSQL(String.format(sql, 1, "白金信用卡贵宾热线", "4008885555"));
		// 建设银行
		db.execSQL(String.format(sql, 2, serviceTel, "95533"));
		db.execSQL(String.format(sql, 2, creditCardTel, "4008200588"));
		// 中国银行
		db.execSQL(String.format(sql, 3, serviceTel, "95566"));
		db.execSQL(String.format(sql, 3, creditCardTel, "4006695566"));
		// 农业银行
		db.execSQL(String.format(sql, 4, serviceTel, "95599"));
		db.execSQL(String.format(sql, 4, creditCardTel, "8008195599"));
		// 工商银行
		db.execSQL(String.format(sql, 5, creditCardTel, "95588"));
		db.execSQL(String.format(sql, 5, "牡丹白金卡", "8008109973"));
		// 民生银行
		db.execSQL(String.format(sql, 6, serviceTel, "95568"));
		db.execSQL(String.format(sql, 6, creditCardTel, "8008108008"));
		// 平安银行
		db.execSQL(String.format(sql, 7, "客服电话", "95511"));
		db.execSQL(String.format(sql, 7, creditCardTel, "4008824365"));
		// 兴业银行
		db.execSQL(String.format(sql, 8, serviceTel, "95561"));
		// The same Tel may be stored under two different titles for one bank. Each pair is a
		// separate row with its own Id.
		db.execSQL(String.format(sql, 8, creditCardTel, "95561"));
		db.execSQL(String.format(sql, 8, "信用卡白金专线", "4008895561"));
		// 交通银行
		db.execSQL(String.format(sql, 9, serviceTel, "95559"));
		db.execSQL(String.format(sql, 9, creditCardTel, "4008009888"));
		db.execSQL(String.format(sql, 9, "白金秘书专线", "4008666888"));
		// 光大银行
		db.execSQL(String.format(sql, 10, serviceTel, "95595"));
		db.execSQL(String.format(sql, 10, creditCardTel, "4008195595"));
		db.execSQL(String.format(sql, 10, "全球贵宾服务专线", "4008111333"));
		// 中信银行
		db.execSQL(String.format(sql, 11, serviceTel, "95558"));
		db.execSQL(String.format(sql, 11, creditCardTel, "8009995558"));
		db.execSQL(String.format(sql, 11, "白金贵宾服务专线", "4006095558"));
		// 华夏银行
		db.execSQL(String.format(sql, 12, serviceTel, "95577"));
		db.execSQL(String.format(sql, 12, creditCardTel, "4006695577"));
		// 邮储银行
		db.execSQL(String.format(sql, 13, serviceTel, "95580"));
		db.execSQL(String.format(sql, 13, creditCardTel, "4008895580"));
		// 浦发银行
		db.execSQL(String.format(sql, 14, serviceTel, "95528"));
		db.execSQL(String.format(sql, 14, creditCardTel, "8008208788"));
		// 深发银行
		db.execSQL(String.format(sql, 15, serviceTel, "95501"));
		db.execSQL(String.format(sql, 15, creditCardTel, "4006695501"));
		db.execSQL(String.format(sql, 15, "白金至尊专线", "4006895501"));
		// 广发银行
		db.execSQL(String.format(sql, 16, "客服热线（有广发银行的城市）", "95508"));
		db.execSQL(String.format(sql, 16, "客服热线（无广发银行的城市）", "020873100"));
		db.execSQL(String.format(sql, 16, creditCardTel, "02087310029"));
		// 北京银行
		db.execSQL(String.format(sql, 17, serviceTel, "95526"));
		db.execSQL(String.format(sql, 17, creditCardTel, "4006601169"));
		db.execSQL(String.format(sql, 17, "白金信用卡贵宾专线", "4006106688"));
		// 南京银行
		db.execSQL(String.format(sql, 18, serviceTel, "4008896400"));
		db.execSQL(String.format(sql, 18, creditCardTel, "4008896400"));
		// 重庆银行
		db.execSQL(String.format(sql, 19, serviceTel, "96899"));
		db.execSQL(String.format(sql, 19, creditCardTel, "4007096899"));
		// 大连银行
		db.execSQL(String.format(sql, 20, serviceTel, "4006640099"));
		db.execSQL(String.format(sql, 20, creditCardTel, "4006640099"));
		// 广州银行
		db.execSQL(String.format(sql, 21, "客服热线（广州）", "96699"));
		db.execSQL(String.format(sql, 21, "客服热线（全国）", "4008396699"));
		db.execSQL(String.format(sql, 21, creditCardTel, "4008396699"));
		// 宁波银行
		db.execSQL(String.format(sql, 22, serviceTel, "96528"));
		db.execSQL(String.format(sql, 22, creditCardTel, "96528"));
		// 杭州银行
		db.execSQL(String.format(sql, 23, serviceTel, "96523"));
		db.execSQL(String.format(sql, 23, creditCardTel, "4008888508"));
		// 上海银行
		db.execSQL(String.format(sql, 24, serviceTel, "962888"));
		db.execSQL(String.format(sql, 24, creditCardTel, "962888"));
		// 天津银行
		db.execSQL(String.format(sql, 25, serviceTel, "960296"));
		db.execSQL(String.format(sql, 25, creditCardTel, "4006960296"));
		// 温州银行
		db.execSQL(String.format(sql, 26, serviceTel, "057796699"));
		db.execSQL(String.format(sql, 26, creditCardTel, "057796699"));
		// 徽商银行
		db.execSQL(String.format(sql, 27, serviceTel, "96588"));
		db.execSQL(String.format(sql, 27, creditCardTel, "4008896588"));
		// 汉口银行
		db.execSQL(String.format(sql, 28, serviceTel, "96558"));
		db.execSQL(String.format(sql, 28, creditCardTel, "4006096558"));
		// 包商银行
		db.execSQL(String.format(sql, 29, serviceTel, "96016"));
		db.execSQL(String.format(sql, 29, creditCardTel, "967210"));
		// 江苏银行
		db.execSQL(String.format(sql, 30, serviceTel, "96098"));
		db.execSQL(String.format(sql, 30, creditCardTel, "4008696098"));
		// 上海农商银行
		db.execSQL(String.format(sql, 31, serviceTel, "021962999"));
		db.execSQL(String.format(sql, 31, creditCardTel, "021962999"));
		// 长沙银行
		db.execSQL(String.format(sql, 32, serviceTel, "96511"));
		db.execSQL(String.format(sql, 32, creditCardTel, "96511"));
		// 哈尔滨银行
		db.execSQL(String.format(sql, 33, serviceTel, "95537"));
		db.execSQL(String.format(sql, 33, creditCardTel, "4006096358"));
		// 盛京银行
		db.execSQL(String.format(sql, 34, serviceTel, "8008907789"));
		db.execSQL(String.format(sql, 34, creditCardTel, "8008907789"));
		// 兰州银行
		db.execSQL(String.format(sql, 35, serviceTel, "4008896799"));
		db.execSQL(String.format(sql, 35, creditCardTel, "4008896799"));
		// 河北银行
		db.execSQL(String.format(sql, 36, serviceTel, "4006129999"));
		db.execSQL(String.format(sql, 36, creditCardTel, "4006129999"));
		// 东亚银行
		db.execSQL(String.format(sql, 37, serviceTel, "4008888338"));
		db.execSQL(String.format(sql, 37, creditCardTel, "8008303811"));
	}

	/**
	 * Rewrites the encrypted patterns in t_bill_regex. The row with Id 1 gets a new default
	 * IncomeRegex, and two rows chosen by their encrypted sender Phone each get a specific
	 * ExpendRegex and IncomeRegex. Every pattern is a keyword alternation, then any characters,
	 * then a currency marker such as 元, ￥, RMB or 美元. A message therefore matches when a listed
	 * keyword appears somewhere before an amount unit.
	 */
	private static void updateRegex(SQLiteDatabase db) {
		// 缺省的正则表达式
		String incomeRegexDefault = "(工资|存入|奖金|收到|转入|收入|报销|津贴|汇入|存款|还款|发其它|转存|存现|现存|代发|发住房公积金|到帐|补贴|圈存|结息|代收).*(元|￥|人民币|RMB|美元|美金)";

		// The column holds ciphertext, so the pattern has to be decrypted before it can be
		// compiled.
		incomeRegexDefault = SimpleAES.encrypt(incomeRegexDefault);

		ContentValues cv = new ContentValues();
		cv.put("IncomeRegex", incomeRegexDefault);

		// Only IncomeRegex changes on the Id 1 row; ExpendRegex and the other columns keep their
		// values. If no row has Id 1, update affects zero rows and raises no error.
		db.update("t_bill_regex", cv, "Id=?",
				new String[] { "1" });

		String expendRegex = "(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支|网银转出|电信|电费|自动转账|偿还|转账|代收|直付宝|手续费|扣年费).*(元|￥|人民币|RMB|美元|美金)";
		// Narrower than the Id 1 default: it lists 12 income keywords against the default's 22 and
		// adds 网银转入. Because 转入 is also in the list and is a substring of 网银转入, such messages
		// would match either way.
		String incomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴|网银转入|转存|存现|现存).*(元|￥|人民币|RMB|美元|美金)";

		expendRegex = SimpleAES.encrypt(expendRegex);
		incomeRegex = SimpleAES.encrypt(incomeRegex);

		ContentValues cv1 = new ContentValues();
		cv1.put("ExpendRegex", expendRegex);
		cv1.put("IncomeRegex", incomeRegex);

		// The row is found by comparing the stored encrypted Phone with a fresh encryption of the
		// number, so this also depends on deterministic output. Every row with that Phone is
		// updated, not just the first one.
		db.update("t_bill_regex", cv1, "Phone=?",
				new String[] { SimpleAES.encrypt("1065755895599") });

		// The second sender's expense list adds 电话费 and 认购 and drops the transfer, utility and fee
		// keywords of the first sender's list. Its income list has the same 12 keywords as the
		// first, only reordered, so income matching is the same for both senders.
		expendRegex = "(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支|电话费|代收|认购).*(元|￥|人民币|RMB|美元|美金)";
		incomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴|网银转入|存现|现存|转存).*(元|￥|人民币|RMB|美元|美金)";

		expendRegex = SimpleAES.encrypt(expendRegex);
		incomeRegex = SimpleAES.encrypt(incomeRegex);

		ContentValues cv2 = new ContentValues();
		cv2.put("ExpendRegex", expendRegex);
		cv2.put("IncomeRegex", incomeRegex);

		// As with the previous sender, zero matching rows leave the table unchanged without an
		// error.
		db.update("t_bill_regex", cv2, "Phone=?",
				new String[] { SimpleAES.encrypt("1065920195599") });
	}
}
