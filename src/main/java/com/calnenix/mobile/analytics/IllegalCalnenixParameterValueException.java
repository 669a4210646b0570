package com.calnenix.mobile.analytics;

/**
 * 事件参数不合法
 */
public class IllegalCalnenixParameterValueException extends Exception {

	public IllegalCalnenixParameterValueException(String message) {
		super(message);
	}
}
