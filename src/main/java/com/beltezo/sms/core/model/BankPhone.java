/*
 * BankPhone ties a phone string to a bank id and a sub-bank id, with string keys under
 * t_bank_phone.
 */
package com.beltezo.sms.core.model;

public class BankPhone {
	public static final String TABLENAME = "t_bank_phone";
	public static final String PHONE = "Phone";
	public static final String ID = "Id";
	public static final String BANKID = "BankId";
	public static final String SUBBANKID="SubBankId";
	/**
	 * A fixed bank id value; nothing in this class reads it.
	 */
	public static final int BANK_ZHONGXIN = 11;
	
	private long id;
	private long bankId;
	private long subBankId;
	//短信中心号
	private String Phone;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getBankId() {
		return bankId;
	}
	public void setBankId(long bankId) {
		this.bankId = bankId;
	}
	public long getSubBankId() {
		return subBankId;
	}
	public void setSubBankId(long subBankId) {
		this.subBankId = subBankId;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		// The left side is the capitalised field Phone, not the parameter phone, which differs
		// only in case.
		Phone = phone;
	}
}
