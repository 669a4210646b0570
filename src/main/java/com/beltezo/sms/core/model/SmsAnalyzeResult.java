/*
 * Per-message record of the outcome of SMS analysis: the sender, body and time, then a success
 * flag paired with a StringBuilder message for each stage (special bookkeeping, ordinary analysis,
 * database insert, sending, credit card bill, life-circle message, adding account and bill). Every
 * field is public and mutable, and every builder and nested entity is created eagerly, so each
 * stage can append notes or set values without a null check.
 */
package com.beltezo.sms.core.model;

import java.math.BigDecimal;

/**
 * 短信分析结果保存实体类
 */

public class SmsAnalyzeResult {
    /**
     * Sender and body default to empty strings rather than null.
     */
    public String smsPhone = "";
    public String smsBody = "";
    public long smsTime;
    /** 特殊记账短信分析结果 */
    public boolean specialAnalyzeResult = false;
    /** 特殊记账分析提示 */
    public StringBuilder specialAnalyzeMsg = new StringBuilder();
    /** 是否通过正常短信渠道分析成功 */
    public boolean commonAnalyzeResult = false;
    /** 通过正常短信渠道分析提示 */
    public StringBuilder commonAnalyzeMsg = new StringBuilder();
    /** 插入数据库提示 */
    public StringBuilder insertDatabaseMsg = new StringBuilder();
    /** 发送给飞鹅提示 */
    public StringBuilder sendToFeideeMsg = new StringBuilder();
    /** 是否发送成功 */
    public boolean sendToFeideeSuccess;

    /**
     * Parsed transaction fields from a bill SMS; amounts start at BigDecimal.ZERO and the currency
     * at "CNY" until the parser overwrites them.
     */
    public static class BillSmsEntity {
        public static final int TRADE_SUB_TYPE_GETCASH = 1;//交易类型，取现
        public static final int TRADE_SUB_TYPE_REPAYMENT = 2;//交易类型，还款
        public String cardNo = "";//交易本方卡号
        public int tradeType;//交易类型
        /**
         * Left at 0 by default, which matches neither the cash-withdrawal (1) nor the repayment
         * (2) constant.
         */
        public int tradeSubType;//交易子类型，1：取现 2：还款
        public BigDecimal smsCNYMoney = BigDecimal.ZERO;
        public boolean hasNotCNYMoney = false;//是否获取到其他币种
        public String currency = "CNY";
        public BigDecimal smsUSDMoney = BigDecimal.ZERO;
        public BigDecimal balanceMoney = BigDecimal.ZERO;//可用余额
    }

    /**
     * Parsed credit card statement data, with its own success flag and message buffer separate
     * from the outer result.
     */
    public static class CreditBillEntity {
        public boolean analyzeSuccess = false;//账单分析是否成功
        public String cardNo = "";//卡号
        public int billDay;//账单日
        public int repaymentDay;//还款日
        /**
         * Unlike the amounts in BillSmsEntity, this stays null until a value is assigned.
         */
        public BigDecimal billRepayAmount;//账单还款额
        public StringBuilder analyzeCreditCardBillMsg = new StringBuilder();//分析信用卡账单消息
    }
    /** 账单短信解析实体 */
    public BillSmsEntity billSmsEntity = new BillSmsEntity();
    /** 是否解析成功信用卡账单 */
    public boolean analyzeCreditCardBillResult = false;
    /** 信用卡账单分析实体 */
    public CreditBillEntity creditBillEntity = new CreditBillEntity();
    /** 分析生活圈消息结果 */
    public boolean analyzeMoneySmsResult = false;
    /** 生活圈消息分析提示 */
    public StringBuilder analyzeMoneySmsMsg = new StringBuilder();
    /** 是否不处理该短信 */
    public boolean isNotHandleSms = false;

    /** 是否添加账户成功 */
    public boolean addAccountSuccess = false;
    /** 是否添加账单成功 */
    public boolean addSmsSuccess = false;
    /** 是否添加生活圈消息成功 */
    public boolean addMoneySmsSuccess = false;
}
