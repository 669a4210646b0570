/*
 * IdFactory pairs a string table key with a long id value, with keys under t_id_factory.
 */
package com.beltezo.sms.core.model;

public class IdFactory {
	public static final String TABLENAME = "t_id_factory";
	public static final String TABLEKEY = "TableKey";
	public static final String NEWID = "NewId";
	
	private String tableKey;
	private long newId;
	
	public String getTableKey() {
		return tableKey;
	}
	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}
	public long getNewId() {
		return newId;
	}
	public void setNewId(long newId) {
		this.newId = newId;
	}
}
