package com.calnenix.mobile.analytics.db;

/**
 * 事件库的列
 */
public interface WT_DB_Constants {
	/** tbl_calnenix_events: id, event time, payload, retry count */
	String[] MAIN_QUEUE_TABLE_FROM = { "_id", "event_utc", "querystring_payload", "retry_count" };
	/** tbl_calnenix_state_vars: id, name, value */
	String[] STATE_VAR_TABLE_FROM = { "_id", "state_var_name", "state_var_value" };
}
