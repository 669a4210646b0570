/*
 * Stores and queries SMS-derived bill records in the t_bill_sms table through one shared instance.
 * It builds on AbsBaseDao: getTableName supplies the table, the base class supplies the database
 * and the generic update, delete and cursor-closing helpers, and toModel turns each cursor row
 * back into a BillSms. Callers insert with add, which draws the row Id from IdFactoryDao, then
 * read records back as year and month groups, account lists, duplicate checks and Money totals per
 * child account. Rows are hidden by setting IsDelete, and most queries filter on IsDelete=0, while
 * delete and the deleteFor methods remove rows outright.
 */
package com.beltezo.sms.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.model.YearMonthKV;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BillSmsDao extends AbsBaseDao<BillSms> {

	/**
	 * Created on the first getInstance call and reused afterwards, so every caller shares one DAO.
	 */
	private static BillSmsDao INSTANCE = null;

	/**
	 * 获取BillSmsDao操作类
	 * 
	 * @return BillSmsDao
	 */
	public static BillSmsDao getInstance() {
		if (null == INSTANCE)
			INSTANCE = new BillSmsDao();

		return INSTANCE;
	}

	/**
	 * 私有化构造函数
	 */
	private BillSmsDao() {
		super();
	}

	public boolean add(BillSms model) {
		ContentValues cv = new ContentValues();
		// Overwrites any Id already on the model with a fresh one for t_bill_sms, so the caller's
		// object carries the stored Id after the call.
		model.setId(IdFactoryDao.getInstance().getNewId(
				"t_bill_sms"));
		cv.put("Id", model.getId());
		cv.put("Phone", model.getPhone());
		cv.put("Body", model.getBody());
		cv.put("Passed", model.getPassed());
		cv.put("CreateDate", model.getCreateDate());
		cv.put("TransType", model.getTransType());
		cv.put("Account", model.getAccount());
		// Money is written as the BigDecimal's text, so the model must have a non-null Money or
		// this line throws.
		cv.put("Money", model.getMoney().toString());
		cv.put("IsNew", model.getIsNew());
		cv.put("SubType", model.getSubType());
		cv.put("MasterAccountId", model.getMasterAccountId());
		cv.put("ChildAccountId", model.getChildAccountId());
		cv.put("IsDelete", model.isDelete());
		// insert returns the new row id, or -1 on failure, so only a positive id counts as
		// success.
		return getDatabase().insert("t_bill_sms", null, cv) > 0 ? true
				: false;
	}

	public boolean update(BillSms model) {
		ContentValues cv = new ContentValues();
		cv.put("Phone", model.getPhone());
		cv.put("Body", model.getBody());
		cv.put("Passed", model.getPassed());
		cv.put("CreateDate", model.getCreateDate());
		cv.put("TransType", model.getTransType());
		cv.put("Account", model.getAccount());
		cv.put("Money", model.getMoney().toString());
		cv.put("IsNew", model.getIsNew());
		cv.put("SubType", model.getSubType());
		cv.put("MasterAccountId", model.getMasterAccountId());
		cv.put("ChildAccountId", model.getChildAccountId());
		cv.put("IsDelete", model.isDelete());
		// Matches the row by the model's existing Id and writes every column except Id, so the
		// model must already have been added.
		return getDatabase().update("t_bill_sms", cv,
				"Id=" + model.getId(), null) > 0;
	}

	@Override
	protected BillSms toModel(Cursor c) {
		BillSms model = new BillSms();
		model.setId(c.getInt(c.getColumnIndex("Id")));
		model.setPhone(c.getString(c.getColumnIndex("Phone")));
		model.setBody(c.getString(c.getColumnIndex("Body")));
		model.setPassed(c.getInt(c.getColumnIndex("Passed")));
		model.setCreateDate(c
				.getLong(c.getColumnIndex("CreateDate")));
		model.setTransType(c
				.getInt(c.getColumnIndex("TransType")));
		model.setAccount(c.getString(c.getColumnIndex("Account")));
		model.setIsNew(c.getInt(c.getColumnIndex("IsNew")));
		model.setSubType(c.getInt(c.getColumnIndex("SubType")));
		double moneyDouble = c
				.getDouble(c.getColumnIndex("Money"));
		// valueOf goes through the double's shortest decimal text, so a stored 12.5 comes back as
		// 12.5 rather than a long binary expansion.
		BigDecimal bdMoney = BigDecimal.valueOf(moneyDouble);
		model.setMasterAccountId(c.getLong(c
				.getColumnIndex("MasterAccountId")));
		model.setChildAccountId(c.getLong(c
				.getColumnIndex("ChildAccountId")));
		// Any positive IsDelete value maps to true; 0 maps to false.
		model.setDelete(c.getInt(c.getColumnIndex("IsDelete")) > 0 ? true
				: false);
		model.setMoney(bdMoney);
		// the "Name" column is only present in joined queries
		int index = c.getColumnIndex("Name");
		// getColumnIndex returns -1 when the cursor has no Name column, and phoneName is then left
		// unset.
		if (index != -1) {
			model.phoneName = (c.getString(index));
		}
		return model;
	}

	/**
	 * 根据账户获取年的分组
	 * 
	 * @param cardNo
	 * @return List<Integer>
	 */
	public List<Integer> getYearGroup(String cardNo) {
		// CreateDate holds milliseconds, and SQLite integer division turns 1500 into 1 second for
		// unixepoch, so each row is bucketed by its local-time year.
		String strSql = "select strftime('%Y',b.CreateDate"
				+ "/1000,'unixepoch','localtime') as year from "
				+ "t_bill_sms b";
		String[] selectionArgs = null;
		// With an empty or null cardNo no WHERE clause is added, so rows of every account,
		// including ones flagged deleted, are grouped.
		if (!TextUtils.isEmpty(cardNo)) {
			strSql = strSql.concat(" where account=?").concat(
					" AND IsDelete=0");
			selectionArgs = new String[] { cardNo };
		}
		strSql = strSql.concat(" group by year ORDER BY year DESC");
		Cursor c = getDatabase().rawQuery(strSql, selectionArgs);
		List<Integer> list = new ArrayList<Integer>();
		if (c.moveToFirst()) {
			do {
				// The name lookup resolves back to column 0, the year text, which getInt reads as
				// a number.
				list.add(c.getInt(c.getColumnIndex(c.getColumnName(0))));
			} while (c.moveToNext());
		}
		closeCursor(c);
		return list;
	}

	/**
	 * 根据账户获取月的分组
	 * 
	 * @param cardNo
	 * @return List<YearMonthKV>
	 */
	public List<YearMonthKV> getMonthGroup(String cardNo) {
		// The year and month are taken in local time from the same milliseconds-to-seconds
		// conversion as getYearGroup.
		String strSql = "select strftime('%Y',b.CreateDate"
				+ "/1000,'unixepoch','localtime') as year,"
				+ "strftime('%m',b.CreateDate"
				+ "/1000,'unixepoch','localtime') as month from "
				+ "t_bill_sms b";
		String[] selectionArgs = null;
		if (!TextUtils.isEmpty(cardNo)) {
			strSql = strSql.concat(" where account=?").concat(
					" AND IsDelete=0");
			selectionArgs = new String[] { cardNo };
		}

		// Results run newest first, with months descending within each year.
		strSql = strSql.concat(" group by year,month ORDER BY year DESC,month DESC");
		Cursor c = getDatabase().rawQuery(strSql, selectionArgs);
		List<YearMonthKV> list = new ArrayList<YearMonthKV>();

		if (c.moveToFirst()) {
			do {
				String year = c.getString(c.getColumnIndex(c.getColumnName(0)));
				String month = c.getString(c.getColumnIndex(c.getColumnName(1)));
				// strftime's %m gives two-digit text such as 03, which parseInt turns into 3.
				list.add(new YearMonthKV(Integer.parseInt(year), Integer
						.parseInt(month)));
			} while (c.moveToNext());
		}
		closeCursor(c);
		return list;
	}

	/**
	 * 获得所有账户
	 * 
	 * @return List<String>
	 */
	public List<String> getAccountGroup() {
		// Counts the non-deleted rows per Account and orders by that count, so the account with
		// the most records comes first; only the account names are returned.
		String strSql = "select "
				+ "Account"
				+ ",count(*) as Num from "
				+ "t_bill_sms"
				+ " WHERE "
				+ "IsDelete"
				+ "=0"
				+ " GROUP BY "
				+ "Account"
				+ " order by Num DESC";
		Cursor c = getDatabase().rawQuery(strSql, null);
		List<String> list = new ArrayList<String>();
		if (c.moveToFirst()) {
			do {
				list.add(c.getString(c
						.getColumnIndex("Account")));
			} while (c.moveToNext());
		}
		closeCursor(c);
		return list;
	}

	/**
	 * 设置删除标记
	 * 
	 * @param id
	 * @param isDelete
	 */
	public void modifyToDelete(long id, boolean isDelete) {
		// Soft delete: the row stays in the table and only its IsDelete flag changes, so passing
		// false restores it.
		super.update(id, "IsDelete", isDelete ? 1 : 0);
	}

	public boolean delete(long id) {
		// Removes the row itself, unlike modifyToDelete.
		return super.delete("Id", id) > 0;
	}

	/**
	 * 删除某个信用卡补全记录
	 * 
	 * @param cardNo
	 * @return
	 */
	public boolean deleteForMakeup(String cardNo) {
		String strSql = "Account=? And "
				+ "SubType = 1";
		String[] whereArgs = { cardNo };
		// Removes the matching rows whatever their IsDelete value, and returns true only if at
		// least one row was deleted.
		return getDatabase().delete("t_bill_sms", strSql, whereArgs) > 0;
	}

	/**
	 * 删除某个信用卡余额变更记录
	 * 
	 * @param cardNo
	 * @return
	 */
	public boolean deleteForBalanceChange(String cardNo) {
		String strSql = "Account=? And "
				+ "TransType = -1";
		String[] whereArgs = { cardNo };
		// Removes the account's TransType -1 rows outright and reports whether any were removed.
		return getDatabase().delete("t_bill_sms", strSql, whereArgs) > 0;
	}

	/**
	 * 把所有IsNew为1的记录更新为指定状态
	 */
	public void updateIsNew(int status) {
		// Only rows currently marked IsNew=1 change, so rows already set to another value are left
		// alone.
		String strSql = "update t_bill_sms set "
				+ "IsNew=" + status + " where "
				+ "IsNew=1";
		getDatabase().execSQL(strSql);
	}

	@Override
	public boolean isExist(String phone, long time) {
		boolean exist = false;
		String strSql = "select id from "
				+ "t_bill_sms where "
				+ "phone=? and "
				+ "createDate=" + time;
		Cursor c = getDatabase().rawQuery(strSql,
				new String[] { String.valueOf(phone) });

		// Any matching row, flagged deleted or not, counts as existing.
		exist = c.getCount() > 0;
		closeCursor(c);
		return exist;
	}

	@Override
	public boolean isExist(String phone, String body) {
		boolean exist = false;
		String strSql = "select id from "
				+ "t_bill_sms where "
				+ "phone=? and body"
				+ "=?";
		// Matches on phone and exact body text only, so the same message at another time still
		// counts as a duplicate.
		Cursor c = getDatabase().rawQuery(strSql, new String[] { phone, body });
		exist = c.getCount() > 0;
		closeCursor(c);
		return exist;
	}

	/**
	 * 判断是否已经存在
	 */
	public boolean isExist(String phone, String body, long time) {
		boolean exist = false;
		String strSql = "select id from "
				+ "t_bill_sms where "
				+ "phone=? and body"
				+ "=? and createDate=?";
		Cursor c = getDatabase().rawQuery(strSql,
				new String[] { phone, body, String.valueOf(time) });

		exist = c.getCount() > 0;
		closeCursor(c);
		return exist;
	}

	/**
	 * 上一次变更余额的记录
	 * 
	 * @return
	 */
	public BillSms getLastChangeBalanceTime(long childAccountId) {
		// Stays null when the child account has no TYPE_BALANCE row.
		BillSms model = null;
		StringBuilder strSql = new StringBuilder();
		strSql.append("Select * From ");
		strSql.append("t_bill_sms");
		strSql.append(" Where ").append("ChildAccountId").append("=?");
		strSql.append(" And ").append("TransType").append("=")
				.append(BillSms.TYPE_BALANCE);
		// Sorting by CreateDate descending with Limit 1 keeps only the newest balance record;
		// deleted rows are not filtered out here.
		strSql.append(" Order By ").append("CreateDate")
				.append(" Desc ");
		strSql.append(" Limit 1");
		Cursor c = this.getDatabase().rawQuery(strSql.toString(),
				new String[] { String.valueOf(childAccountId) });
		if (c.moveToNext()) {
			model = toModel(c);
		}
		closeCursor(c);
		return model;
	}

	/**
	 * 获取该交易类型全部金额汇总
	 * 
	 * @param childAccountId
	 * @return
	 */
	public BigDecimal getSumMoney(long childAccountId, int type,
			long lastChangeBalanceTime) {
		StringBuilder strSql = new StringBuilder();
		strSql.append("Select ").append(" Sum(").append("Money")
				.append(")").append(" From ");
		strSql.append("t_bill_sms");
		strSql.append(" Where ").append("ChildAccountId").append("=?");
		strSql.append(" And ").append("TransType").append("=?");
		// A value of 0 or less adds no time bound, so the sum covers all of the account's rows of
		// that type; a positive value keeps only rows strictly after it.
		if (lastChangeBalanceTime > 0) {
			strSql.append(" And ").append("CreateDate")
					.append(">").append(lastChangeBalanceTime);
		}
		strSql.append(" AND IsDelete=0");
		Cursor c = getDatabase().rawQuery(
				strSql.toString(),
				new String[] { String.valueOf(childAccountId),
						String.valueOf(type) });
		// Sum returns a single aggregate row, and the result starts at ZERO so a cursor without a
		// row still yields zero.
		BigDecimal result = BigDecimal.ZERO;
		Double money = null;
		if (c.moveToNext()) {
			money = c.getDouble(c.getColumnIndex(c.getColumnName(0)));
			if (money != null) {
				result = BigDecimal.valueOf(money);
			}
		}
		closeCursor(c);
		return result;
	}

	/**
	 * 获取该交易类型全部金额汇总(日期范围)
	 * 
	 * @param childAccountId
	 * @return
	 */
	public BigDecimal getSumMoney(long childAccountId, int type,
			long startTime, long endTime) {
		StringBuilder strSql = new StringBuilder();
		strSql.append("Select ").append(" Sum(").append("Money")
				.append(")").append(" From ");
		strSql.append("t_bill_sms");
		strSql.append(" Where ").append("ChildAccountId").append("=?");
		strSql.append(" And ").append("TransType").append("=?");
		// The range is half-open: with startTime 1000 and endTime 2000, a row at 1000 is counted
		// and one at 2000 is not, so adjacent periods never count a row twice.
		strSql.append(" And ").append("CreateDate")
				.append(">=").append(startTime);
		strSql.append(" And ").append("CreateDate").append("<")
				.append(endTime);
		strSql.append(" AND IsDelete=0");
		Cursor c = getDatabase().rawQuery(
				strSql.toString(),
				new String[] { String.valueOf(childAccountId),
						String.valueOf(type) });
		BigDecimal result = BigDecimal.ZERO;
		Double money = null;
		if (c.moveToNext()) {
			money = c.getDouble(c.getColumnIndex(c.getColumnName(0)));
			if (money != null) {
				result = BigDecimal.valueOf(money);
			}
		}
		closeCursor(c);
		return result;
	}

	@Override
	protected String getTableName() {
		// Returned to AbsBaseDao so its generic update and delete helpers act on this table.
		return "t_bill_sms";
	}

}
