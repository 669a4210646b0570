/*
 * CreditCardPropertyRegex holds, for one phone, regex strings for RMB amounts, USD amounts, bill
 * day and repayment date, with string keys under t_creditcard_property_regex. The patterns are
 * stored as strings and not compiled or checked here.
 */
package com.beltezo.sms.core.model;

public class CreditCardPropertyRegex {
	public static final String TABLENAME = "t_creditcard_property_regex";
	public static final String PHONE = "Phone";
	public static final String ID = "Id";
	public static final String MONEYOFRMBREGEX = "MoneyOfRMBRegex";
	public static final String MONEYOFUSDREGEX = "MoneyOfUSDRegex";
	public static final String BILLDAYREGEX = "BillDayRegex";
	public static final String REPAYMENTDATEREGEX = "RepaymentDateRegex";
	
	private long id;
	private String phone;
	/**
	 * Amounts get a separate pattern for each currency; every field stays null until its setter is
	 * called.
	 */
	private String moneyOfRMBRegex;
	private String moneyOfUSDRegex;
	private String billDayRegex;
	/**
	 * The key for this field says RepaymentDate, while Account stores a RepaymentDay number.
	 */
	private String repaymentDateRegex;
	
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
	public String getMoneyOfRMBRegex() {
		return moneyOfRMBRegex;
	}
	public void setMoneyOfRMBRegex(String moneyOfRMBRegex) {
		this.moneyOfRMBRegex = moneyOfRMBRegex;
	}
	public String getMoneyOfUSDRegex() {
		return moneyOfUSDRegex;
	}
	public void setMoneyOfUSDRegex(String moneyOfUSDRegex) {
		this.moneyOfUSDRegex = moneyOfUSDRegex;
	}
	public String getBillDayRegex() {
		return billDayRegex;
	}
	public void setBillDayRegex(String billDayRegex) {
		this.billDayRegex = billDayRegex;
	}
	public String getRepaymentDateRegex() {
		return repaymentDateRegex;
	}
	public void setRepaymentDateRegex(String repaymentDateRegex) {
		this.repaymentDateRegex = repaymentDateRegex;
	}
}
