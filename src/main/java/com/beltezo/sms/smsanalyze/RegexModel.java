package com.beltezo.sms.smsanalyze;

public class RegexModel {
    // 此类的作用:保存银行短信正则及卡号、金额的正则

    // 交易类型常量
    public static final int TRANSTYPE_BILL = 4;
    public static final int TRANSTYPE_OUT = 0;
    public static final int TRANSTYPE_IN = 1;
    public static final int TRANSTYPE_MONEY_DIRECTION = -2;
    public static final int TRANSTYPE_UNKNOWN = -1;

    public static final int TRANSTYPE_NOTHANDLE = -3;
    // 交易类型关键字
    public String transKeyword;
    public int transType = TRANSTYPE_UNKNOWN;// 交易类型(TRANSTYPE_OUT
                                             // ,TRANSTYPE_IN)
    public String transRegex;// 交易关键字正则
    public String cardNoRegex;// 卡号正则表达式
    public String moneyRegex;// 金额正则表达式
    public boolean isAccountName = false;

    /**
     * @param transRegex
     *            交易关键字正则
     * @param transType
     *            交易类型（出/入）
     */
    public RegexModel(String transRegex, int transType) {
        this.transRegex = transRegex;
        this.transType = transType;
    }

    /**
     * @param transRegex
     *            交易关键字正则
     * @param transType
     *            交易类型（出/入）
     * @param cardNoRegex
     *            卡号正则表达式
     * @param moneyRegex
     *            金额正则表达式
     */
    public RegexModel(String transRegex, int transType, String cardNoRegex, String moneyRegex) {
        this.transRegex = transRegex;
        this.transType = transType;
        this.cardNoRegex = cardNoRegex;
        this.moneyRegex = moneyRegex;
    }

    /**
     * @param transRegex
     *            交易关键字正则
     * @param transType
     *            交易类型（出/入）
     * @param cardNoRegex
     *            卡号正则表达式
     * @param moneyRegex
     *            金额正则表达式
     * @param isAccountName
     *            是否为账户名
     */
    public RegexModel(String transRegex, int transType, String cardNoRegex,
            String moneyRegex, boolean isAccountName) {
        this.transRegex = transRegex;
        this.transType = transType;
        this.cardNoRegex = cardNoRegex;
        this.moneyRegex = moneyRegex;
        this.isAccountName = isAccountName;
    }
}
