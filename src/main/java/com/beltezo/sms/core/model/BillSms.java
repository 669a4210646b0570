/*
 * BillSms holds one received message: phone, body and creation time, plus parsed results such as
 * transaction type, sub-type, amount and account string, and links to a master and a child
 * account. Int codes are defined for transType, subType, isNew and IsDelete, with string keys
 * under t_bill_sms. The getters and setters only pass values through.
 */
package com.beltezo.sms.core.model;

import java.math.BigDecimal;

public class BillSms {
	public static final String TABLENAME = "t_bill_sms";
	public static final String PHONE="Phone";
	public static final String ID="Id";
	public static final String BODY="Body";
	public static final String PASSED="Passed";
	public static final String CREATEDATE="CreateDate";
	public static final String ISNEW="IsNew";
	public static final String TRANSTYPE="TransType";
	public static final String SUBTYPE="SubType";
	public static final String MONEY="Money";
	public static final String ACCOUNT="Account";
	public static final String PHONENAME = "Name";
	public static final String ISDELETE = "IsDelete";
	public static final String MASTER_ACCOUNT_ID = "MasterAccountId";
	public static final String CHILD_ACCOUNT_ID = "ChildAccountId";

	/**
	 * These are int codes, but the isDelete field is a boolean, so 1 corresponds to true and 0 to
	 * false when mapping.
	 */
	public static final int ISDELETE_HIDE = 1;
	public static final int ISDELETE_SHOW = 0;
	
	/**
	 * Value of isNew for an unread message; the field starts at 0.
	 */
	public static final int NEW=1;

	/** 支出类型*/
    public final static int TYPE_EXPEND = 0;
	/** 收入类型*/
    public final static int TYPE_INCOME = 1;
	/** 余额变动*/
    public final static int TYPE_BALANCE = -1;
    /** 信用卡账单*/
    public final static int TYPE_CREDITCARD_BILL = -2;
    /** subtype 补明细子类型*/
    public final static int TYPE_SUB_MAKEUP = 1;
	private long id;
	private String phone;
	private String body;
	/**
	 * Plain int with no named values in this class.
	 */
	private int passed;
	private long createDate;
	private boolean isDelete;
	/**
	 * Public field with no getter or setter, unlike every other field here; its key constant
	 * PHONENAME is "Name".
	 */
	public String phoneName;
	//判断该短信是否已经查看过
	private int isNew;
	private int transType;
	private int subType;
	/**
	 * Null until set, so callers must check for null before doing arithmetic.
	 */
	private BigDecimal money;
	private String account;
    /**
     * These ids match the MASTER_ACCOUNT_ID and CHILD_ACCOUNT_ID keys, which use the same strings
     * as in AccountBind.
     */
    private long masterAccountId;
    private long childAccountId;

    public long getMasterAccountId() {
        return masterAccountId;
    }

    public void setMasterAccountId(long masterAccountId) {
        this.masterAccountId = masterAccountId;
    }

    public long getChildAccountId() {
        return childAccountId;
    }

    public void setChildAccountId(long childAccountId) {
        this.childAccountId = childAccountId;
    }

    public int getSubType() {
		return subType;
	}
	public void setSubType(int subType) {
		this.subType = subType;
	}
	public int getIsNew() {
		return isNew;
	}
	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}
	public int getTransType() {
		return transType;
	}
	public void setTransType(int transType) {
		this.transType = transType;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public BigDecimal getMoney() {
		return money;
	}
	public void setMoney(BigDecimal money) {
		this.money = money;
	}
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
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public int getPassed() {
		return passed;
	}
	public void setPassed(int passed) {
		this.passed = passed;
	}
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
