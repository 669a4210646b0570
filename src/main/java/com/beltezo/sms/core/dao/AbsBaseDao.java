/*
 * Provides a generic base for SQLite data access on Android. Each subclass supplies a table name
 * and a row-to-object mapper, and the inherited methods build SQL against that table and run it on
 * the database obtained from MyApplication.dbHelper. Object queries pass their cursor to getList
 * or the private getModel(Cursor), which call toModel on each row read. Every method opens a
 * cursor, reads either the first row or all rows, and closes the cursor through closeCursor before
 * returning.
 */
package com.beltezo.sms.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseDao<T> {
	/**
	 * Set once in the constructor and used by every method that builds SQL from the table name.
	 */
	private String tableName;
	
	public AbsBaseDao(){
		// This abstract method runs before the subclass's own fields are initialised, so
		// getTableName must return a value that does not depend on instance state.
		tableName = getTableName();
	}

	public SQLiteDatabase getDatabase() {
		return MyApplication.dbHelper.getDatabase();
	}
	
	public void update(long id, String fieldName, int status){
	    String sql = "update " + tableName + " set " + fieldName + "=? where Id=?";
	    // Both the status and the id are bound as strings, and SQLite applies the column's type
	    // affinity when it compares them.
	    getDatabase().execSQL(sql, new String[]{String.valueOf(status), String.valueOf(id)});
	}
	
	/**
	 * 按&lt;字段名&gt;=&lt;字段值&gt; 删除所有满足条件的记录
	 * @param fieldName
	 * @param value
	 * @return
	 */
	public int delete(String fieldName, long value){
		// The value is written into the where clause as a number. The return value is the count of
		// deleted rows reported by SQLiteDatabase.delete.
		int result = getDatabase().delete(tableName, fieldName + "=" + value, null);
		return result;
	}
	
	/**
	 * 按&lt;删除条件&gt;删除所有满足条件的记录
	 * @param whereSql
	 * @return
	 */
	public int delete(String whereSql){
		int result = getDatabase().delete(tableName, whereSql, null);
		return result;
	}
	
	/**
	 * 获取id最大值
	 * @return
	 */
	public long getMaxId(){
		long result = 0;
		String sql = "select max(Id) from " + tableName;
		Cursor cur = getDatabase().rawQuery(sql, null);
		// An aggregate query without GROUP BY yields exactly one row, even when the table is
		// empty.
		if(cur.moveToNext()){
			result = cur.getLong(0);
		}
		closeCursor(cur);
		return result;
	}
	
	public long getId(String name){
		long result = 0;
		String sql = "select id from " + tableName + " where name=?";
		Cursor cur = getDatabase().rawQuery(sql, new String[]{name});
		if(cur.moveToNext()){
			result = cur.getLong(0);
		}
		closeCursor(cur);
		return result;
	}
	
	public String getName(long id){
		// The result stays an empty string when no row matches. A matching row whose column holds
		// NULL can still yield null from getString.
		String result = "";
		String sql = "SELECT NAME FROM " + tableName + " WHERE ID=?";
		Cursor cur = getDatabase().rawQuery(sql, new String[]{String.valueOf(id)});
		if(cur.moveToFirst()){
			result = cur.getString(0);
		}
		closeCursor(cur);
		return result;
	}
	
	/**
	 * 根据ID查询fieldName字段的值
	 * @param fieldName
	 * @param id
	 * @return 查询结果，没有返回空字符串
	 */
	public String getField(String fieldName, long id){
		String result = "";
		String sql = "SELECT " + fieldName + " FROM " + tableName + " WHERE ID=?";
		Cursor cur = getDatabase().rawQuery(sql, new String[]{String.valueOf(id)});
		if(cur.moveToFirst()){
			// Unlike the raw-SQL overloads below, this overload does not turn a NULL column value
			// into an empty string.
			result = cur.getString(0);
		}
		closeCursor(cur);
		return result;
	}
	
	/**
	 * 直接SQL查询某个字段的值
	 * @param sql
	 * @return
	 */
	public String getField(String sql){
		String res = "";
		Cursor cur = getDatabase().rawQuery(sql, null);
		if(cur.moveToFirst()){
			res = cur.getString(0);
		}
		closeCursor(cur);
		return res == null ? "" : res;
	}
	
	public String getField(String sql, String selectionArgs[]){
		String res = "";
		Cursor cur = getDatabase().rawQuery(sql, selectionArgs);
		if(cur.moveToFirst()){
			res = cur.getString(0);
		}
		closeCursor(cur);
		return res == null ? "" : res;
	}
	
	public List<String> getFields(String sql){
		Cursor cur = getDatabase().rawQuery(sql, null);
		List<String> result = new ArrayList<String>();
		if(cur.moveToFirst()){
			do
			{
				String value = cur.getString(0);
				result.add(value);
			}
			while(cur.moveToNext());
		}
		closeCursor(cur);
		return result;
	}
	
	/**
	 * Reads the first column of each row as a long and keeps only the first occurrence of each
	 * value, in cursor order. For example, rows 3, 1, 3 produce [3, 1].
	 */
	public List<Long> getFieldsAndRemoveDuplicate(String sql){
		Cursor cur = getDatabase().rawQuery(sql, null);
		List<Long> result = new ArrayList<Long>();
		
		if(cur.moveToFirst()){
			do
			{
				String value = cur.getString(0);
				// A NULL or non-numeric value makes parseLong throw NumberFormatException.
				long accountId = Long.parseLong(value);
				
				// The contains check is a linear scan, so the cost grows with the square of the
				// row count.
				if(!result.contains(accountId)){
					result.add(accountId);
				}
			}
			while(cur.moveToNext());
		}
		closeCursor(cur);
		
		return result;
	}
	
	/**
	 * 根据指定的字段和值，查看记录是否存在，true为存在
	 * @param fieldName
	 * @param value
	 * @return
	 */
	public boolean isExist(String fieldName, String value){
		String sql = "SELECT * FROM " + tableName + " WHERE " + fieldName + "=?";
		Cursor cur = getDatabase().rawQuery(sql, new String[]{value});
		// The check counts every matching row, because the query selects all of them rather than
		// stopping at the first.
		boolean result = cur.getCount() > 0;
		closeCursor(cur);
		return result;
	}
	
	public boolean isExist(String fieldName, long value){
		String sql = "SELECT * FROM " + tableName + " WHERE " + fieldName + "=?";
		Cursor cur = getDatabase().rawQuery(sql, new String[]{String.valueOf(value)});
		boolean result = cur.getCount() > 0;
		closeCursor(cur);
		return result;
	}
	
	/**
	 * 根据指定的两个字段和值，查看记录是否存在，true为存在
	 * 
	 * @param fieldName1
	 * @param value1
	 * @param fieldName2
	 * @param value2
	 * @return
	 */
	public boolean isExist(String fieldName1, String value1, String fieldName2, String value2) {
		String strSql = "select * from " + tableName + " where " + fieldName1
				+ "=?";
		strSql = strSql.concat(" and " + fieldName2 + "=?");
		String[] param = { value1, value2 };

		Cursor cursor = getDatabase().rawQuery(strSql, param);
		boolean result = cursor.getCount() > 0;
		closeCursor(cursor);
		return result;
	}
	
	public List<T> getModelList() {
		// Sorting by descending id puts the newest rows first, assuming ids grow over time.
		String sql = "select * from " + tableName + " order by id desc";
		Cursor cur = getDatabase().rawQuery(sql, null);
		List<T> result = getList(cur);
		closeCursor(cur);
		return result;
	}
	
	/**
	 * @param sql
	 * @return 查询结果对象列表
	 */
	public List<T> getModelList(String sql){
		Cursor cur = getDatabase().rawQuery(sql, null);
		List<T> list = getList(cur);
		closeCursor(cur);
		return list;
	}
	
	/**
	 * <p><b>注：也适用于多表联合查询</b>
	 * @param sql
	 * @param selectionArgs
	 * @return
	 */
	public List<T> getModelList(String sql, String[] selectionArgs){
		Cursor cur = getDatabase().rawQuery(sql, selectionArgs);
		List<T> list = getList(cur);
		closeCursor(cur);
		return list;
	}
	
	/**
	 * 根据id查询对象
	 * @param id
	 * @return
	 */
	public T getModel(long id) {
		String sql = "select * from " + tableName + " where id=?";
		Cursor cur = getDatabase().rawQuery(sql, new String[]{String.valueOf(id)});
		T result = getModel(cur);
		closeCursor(cur);
		return result;
	}
	
	/**
	 * <p><b>注：也适用于多表联合查询</b>
	 * @param sql
	 * @return
	 */
	public T getModel(String sql) {
		Cursor cur = getDatabase().rawQuery(sql, null);
		T result = getModel(cur);
		closeCursor(cur);
		return result;
	}
	
	public T getModel(String sql, String[] selectionArgs){
		Cursor cur = getDatabase().rawQuery(sql, selectionArgs);
		T result = getModel(cur);
		closeCursor(cur);
		return result;
	}
	
	/**
	 * 根据fieldName字段查询字段值为value的T对象
	 * @param fieldName
	 * @param value
	 * @return
	 */
	public T getModel(String fieldName, String value) {
		String sql = "select * from " + tableName + " where " + fieldName + "=?";
		// Delegates to the (sql, selectionArgs) overload; this works because Java picks that
		// overload by its String[] parameter type.
		return getModel(sql, new String[]{String.valueOf(value)});
	}
	
	public T getModel(String fieldName, long value) {
		String sql = "select * from " + tableName + " where " + fieldName + "=?";
		return getModel(sql, new String[]{String.valueOf(value)});
	}

	protected List<T> getList(Cursor c) {
		// The cursor is already closed here, and the callers close it again afterwards.
		// closeCursor skips a cursor that is already closed, so the second call does nothing.
		List<T> list = new ArrayList<T>(c.getCount());
		if(c.moveToFirst()){
			do {
				// The loop relies on moveToNext to advance, so toModel must read only the current
				// row and must not move the cursor.
				list.add(toModel(c));
			} while (c.moveToNext());
		}
		closeCursor(c);
		return list;
	}
	
	private T getModel(Cursor c){
		// Only the first row is mapped. The result is null when the query returns no rows.
		T o = null;
		if(c.moveToFirst()){
			o = toModel(c);
		}
		closeCursor(c);
		return o;
	}
	
	/**
	 * Implementations receive a cursor already positioned on a row and must build one object from
	 * it.
	 */
	protected abstract T toModel(Cursor cur);

	protected abstract String getTableName();
	
	protected void closeCursor(Cursor cur){
		// The null check and the isClosed check allow the repeated close calls made by getList and
		// getModel(Cursor) and by their callers.
		if(cur != null && !cur.isClosed())
			cur.close();
	}
}
