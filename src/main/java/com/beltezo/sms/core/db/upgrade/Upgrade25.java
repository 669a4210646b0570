/*
 * Migrates to version 25 by adding columns, then giving each existing account a child account.
 * updateTable must run first, because the inserts and updates write ParentId, Currency,
 * MasterAccountId and ChildAccountId. For each account read, a new t_account row copying its
 * CardNo is inserted. SMS and binding rows with that card number are then pointed at both the
 * original id and the new row id.
 */
package com.beltezo.sms.core.db.upgrade;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本25的增量更新：
 *  1.t_account，添加accountName、ParentId、Currency字段
 *  2.t_bill_sms、t_account_bind，增加MasterAccountId、ChildAccountId字段
 *  3.为每个账户新建子卡，用ParentId关联到原账户，并更新短信和绑定记录
 */
public class Upgrade25 {

	public static void upgrade(SQLiteDatabase db) {
		updateTable(db);
		updateAccount(db);
	}

	/**
	 * 更新表结构
	 */
	private static void updateTable(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE 't_account' ADD 'accountName' TEXT DEFAULT ''");
		// Default -1 marks rows with no parent, which covers the accounts that exist before this
		// step; only the child rows inserted below get a real ParentId.
		db.execSQL("ALTER TABLE 't_account' ADD 'ParentId' INTEGER DEFAULT -1");
		db.execSQL("ALTER TABLE 't_account' ADD 'Currency' TEXT DEFAULT 'CNY'");

		db.execSQL("ALTER TABLE 't_bill_sms' ADD 'MasterAccountId' INTEGER DEFAULT 0");
		db.execSQL("ALTER TABLE 't_bill_sms' ADD 'ChildAccountId' INTEGER DEFAULT 0");

		db.execSQL("ALTER TABLE 't_account_bind' ADD 'MasterAccountId' LONG default 0");
		db.execSQL("ALTER TABLE 't_account_bind' ADD 'ChildAccountId' LONG default 0");
	}

	/**
	 * 更新账号信息
	 */
	private static void updateAccount(SQLiteDatabase db) {
		// The list is read completely before any insert, so children added in the loop are not
		// revisited. Example: account Id 3 with CardNo "6222" gets child row id 10; SMS rows with
		// Account "6222" and bindings with CardNo "6222" then get MasterAccountId 3 and
		// ChildAccountId 10.
		List<KeyValue> accountList = getAccountList(db);
		for (KeyValue kv : accountList) {
			long _id = insertChildAccount(db, kv.getId(), kv.getName());
			// If two accounts share a CardNo, the later one's ids overwrite the earlier one's on
			// the same SMS and binding rows.
			updateBillSms(db, kv.getId(), _id, kv.getName());
			updateAccountBind(db, kv.getId(), _id, kv.getName());
		}
	}

	private static long insertChildAccount(SQLiteDatabase db, long parentAccountId, String cardNo) {
		ContentValues cv = new ContentValues();
		cv.put("Phone", "");
		cv.put("CardNo", cardNo);
		cv.put("Type", 0);
		cv.put("TypeHasUpdate", 0);
		cv.put("Remark", "");
		cv.put("IsVisible", 1);
		cv.put("BillDay", 0);
		cv.put("RepaymentDay", 0); // 还款日
		cv.put("CreditMaxAmount", 0); // 额度
		cv.put("AutoProof", 0);

		cv.put("ParentId", parentAccountId);
		cv.put("Currency", "CNY");
		// Returns the new row id, or -1 if the insert fails, and the caller writes that value as
		// ChildAccountId.
		return db.insert("t_account", null, cv);
	}

	private static void updateAccountBind(SQLiteDatabase db, long masterAccountId, long childAccountId, String cardNo) {
		ContentValues cv = new ContentValues();
		cv.put("MasterAccountId", masterAccountId);
		cv.put("ChildAccountId", childAccountId);

		String sqlWhere = "CardNo=?";
		db.update("t_account_bind", cv, sqlWhere, new String[] { cardNo });
	}

	private static void updateBillSms(SQLiteDatabase db, long masterAccountId, long childAccountId, String cardNo) {
		ContentValues cv = new ContentValues();
		cv.put("MasterAccountId", masterAccountId);
		cv.put("ChildAccountId", childAccountId);

		String sqlWhere = "Account=?";
		db.update("t_bill_sms", cv, sqlWhere, new String[] { cardNo });
	}

	private static List<KeyValue> getAccountList(SQLiteDatabase db) {
		String strSql = String.format("SELECT Id,CardNo FROM %s ORDER by Id", "t_account");
		List<KeyValue> accountList = new ArrayList<KeyValue>();
		Cursor cursor = db.rawQuery(strSql, null);
		// moveToFirst returns false on an empty t_account, so the list stays empty and
		// updateAccount does nothing.
		if (cursor.moveToFirst()) {
			do {
				long id = cursor.getLong(cursor.getColumnIndex("Id"));
				String cardNo = cursor.getString(cursor.getColumnIndex("CardNo"));
				accountList.add(new KeyValue(id, cardNo));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return accountList;
	}
}
