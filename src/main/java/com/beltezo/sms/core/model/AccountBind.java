/*
 * AccountBind links accounts through masterAccountId, childAccountId and toAccountId. It carries
 * three target names (a general one, a cash one and a repayment one), import and undo counters
 * with their times, and phone and card number. The phone and card-number getters return "" in
 * place of null, while every other getter returns its field as stored. String keys for the named
 * columns sit under the table name t_account_bind.
 */
package com.beltezo.sms.core.model;

public class AccountBind {
	public static final String TABLENAME = "t_account_bind";
	public static final String TO_ACCOUNT_ID = "ToAccountId";
	public static final String TO_ACCOUNT_NAME = "ToAccountName";
	public static final String TO_CASH_ACCOUNT_NAME = "ToCashAccountName";
	public static final String TO_REPAYMENT_ACCOUNT_NAME = "ToRepaymentAccountName";
	public static final String UNDO_COUNT = "UndoCount";
	public static final String IMPORT_COUNT = "ImportCount";
	public static final String IMPORT_TIME = "ImportTime";
	public static final String UNDO_TIME = "UndoTime";
	public static final String ID="Id";
	public static final String PHONE="Phone";
	public static final String CARD_NO="CardNo";

    /**
     * Keys for the two account-id fields; the id and phone fields use the same key strings as
     * Account.
     */
    public static final String MASTER_ACCOUNT_ID = "MasterAccountId";
    public static final String CHILD_ACCOUNT_ID = "ChildAccountId";

	private long masterAccountId;
	private long childAccountId;
	private long toAccountId;
	private String toAccountName;
	private String toCashAccountName;
	private String toRepaymentAccountName;
	/**
	 * Both counters start at 0, and the class never changes them except through their setters.
	 */
	private int undoCount;
	private int importCount;
	/**
	 * Both times are raw long values; the class gives them no unit or meaning.
	 */
	private long importTime;
	private long undoTime;
	private long id;
	/**
	 * phone starts as "" while cardNo starts null, but both getters return "" for null, so callers
	 * see the same result either way.
	 */
	private String phone = "";
	private String cardNo;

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

    public String getToCashAccountName() {
		return toCashAccountName;
	}

	public void setToCashAccountName(String toCashAccountName) {
		this.toCashAccountName = toCashAccountName;
	}

	public String getToRepaymentAccountName() {
		return toRepaymentAccountName;
	}

	public void setToRepaymentAccountName(String toRepaymentAccountName) {
		this.toRepaymentAccountName = toRepaymentAccountName;
	}

	public int getUndoCount() {
		return undoCount;
	}

	public void setUndoCount(int undoCount) {
		this.undoCount = undoCount;
	}

	public int getImportCount() {
		return importCount;
	}

	public void setImportCount(int importCount) {
		this.importCount = importCount;
	}

	public long getImportTime() {
		return importTime;
	}

	public void setImportTime(long importTime) {
		this.importTime = importTime;
	}

	public long getUndoTime() {
		return undoTime;
	}

	public void setUndoTime(long undoTime) {
		this.undoTime = undoTime;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPhone() {
		// A null from setPhone(null) is stored but read back as "", so callers can compare or
		// concatenate without a null check.
		return phone == null ? "" : phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCardNo() {
		// Returns "" when no card number was set or null was stored.
		return cardNo == null ? "" : cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public long getToAccountId() {
		return toAccountId;
	}

	public void setToAccountId(long toAccountId) {
		this.toAccountId = toAccountId;
	}

	public String getToAccountName() {
		return toAccountName;
	}

	public void setToAccountName(String toAccountName) {
		this.toAccountName = toAccountName;
	}
	
}
