/*
 * BillRegex groups several regular expressions kept as strings for one phone: amount, expense
 * keyword, income keyword, card number and transfer. It also stores a name, a type id, a creation
 * time and a version, with string keys under t_bill_regex. The class neither compiles nor checks
 * the patterns, so an invalid one only fails when some caller compiles it.
 */
package com.beltezo.sms.core.model;

public class BillRegex {
	public static final String TABLENAME = "t_bill_regex";
	public static final String PHONE = "Phone";
	public static final String NAME ="Name";
	public static final String CREATEDATE = "CreateDate";
	public static final String TYPEID = "TypeId";
	public static final String AMOUNTREGEX = "AmountRegex";
	public static final String EXPENDREGEX = "ExpendRegex";
	public static final String INCOMEREGEX = "IncomeRegex";
	public static final String CARDREGEX = "CardRegex";
	public static final String TRANSFERREGEX = "TransferRegex";
	public static final String VERSION = "Version";
	public static final String ID = "Id";
	private long id;
	private String phone;
	/**
	 * A raw long value; the class does not fix its unit.
	 */
	private long createDate;
	/**
	 * Plain int with no named values in this class.
	 */
	private int typeId;
	//账单识别信息的名称
	private String name;
	//账单金额正则表达式
	private String amountRegex;
	//账单支出关键词正则表达式
	private String expendRegex;
	//账单收入关键词正则表达式
	private String incomeRegex;
	//账单卡号正则表达式
	private String cardRegex;
	//账单转账正则表达式
	private String transferRegex;
	/**
	 * Int version number stored under the Version key; the class does no comparison or increment
	 * itself.
	 */
	private int version;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getExpendRegex() {
		return expendRegex;
	}

	public void setExpendRegex(String expendRegex) {
		this.expendRegex = expendRegex;
	}

	public String getIncomeRegex() {
		return incomeRegex;
	}

	public void setIncomeRegex(String incomeRegex) {
		this.incomeRegex = incomeRegex;
	}

	public String getAmountRegex() {
		return amountRegex;
	}

	public void setAmountRegex(String amountRegex) {
		this.amountRegex = amountRegex;
	}

	public String getCardRegex() {
		return cardRegex;
	}

	public void setCardRegex(String cardRegex) {
		this.cardRegex = cardRegex;
	}

	public String getTransferRegex() {
		return transferRegex;
	}

	public void setTransferRegex(String transferRegex) {
		this.transferRegex = transferRegex;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
