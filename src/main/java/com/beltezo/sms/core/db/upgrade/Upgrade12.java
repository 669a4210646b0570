/*
 * Applies one database upgrade step: upgrade first inserts five bill-notice type rules, then
 * rewrites the money and repayment-date rules, then rebuilds t_bill_sms. Every phone and regex is
 * passed through SimpleAES.encrypt before it is stored, so inserts, updates and lookups all work
 * on the encrypted form. The rebuild renames the old table, creates a new one under the original
 * name and copies the rows across, so those three statements must run in that order.
 */
package com.beltezo.sms.core.db.upgrade;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

public class Upgrade12 {
	
	/**
	 * 1.t_creditcard_type_regex表中新增信用卡账单识别规则
	 * 2.更新t_creditcard_property_regex中的金额和还款日识别规则
	 * 3.修改t_bill_sms表结构
	 */
	public static void upgrade(SQLiteDatabase db) {
		addCreditCardTypeRegex(db);
		
		addCreditCardPropertyRegex(db);
		
		// The rename frees the name t_bill_sms for the new definition, and after the copy the old
		// rows remain in t_bill_sms_bak.
		db.execSQL("alter table t_bill_sms rename to t_bill_sms_bak");
		final String createTableSql = "CREATE TABLE t_bill_sms ("
				+ "Id  INTEGER NOT NULL,"
				+ "Phone  TEXT NOT NULL,"
				+ "Body  TEXT NOT NULL,"
				+ "CreateDate LONG NOT NULL,"
				+ "Passed  INTEGER NOT NULL,"
				+ "TransType  INTEGER NOT NULL,"
				+ "SubType INTEGER,"
				+ "Account  TEXT NOT NULL,"
				+ "Money  DECIMAL(12,2) NOT NULL,"
				+ "IsNew  INTEGER NOT NULL, PRIMARY KEY (Id ASC)); ";
		db.execSQL(createTableSql);
		// Both sides list the columns by name, so the copy does not depend on the old column
		// order. A NULL in any old column that is declared NOT NULL here (every column except
		// SubType) makes the insert fail.
		db.execSQL("insert into t_bill_sms(Id,Phone, Body, CreateDate,Passed,TransType,SubType,Account,Money,IsNew) "
				+ "select Id,Phone, Body, CreateDate,Passed,TransType,SubType,Account,Money,IsNew from t_bill_sms_bak");
	}
	
	public static void addCreditCardTypeRegex(SQLiteDatabase db) {
		String phone = SimpleAES.encrypt("106980095558");
		String noticeBillRegex = "(账单应还).*(前还款)";
		noticeBillRegex = SimpleAES.encrypt(noticeBillRegex);
		// Each rule row gets Type "1" from String.valueOf(1). A pattern of the shape (A).*(B)
		// matches a body in which one of the first alternatives appears somewhere before one of
		// the second.
		db.execSQL(
				"insert into t_creditcard_type_regex (Phone,Type,Regex) values" + " (?,?,?)",
				new String[] { phone, String.valueOf(1), noticeBillRegex });

		phone = SimpleAES.encrypt("1069095599");
		noticeBillRegex = SimpleAES.encrypt("(账单).*(应还款)");
		db.execSQL(
				"insert into t_creditcard_type_regex (Phone,Type,Regex) values" + " (?,?,?)",
				new String[] { phone, String.valueOf(1), noticeBillRegex });

		phone = SimpleAES.encrypt("95501");
		noticeBillRegex = SimpleAES.encrypt("(应还款|月结金额).*(前还款|还款日)");
		db.execSQL(
				"insert into t_creditcard_type_regex (Phone,Type,Regex) values" + " (?,?,?)",
				new String[] { phone, String.valueOf(1), noticeBillRegex });

		phone = SimpleAES.encrypt("95508");
		noticeBillRegex = SimpleAES.encrypt("(账单).*(还款到期|前还款)");
		db.execSQL(
				"insert into t_creditcard_type_regex (Phone,Type,Regex) values" + " (?,?,?)",
				new String[] { phone, String.valueOf(1), noticeBillRegex });

		phone = SimpleAES.encrypt("95561");
		noticeBillRegex = SimpleAES.encrypt("(本期账单).*(兴业银行|还款日)");
		db.execSQL(
				"insert into t_creditcard_type_regex (Phone,Type,Regex) values" + " (?,?,?)",
				new String[] { phone, String.valueOf(1), noticeBillRegex });
	}
	
	public static void addCreditCardPropertyRegex(SQLiteDatabase db) {
		//金额
		String moneyOfRMB = "((￥|RMB|人民币|人民币元|账单金额)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|" + "([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|" + "((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元|人民币))";
		moneyOfRMB = SimpleAES.encrypt(moneyOfRMB);
		//日期
		String repaymentDate = "(还款日|到期还款|请于).{0,5}(\\d{1,2})月(\\d{1,2})日";
		repaymentDate = SimpleAES.encrypt(repaymentDate);
		
		String phone = SimpleAES.encrypt("a");
		ContentValues cv = new ContentValues();
		cv.put("MoneyOfRMBRegex", moneyOfRMB);
		cv.put("RepaymentDateRegex", repaymentDate);
		// Only rows whose stored Phone equals the encrypted form of "a" are rewritten; if there is
		// no such row, nothing changes.
		db.update("t_creditcard_property_regex", cv, "Phone=?", new String[] { phone });
	}
}
