/*
 * Holds regex fragments for pulling card suffixes, dates, separators and money amounts out of bank
 * SMS text. Each getter joins a keyword alternation to a shared value fragment, so the keyword is
 * the first group of the combined pattern.
 */
package com.beltezo.sms.smsanalyze.bank;

public class CommonBank {
	
	/**
	 * After a keyword, "*1234" captures "*" and "1234".
	 */
	public final static String CARD_REGEX	 = "(.{1})?(\\d{3,5})";
	public final static String NAME_ACCOUNT_REGEX	 = "(.{2,10})";
	public final static String DATE_REGEX    = "(:|：)?(\\d{1,2})月(\\d{1,2})日((\\d{1,2})时(\\d{1,2})分)?";
	public final static String SIGN_REGEX   = "(,|，|\\.|。|;|；)";
	/**
	 * Comma forms come before plain digits, so "为1,200.50元" takes "1,200" whole with ".50" after,
	 * not just "1".
	 */
	public final static String MONEY_REGEX	 = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
	public final static String MONEY_IN_TEXT = "代发|工资|存入|奖金|收到|转入|续存|入账|到账|入帐|收入|报销|津贴|网银转入|转存|存现|现存|还款|存款|向贵账户|利息|代收|增加|支付宝提现";
	
	public static String getCardNoRegex() {
		StringBuilder sb = new StringBuilder();
		sb.append("(的卡|公务卡|尾号|卡号|尾号为|尾数为|尾数|账号|账户|贵卡|借记卡(：)?|信用卡|中银卡|四位|末4位|卡末|末位|后4位)");
		sb.append(CommonBank.CARD_REGEX);
		return sb.toString();
	}
	
	public static String getMoneyRegex() {
		StringBuilder sb = new StringBuilder();
		sb.append("(存款|减少|缴费|快捷|退货|扣除|到账|充值话费|充值|提现|增加|汇款|扣款|手续费|管理费|圈存|现存|转(账|帐)|支付宝扣|燃气费|续存|直付宝|取款|电费|境外授权|网上购物|转支|支付|交易|发生额=|RMB|存现|取现|转入|网上银行|超级网银|转出|扣电费|存入|偿还|还款|收费|消费|扣费|现取|现支|金额|转存|人民币|CNY|美元|港币|港元|HKD|人民币元|发起|代发|代收|工资|利息|本金|汇出|汇入|支出|支取|收入|取出|支出（.{2,15}）|网银互联|代付|本位币|退汇)");
		sb.append(CommonBank.MONEY_REGEX);
		return sb.toString();
	}
	
	public static String getBalanceRegex() {
		StringBuilder sb = new StringBuilder();
		sb.append("(余额|余额为)");
		sb.append(CommonBank.MONEY_REGEX);
		return sb.toString();
	}
	
	/**
	 * The argument is ignored, and every sender gets the same pattern.
	 */
	public static String getDateRegex(String smsNumber) {
		return CommonBank.DATE_REGEX;
	}
	
}
