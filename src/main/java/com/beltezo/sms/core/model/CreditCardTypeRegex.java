package com.beltezo.sms.core.model;

/**
 * 信用卡类型识别正则
 */
public class CreditCardTypeRegex {
	private long id;
	private String phone;
	private int type;
	private String regex;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRegex() {
		return regex;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}
}
