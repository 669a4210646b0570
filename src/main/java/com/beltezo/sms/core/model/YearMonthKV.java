package com.beltezo.sms.core.model;

/**
 * 年月分组（月份为1..12）
 */
public class YearMonthKV {
	private int year;
	private int month;

	public YearMonthKV(int year, int month) {
		this.year = year;
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}
}
