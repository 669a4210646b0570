/*
 * Single-instance data-access object for the t_account_bind table, turning AccountBind models into
 * rows and cursor rows back into models, with the database handle coming from AbsBaseDao. Each
 * write returns true only when SQLite reports a positive row id or at least one affected row.
 * Updates and deletes pick rows by Id, ChildAccountId or MasterAccountId, and one method clears
 * the whole table.
 */
package com.beltezo.sms.core.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.beltezo.sms.core.model.AccountBind;

public class AccountBindDao extends AbsBaseDao<AccountBind>{
	private static AccountBindDao INSTANCE;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AccountBindDao getInstance(){
		if(INSTANCE == null){
			INSTANCE = new AccountBindDao();
		}
		return INSTANCE;
	}
	
	private AccountBindDao(){
		
	}
	
	/**
	 * Writes every column except Id. SQLiteDatabase.insert returns the new row id, or -1 on
	 * failure, so only a positive id gives true.
	 */
	public boolean add(AccountBind accountBind){
		ContentValues values = new ContentValues();
		values.put("Phone", accountBind.getPhone());
		values.put("CardNo", accountBind.getCardNo());
		values.put("ToAccountId", accountBind.getToAccountId());
		values.put("ToAccountName", accountBind.getToAccountName());
		values.put("ImportCount", accountBind.getImportCount());
		values.put("ImportTime", accountBind.getImportTime());
		values.put("UndoCount", accountBind.getUndoCount());
		values.put("UndoTime", accountBind.getUndoTime());
		values.put("ToCashAccountName", accountBind.getToCashAccountName());
		values.put("ToRepaymentAccountName", accountBind.getToRepaymentAccountName());
		values.put("MasterAccountId", accountBind.getMasterAccountId());
		values.put("ChildAccountId", accountBind.getChildAccountId());
		boolean result = getDatabase().insert("t_account_bind", null, values) > 0;
		return result;
	}

	/**
	 * Overwrites all twelve data columns of the row whose Id equals the model's id, and returns
	 * false when no row has that id.
	 */
	public boolean update(AccountBind accountBind){
		ContentValues values = new ContentValues();
		values.put("Phone", accountBind.getPhone());
		values.put("CardNo", accountBind.getCardNo());
		values.put("ToAccountId", accountBind.getToAccountId());
		values.put("ToAccountName", accountBind.getToAccountName());
		values.put("ImportCount", accountBind.getImportCount());
		values.put("ImportTime", accountBind.getImportTime());
		values.put("UndoCount", accountBind.getUndoCount());
		values.put("UndoTime", accountBind.getUndoTime());
		values.put("ToCashAccountName", accountBind.getToCashAccountName());
		values.put("ToRepaymentAccountName", accountBind.getToRepaymentAccountName());
		values.put("MasterAccountId", accountBind.getMasterAccountId());
		values.put("ChildAccountId", accountBind.getChildAccountId());
		
		String whereSql = "Id=?";
		String[] whereArgs = { String.valueOf(accountBind.getId()) };
		boolean result = getDatabase().update("t_account_bind", values, whereSql, whereArgs) > 0;
		return result;
	}
	
	/**
	 * 更新未同步账目数
	 * @param childAccountId
	 * @param undoCount
	 * @param undoTime
	 * @return
	 */
	public boolean updateUndo(long childAccountId, int undoCount, long undoTime){
		ContentValues values = new ContentValues();
		values.put("UndoCount", undoCount);
		values.put("UndoTime", undoTime);
		
		String whereSql = "ChildAccountId=?";
		String[] whereArgs = { String.valueOf(childAccountId) };
		
		// A childAccountId of 0 drops the WHERE clause, so the undo count and time go to every
		// row; for example, updateUndo(0, 3, t) sets UndoCount to 3 on all bindings.
		if(childAccountId == 0){
			whereSql = null;
			whereArgs = null;
		}
		
		// True when at least one row changed, and false when no binding matched.
		boolean result = getDatabase().update("t_account_bind", values, whereSql, whereArgs) > 0;
		return result;
	}
	
	/**
	 * Removes all rows with this ChildAccountId and returns true if at least one was deleted.
	 */
	public boolean deleteByChildAccountId(long childAccountId){
		String whereSql = "ChildAccountId=?";
		String[] whereArgs = { String.valueOf(childAccountId) };
		boolean result = getDatabase().delete("t_account_bind", whereSql, whereArgs) > 0;
		return result;
	}
	
	/**
	 * Removes every row with this MasterAccountId, whatever its ChildAccountId.
	 */
	public boolean deleteByMasterAccountId(long masterAccountId){
		String whereSql = "MasterAccountId=?";
		String[] whereArgs = { String.valueOf(masterAccountId) };
		boolean result = getDatabase().delete("t_account_bind", whereSql, whereArgs) > 0;
		return result;
	}
	
	/**
	 * 删除所有绑定账户
	 * @return
	 */
	public boolean deleteAllBindAccount(){
		// A null selection deletes every row; the result is false when the table was already
		// empty.
		boolean result = getDatabase().delete("t_account_bind", null, null) > 0;
		return result;
	}
	
	@Override
	protected AccountBind toModel(Cursor c) {
		AccountBind model = new AccountBind();
		
		model.setId(c.getLong(c.getColumnIndex("Id")));
		model.setPhone(c.getString(c.getColumnIndex("Phone")));
		model.setCardNo(c.getString(c.getColumnIndex("CardNo")));
		model.setToAccountId(c.getLong(c.getColumnIndex("ToAccountId")));
		model.setToAccountName(c.getString(c.getColumnIndex("ToAccountName")));
		model.setImportCount(c.getInt(c.getColumnIndex("ImportCount")));
		model.setImportTime(c.getLong(c.getColumnIndex("ImportTime")));
		model.setUndoCount(c.getInt(c.getColumnIndex("UndoCount")));
		model.setUndoTime(c.getLong(c.getColumnIndex("UndoTime")));
		model.setToCashAccountName(c.getString(c.getColumnIndex("ToCashAccountName")));
		model.setToRepaymentAccountName(c.getString(c.getColumnIndex("ToRepaymentAccountName")));
		model.setMasterAccountId(c.getLong(c.getColumnIndex("MasterAccountId")));
		model.setChildAccountId(c.getLong(c.getColumnIndex("ChildAccountId")));
		return model;
	}

	@Override
	protected String getTableName() {
		return "t_account_bind";
	}
}
