package com.calnenix.mobile.analytics.android;

import android.content.Context;

import com.calnenix.mobile.analytics.CalnenixDataCollector;

/**
 * 事件队列的SQLite存储
 */
public class CalnenixAndroidEventStore extends CalnenixAndroidDataStore {

	public CalnenixAndroidEventStore(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		_myLogger = CalnenixDataCollector.getLog();
	}

	@Override
	protected void createDB() {
		executeSQL("CREATE TABLE tbl_calnenix_events (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_utc INTEGER,"
				+ " querystring_payload TEXT, retry_count INTEGER, response_code INTEGER)");
		executeSQL("CREATE TABLE tbl_calnenix_state_vars (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " state_var_name TEXT, state_var_value TEXT)");
	}

	@Override
	protected void deleteDB() {
		executeSQL("DROP TABLE IF EXISTS tbl_calnenix_events");
		executeSQL("DROP TABLE IF EXISTS tbl_calnenix_state_vars");
	}

	@Override
	protected void upgradeDB(int oldVersion, int newVersion) {
		deleteDB();
		createDB();
	}

	/**
	 * 加入事件队列（insertEventData会notifyAll，须持有本对象的锁）
	 */
	@Override
	public synchronized boolean insertEventData(String data, String tableName) {
		return super.insertEventData(data, tableName);
	}
}
