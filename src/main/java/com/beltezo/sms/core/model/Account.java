/*
 * Account holds one account record: a numeric id, a parentId, a name, a currency, a type, display
 * flags, a credit limit, bill-day and repayment-day settings, and contact fields. The class also
 * holds string keys (each matching a field name) under the table name t_account, plus int codes
 * for several of those fields. The nested classes turn a three-letter currency code into a display
 * sign or a Chinese label. The getters and setters only read and write fields; nothing here checks
 * that a value matches its constants or keeps two fields consistent.
 */
package com.beltezo.sms.core.model;

import java.math.BigDecimal;

public class Account {
	/**
	 * Name of the table that the string keys below belong to.
	 */
	public static final String TABLENAME = "t_account";
	//parent id 特殊的父id定义为-1，即总账户的父id为-1
	public static final String PARENT_ID = "ParentId";
	public static final String ACCOUNT_NAME = "AccountName";
	public static final String CURRENCY = "Currency";
	public static final String ISHIDDEN = "IsHidden";
	public static final String AUTOPROOF = "AutoProof";
	public static final String CREDITMAXAMOUNT = "CreditMaxAmount";
	public static final String BILLDAYTYPE = "BillDayType";
	public static final String BILLDAY = "BillDay";
	public static final String REPAYMENTDAY = "RepaymentDay";
	public static final String REPAYMENT_DAY_TYPE = "RepaymentDayType";
	public static final String ISVISIBLE="IsVisible";
	public static final String ID="Id";
	public static final String PHONE="Phone";
	public static final String CARDNO="CardNo";
	public static final String TYPE="Type";
	public static final String REMARK="Remark";
	public static final String TYPE_HASUPDATE = "TypeHasUpdate";

	/**
	 * Codes for the type field: 1 is a bank card and 2 is a credit card, so the field's default of
	 * 0 matches neither.
	 */
	public static final int TYPE_BANKCARD=1;
	public static final int TYPE_CREDITCARD=2;

	//账户是否隐藏
	public static final int ISHIDDEN_SHOW=0;
	/**
	 * These are int codes, but the isHidden field below is a boolean, so reading or writing the
	 * IsHidden key means mapping 0 and 1 to false and true.
	 */
	public static final int ISHIDDEN_HIDDEN=1;

	//账户是否显示在卡片处
	public static final int VISIBLE_HIDDEN=0;
	/**
	 * The sense is the reverse of ISHIDDEN: here 0 means not shown, while ISHIDDEN_SHOW is 0.
	 */
	public static final int VISIBLE_SHOW=1;

	/**
	 * Codes for the autoProof field, which starts at 0 and so is closed unless set.
	 */
	public static final int AUTOPROOF_OPEN=1;
	public static final int AUTOPROOF_CLOSE=0;

	/**
	 * Codes for billDayType; the field's default of 0 already means KEY_BILL_DAY_NORMAL.
	 */
	public static final int KEY_BILL_DAY_NORMAL = 0;     //以账单日作为分隔
	public static final int KEY_BILL_DAY_END_MONTH = 1;  //每月的最后一天作为做账截止日

	/**
	 * These codes start at 1, not 0, so a zeroed int would match none of them; the
	 * repaymentDayType field below is initialised to avoid that.
	 */
	public static final int REPAYMENT_DAY_TYPE_NORMAL = 1;		//普通的指定日还款
	public static final int REPAYMENT_DAY_TYPE_AFTER_BILL_DAY = 2;	//账单（创建）日之后的X天内还款
	public static final int REPAYMENT_DAY_TYPE_END_MONTH = 3;     //自然月，比如指定1，表示下一个月的1号还款，而2则表示下个月的2号还款

	/**
	 * Codes for the typeHasUpdate field, which starts at 0, that is not updated.
	 */
	public static final int TYPE_VALUE_HASUPDATE = 1;		//TypeHasUpdate字段，1为已升级，0为未升级
	public static final int TYPE_VALUE_NOTUPDATE = 0;		//TypeHasUpdate字段，1为已升级，0为未升级

	/**
	 * Default values for billDay and repaymentDay; this class never assigns them, so both fields
	 * start at 0 until a setter is called.
	 */
	public static final int BILLDAY_DEFAULT = 1;
	public static final int REPAYMENTDAY_DEFAULT = 20;

	public static class ParentIdType{
		/**
		 * Parent id used for the master account, matching the -1 rule on PARENT_ID.
		 */
		public static final int MASTER=-1;
	}

	public static class CurrencyType{
        /**
         * Currency codes; both helper classes below compare against these exact strings, and the
         * comparison is case-sensitive.
         */
        public static final String CNY = "CNY";
        public static final String USD = "USD";
        public static final String HKD = "HKD";
    }

	public static class CurrencySign{
        /**
         * Each sign ends with a space, so an amount can be appended directly, giving "$ 12.50" for
         * example.
         */
        public static final String CNY = "¥ ";
        public static final String USD = "$ ";
        public static final String HKD = "HK$ ";
        /**
         * The two ifs are independent, but at most one can match. "USD" gives "$ ", "HKD" gives
         * "HK$ ", and any other code, CNY included, gives "", so the CNY sign is never returned. A
         * null currency throws NullPointerException at the first equals.
         */
        public static String getShowCurrenySign(String currency){
            String showCurrencySign = "";
            if(currency.equals(CurrencyType.USD)){
                showCurrencySign = USD;
            }
            if(currency.equals(CurrencyType.HKD)){
                showCurrencySign = HKD;
            }
            return showCurrencySign;
        }
    }

	public static class  CurrencyChinese{
		public static final String CNY = "-人民币";
		public static final String USD = "-美元";
		public static final String HKD = "-港币";
		/**
		 * The literals match the CurrencyType codes. Any unknown code falls back to the CNY label,
		 * so "EUR" yields "-人民币"; a null currency throws NullPointerException.
		 */
		public static String getChineseText (String currency) {
			if (currency.equals("CNY")) {
				return CNY;
			} else if (currency.equals("USD")) {
				return USD;
			} else if (currency.equals("HKD")) {
				return HKD;
			} else {
				return CNY;
			}
		}
	}

	//默认信用额度
    public static final String MAXAMOUNT_DEFAULT = "10000";

	private long id;
	private long parentId;
	private String accountName;
    /**
     * diffBillDay and diffRepaymentDay have no key constant above, unlike most persisted fields.
     */
    private int diffBillDay; //账单日差
    private int diffRepaymentDay;//最迟还款日差
    /**
     * Null until set; there is no key constant for it either.
     */
    private BigDecimal balance;
	private int type;
	private int typeHasUpdate;
	private int isVisible;
	private String remark;
	private String currency;
	/**
	 * Boolean, unlike the int ISHIDDEN codes and the int isVisible field.
	 */
	private boolean isHidden;
	private int autoProof;
	//信用额度
	private BigDecimal creditMaxAmount;
    //账单日
	private int billDayType;
	private int billDay;
	//还款日
	private int repaymentDay;
	/**
	 * This is the only int code field with an initialiser, because 0 is not a valid repayment day
	 * type.
	 */
	private int repaymentDayType = REPAYMENT_DAY_TYPE_NORMAL;  //默认为普通的指定日还款
	private String  phone;
	private String cardNo;


	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	
	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	
	public String getCurrency() {
		return currency;
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public boolean isHidden() {
		return isHidden;
	}


	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public int getAutoProof() {
		return autoProof;
	}

	public void setAutoProof(int autoProof) {
		this.autoProof = autoProof;
	}

	public BigDecimal getCreditMaxAmount() {
		return creditMaxAmount;
	}

	public void setCreditMaxAmount(BigDecimal creditMaxAmount) {
		this.creditMaxAmount = creditMaxAmount;
	}

	public int getBillDayType() {
		return billDayType;
	}

	public void setBillDayType(int billDayType) {
		this.billDayType = billDayType;
	}

	public int getBillDay() {
		return billDay;
	}

	public void setBillDay(int billDay) {
		this.billDay = billDay;
	}

	public int getRepaymentDay() {
		return repaymentDay;
	}

	public void setRepaymentDay(int repaymentDay) {
		this.repaymentDay = repaymentDay;
	}

	public int getRepaymentDayType() {
		return repaymentDayType;
	}

	public void setRepaymentDayType(int repaymentDayType) {
		this.repaymentDayType = repaymentDayType;
	}

	public int getIsVisible() {
		return isVisible;
	}

	public void setIsVisible(int isVisible) {
		this.isVisible = isVisible;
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

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTypeHasUpdate() {
		return typeHasUpdate;
	}

	public void setTypeHasUpdate(int typeHasUpdate) {
		this.typeHasUpdate = typeHasUpdate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getDiffBillDay() {
		return diffBillDay;
	}

	public void setDiffBillDay(int diffBillDay) {
		this.diffBillDay = diffBillDay;
	}

	public int getDiffRepaymentDay() {
		return diffRepaymentDay;
	}

	public void setDiffRepaymentDay(int diffRepaymentDay) {
		this.diffRepaymentDay = diffRepaymentDay;
	}

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }
}
