package com.calnenix.mobile.analytics;

/**
 * 日志接口
 */
public interface ICalnenixLogger {

	void d(String msg);

	void d(String msg, Exception ex);

	void e(String msg);

	void e(String msg, Exception ex);
}
