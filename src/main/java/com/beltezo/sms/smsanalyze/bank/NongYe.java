/*
 * Maps an SMS sender number to the regular expressions used to read that sender's transaction
 * texts. isThisBank first checks whether a sender is one of the known numbers. getRegexList then
 * picks one branch by exact sender match and builds RegexModel entries by filling the shared CARD,
 * DATE and MONEY fragments into message templates. Each entry is tagged with a transaction type.
 * The getMoneyRegex, getBalanceRegex and getDateRegex methods return extra fragments for pulling
 * single values out. No state is kept between calls, because every list is rebuilt on each call.
 */
package com.beltezo.sms.smsanalyze.bank;

import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class NongYe {
	private static final String PHONE_95599 = "95599";
	private static final String PHONE_1069095599="1069095599";
	private static final String PHONE_1065730195599="1065730195599";
	private static final String PHONE_106573095599="106573095599";
	private static final String PHONE_69012="69012";
	private static final String PHONE_106559695599="106559695599";
	private static final String PHONE_10659295599="10659295599";
	private static final String PHONE_106363095599="106363095599";
	private static final String PHONE_1065730295599="1065730295599";
	private static final String PHONE_10655057995599="10655057995599"; 
	private static final String PHONE_10659695599="10659695599";
	private static final String PHONE_1065965095599="1065965095599";
	private static final String PHONE_106592010295599="106592010295599";
	private static final String PHONE_106573450295599="106573450295599";
	private static final String PHONE_1065752574295599="1065752574295599";
	private static final String PHONE_106575257495599="106575257495599";
	private static final String PHONE_10659057495599="10659057495599";
	private static final String PHONE_106590574995599="106590574995599";
	private static final String PHONE_1065596095599="1065596095599";
	private static final String PHONE_1065755895599="1065755895599";	
	private static final String PHONE_1065920595599="1065920595599";	
	private static final String PHONE_1065502195599="1065502195599";
	private static final String PHONE_1065902195599="1065902195599";
	private static final String PHONE_106575195599="106575195599";
	private static final String PHONE_1065502895599="1065502895599";
	private static final String PHONE_10655988195599="10655988195599";
	private static final String PHONE_106595599="106595599";
	private static final String PHONE_1065595599="1065595599";
	
	private static final String PHONE_195599= "195599";
	
	/**
	 * The list is rebuilt on every call and compared with equals, so only an exact number matches;
	 * prefixes do not count. A null sender returns false. A sender accepted here can still have no
	 * branch in getRegexList: PHONE_1065965095599 is one, and it gets an empty list.
	 */
	public static boolean isThisBank(String sender){
		List<String> telList = new ArrayList<String>();
		telList.add(PHONE_95599);
		telList.add(PHONE_106573095599);
		telList.add(PHONE_1069095599);
		telList.add(PHONE_69012);
		telList.add(PHONE_195599);
		telList.add(PHONE_10659295599);
		telList.add(PHONE_1065730295599);
		telList.add(PHONE_106363095599);
		telList.add(PHONE_1065730195599);
		telList.add(PHONE_10659695599);
		telList.add(PHONE_1065965095599);
		telList.add(PHONE_106592010295599);
		telList.add(PHONE_106573450295599);
		telList.add(PHONE_106559695599);
		telList.add(PHONE_10655057995599);
		telList.add(PHONE_1065752574295599);
		telList.add(PHONE_106575257495599);
		telList.add(PHONE_10659057495599);
		telList.add(PHONE_106590574995599);
		telList.add(PHONE_1065596095599);
		telList.add(PHONE_1065755895599);
		telList.add(PHONE_1065920595599);
		telList.add(PHONE_1065502195599);
		telList.add(PHONE_1065902195599);
		telList.add(PHONE_106575195599);
		telList.add(PHONE_1065502895599);
		telList.add(PHONE_10655988195599);
		telList.add(PHONE_106595599);
		telList.add(PHONE_1065595599);
		return telList.contains(sender);
	}
	
	
	/**
	 * Reads an optional lead-in (为, a colon or a closing bracket), one optional space and an
	 * optional sign or dot. It then takes the integer in comma groups, plain digits without a
	 * leading zero, or a lone 0, then optional decimals and a currency word. For example,
	 * "为1,234.50元" gives 为, then "1,234" from the one-comma alternative, then ".50" and "元".
	 * "12345" fails both comma forms and matches [1-9]\d*.
	 */
	private static final String MONEY_REGEX="(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";
	/**
	 * Matches month and day with an optional hour and minute, for example "5月12日14时30分". A leading
	 * colon is allowed for texts like "时间：5月12日".
	 */
	private static final String DATE_REGEX="(:|：)?(\\d{1,2})月(\\d{1,2})日((\\d{1,2})时(\\d{1,2})分)?";
	/**
	 * Takes one optional character of any kind, then three to five digits. In "尾号*1234", the
	 * optional part takes "*" and the digit group takes "1234".
	 */
	private static final String CARD_REGEX="(.{1})?(\\d{3,5})";
	
	/**
	 * Calls equals on fromWho, so a null sender throws NullPointerException. An unknown sender
	 * falls through every branch and gets an empty list. Entries keep the order in which they are
	 * added.
	 */
	public static List<RegexModel> getRegexList(String fromWho){
		List<RegexModel> list = new ArrayList<RegexModel>();
		if(fromWho.equals(PHONE_95599)){
			// Traced on "金额-25.00元": MONEY_REGEX takes no lead-in, "-" as the sign, "25" as the
			// integer, ".00" and "元". The (.{1,8}) group holds the transaction name.
			String smsRegex = String.format("尾号%s的账户于%s完成(.{1,8})交易，" +
					"金额%s",CARD_REGEX,DATE_REGEX,MONEY_REGEX);
			RegexModel modelConsume = new RegexModel(smsRegex,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelConsume);
			
			String smsRegex2 = String.format("尾号%s的农行账户于%s完成(.{1,8})交易，金额为%s",CARD_REGEX,DATE_REGEX,MONEY_REGEX);
			RegexModel modelOut = new RegexModel(smsRegex2,RegexModel.TRANSTYPE_UNKNOWN);
			list.add(modelOut);
			
			// MONEY_REGEX is used twice, first for the amount after 金额为 and then for the balance
			// after 余额为.
			String regex =String.format("贵公司的农行账户（尾号为%s）于%s完成(.{1,12})交易，" +
					"金额为%s，余额为%s",CARD_REGEX,DATE_REGEX,MONEY_REGEX,MONEY_REGEX);
			RegexModel modelDefout = new RegexModel(regex,RegexModel.TRANSTYPE_UNKNOWN);
			list.add(modelDefout);
			
			// The time is free text of 10 to 15 characters here, not DATE_REGEX. One arbitrary
			// character must come right before 金额为.
			String regex1 = String.format("尾号%s的农行账户于(.{10,15})完成一笔支付宝提交易 (.{1})金额为%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDeftrans = new RegexModel(regex1,RegexModel.TRANSTYPE_IN);
			list.add(modelDeftrans);
			
		}else if(fromWho.equals(PHONE_106573095599)){
			String regexOut=String.format("的账户(.{8})%s于(.{10,30})%s",CARD_REGEX,MONEY_REGEX);
			// The two extra arguments are shorter patterns built from the same fragments. One is
			// the account text ending in CARD_REGEX; the other is a closing bracket (full- or
			// half-width) before MONEY_REGEX.
			RegexModel modelOut1=new RegexModel(regexOut,RegexModel.TRANSTYPE_UNKNOWN,"账户(.{8})"+CARD_REGEX,"(）|\\))"+MONEY_REGEX);
			list.add(modelOut1);
			
			String regex1 = String.format("信用卡(.{8})%s于(.{10,30})透支%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelOut2=new RegexModel(regex1,RegexModel.TRANSTYPE_MONEY_DIRECTION,"信用卡(.{8})"+CARD_REGEX,"透支"+MONEY_REGEX);
			list.add(modelOut2);
			
			// Only these five literal words may sit between the time text and the amount. The
			// third argument is null, so only the amount pattern is given.
			String regex2 = String.format("的(账号|卡)%s在(.{5,10})(公积金|水费|认购|收费|支付宝快)%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout2 = new RegexModel(regex2,RegexModel.TRANSTYPE_MONEY_DIRECTION,null,"(公积金|水费|认购|收费|支付宝快)"+MONEY_REGEX);
			list.add(modelDefout2);
			
			// This pattern and regex3 come before regex4. regex4 matches the same prefix followed
			// by any 8 to 18 characters, so it also matches the texts these more specific patterns
			// accept.
			String regex =String.format("的(账号|卡)%s在(.{8,18})(%s)%s",CARD_REGEX,
					CommonBank.MONEY_IN_TEXT,
					MONEY_REGEX);
			RegexModel modelIn = new RegexModel(regex,RegexModel.TRANSTYPE_IN);
			list.add(modelIn);
			
			String regex3=String.format("的(账号|卡)%s在(.{8,18})转(账|帐)：%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout3 = new RegexModel(regex3,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefout3);
			
			String regex4=String.format("的(账号|卡)%s在(.{8,18})%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelTrans = new RegexModel(regex4,RegexModel.TRANSTYPE_OUT);
			list.add(modelTrans);
		}else if(fromWho.equals(PHONE_1069095599) || fromWho.equals(PHONE_69012)  ){
			String regex = String.format("您的卡%s在%s(.{2,8})：%s",CARD_REGEX,DATE_REGEX,MONEY_REGEX);
			RegexModel modelDefout = new RegexModel(regex,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefout);
			
			// The literal 元 follows MONEY_REGEX, whose own optional currency group then matches
			// nothing.
			String regex1=String.format("贷记卡（尾号%s）于(.{5,20})%s元",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout1= new RegexModel(regex1,RegexModel.TRANSTYPE_UNKNOWN);
			list.add(modelDefout1);
			
			String regex2 = String.format("贷记卡（尾号%s）账户约定还款成功(.{0,3})交易金额%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout2 = new RegexModel(regex2,RegexModel.TRANSTYPE_UNKNOWN);
			list.add(modelDefout2);
			
			String regex3 = String.format("尾号%s的(账|帐)户于(.{10,30})金额%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout3 = new RegexModel(regex3,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefout3);
			
			String regex4 = String.format("向您最后4位为%s的(.{0,4})账号汇款%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelIn = new RegexModel(regex4,RegexModel.TRANSTYPE_IN);
			list.add(modelIn);
		}else if(fromWho.equals(PHONE_195599) || fromWho.equals(PHONE_1065730195599) || fromWho.equals(PHONE_10659695599) ){
			String regex = String.format("您的账户（尾号%s）于(.{10,30})%s元，余额%s元",CARD_REGEX,MONEY_REGEX,MONEY_REGEX);
			RegexModel modelDefout = new RegexModel(regex,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefout);
			
			String regex2 = String.format("账号:%s(\\s{0,5})金额:%s",CARD_REGEX,MONEY_REGEX);
			// An empty string and the shared CommonBank money pattern are passed as the two extra
			// patterns.
			RegexModel modelDefout2 = new RegexModel(regex2,RegexModel.TRANSTYPE_MONEY_DIRECTION,"",CommonBank.getMoneyRegex());
			list.add(modelDefout2);
			
		}else if(fromWho.equals(PHONE_10659295599) || fromWho.equals(PHONE_1065730295599) ){
			// At least one whitespace character is needed after both the card digits and the
			// amount. Either colon width is accepted.
			String regex = String.format("账号(:|：)%s\\s{1,}金额(:|：)%s\\s{1,}",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDef = new RegexModel(regex,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDef);
			
			String regex1 = String.format("您的卡\\(尾号%s\\)(.{1,10})人民币%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout = new RegexModel(regex1,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefout);
		}else if(fromWho.equals(PHONE_106363095599) ){
			// Only the listed words inside parentheses are typed as incoming. The next pattern
			// accepts any 1 to 6 characters in the same place and is typed as outgoing, so it also
			// matches these texts.
			String regex = String.format("尾号%s的银行卡/账户(.{5,20})\\((结息|退年费|转存|实时赎回|校园圈存|消费撤消|现存|稿费)\\)%s",
					CARD_REGEX
					,MONEY_REGEX);
			RegexModel modelIn = new RegexModel(regex,RegexModel.TRANSTYPE_IN);
			list.add(modelIn);
			
			String regex2 = String.format("尾号%s的银行卡/账户(.{5,20})\\((.{1,6})\\)%s",
					CARD_REGEX
					,MONEY_REGEX);
			RegexModel modeloutIn = new RegexModel(regex2,RegexModel.TRANSTYPE_OUT);
			list.add(modeloutIn);
		}else if(fromWho.equals(PHONE_106559695599) || fromWho.equals(PHONE_106573450295599) || fromWho.equals(PHONE_106592010295599)){
			String regex = String.format("您的农行通宝卡\\(尾号%s\\)于(.{5,15})在(.{5,15})%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout = new RegexModel(regex,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefout);
		}else if(fromWho.equals(PHONE_10655057995599) || fromWho.equals(PHONE_1065752574295599) || fromWho.equals(PHONE_106575257495599)
				|| fromWho.equals(PHONE_10659057495599) || fromWho.equals(PHONE_106590574995599) ){
			// Both bracket widths are accepted around the card number, and the opening and closing
			// brackets are chosen independently.
			String regex = String.format("您的农行(借记卡|存折户|企业帐户)(\\(|（)尾号%s(\\)|）)于(.{2,15})完成一笔(.{2,5})交易，金额%s",
					CARD_REGEX
					,MONEY_REGEX);
			RegexModel modelDefault = new RegexModel(regex,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefault);
			
		}else if(fromWho.equals(PHONE_1065596095599)){
			// A 分 must end the time text, so the amount is read only after the minute.
			String regex = String.format("您账户%s在(.{10,20})分(退货)%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefin = new RegexModel(regex,RegexModel.TRANSTYPE_IN);
			list.add(modelDefin);
			
			String regex2 = String.format("您账户%s在(.{10,20})分(话费|短信费|代理服务)%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDeftrans = new RegexModel(regex2,RegexModel.TRANSTYPE_OUT);
			list.add(modelDeftrans);
		}else if(fromWho.equals(PHONE_1065920595599)){
			// The regex2 below, with any 2 to 6 characters before the colon, also matches
			// everything this incoming pattern matches.
			String regex = String.format("您的卡%s在(.{6,15})分(%s)(：|:)%s",
					CARD_REGEX
					,CommonBank.MONEY_IN_TEXT
					,MONEY_REGEX);
			RegexModel modelDefin = new RegexModel(regex,RegexModel.TRANSTYPE_IN);
			list.add(modelDefin);
			
			String regex2 = String.format("您的卡%s在(.{6,15})分(.{2,6})(：|:)%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefOut = new RegexModel(regex2,RegexModel.TRANSTYPE_OUT);
			list.add(modelDefOut);
		}else if(fromWho.equals(PHONE_1065502195599) || fromWho.equals(PHONE_1065902195599)){
			// The branch name must end in 支行 or 分行. The amount pattern argument is null.
			String regex = String.format("您的卡号(.{4})%s(.{5,10})农(.{4,10})(支|分)行(.{3,8})人民币%s",
					CARD_REGEX
					,MONEY_REGEX);
			RegexModel modelDef = new RegexModel(regex,RegexModel.TRANSTYPE_MONEY_DIRECTION,"卡号(.{4})"+CARD_REGEX,null);
			list.add(modelDef);
			
			// A literal space sits between 人民币 and the amount. MONEY_REGEX's own optional space
			// would accept a second one.
			String regex1=String.format("卡号%s(.{4,10})农行(.{2,10})人民币 %s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout1= new RegexModel(regex1,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefout1);
			
			String regex2 = String.format("卡号(.{2,4})%s(.{8,20})人民币%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout2 = new RegexModel(regex2,RegexModel.TRANSTYPE_MONEY_DIRECTION,"卡号(.{2,4})"+CARD_REGEX,null);
			list.add(modelDefout2);
		}else if(fromWho.equals(PHONE_106575195599)){
			String regex = String.format("您的卡号(.{3})%s(.{5,30})人民币%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDef = new RegexModel(regex,RegexModel.TRANSTYPE_MONEY_DIRECTION,"卡号(.{3})"+CARD_REGEX,null);
			list.add(modelDef);
		}else if(fromWho.equals(PHONE_10655988195599)){
			// Between the card digits and 金额 there may be nothing, one whitespace character or one
			// other character.
			String regex = String.format("账号:%s(.|\\s){0,1}金额:%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefin = new RegexModel(regex,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefin);
		}else if(fromWho.equals(PHONE_106595599)){
			// Incoming texts need a MONEY_IN_TEXT phrase after the time. The outgoing pattern that
			// follows accepts any 10 to 25 characters there.
			String regex1 = String.format("账户(.{7})%s于(.{6,12})(%s)(.{7,15})%s",
					CARD_REGEX,
					CommonBank.MONEY_IN_TEXT,
					MONEY_REGEX);
			RegexModel modelOut = new RegexModel(regex1,RegexModel.TRANSTYPE_IN,"账户(.{7})"+CARD_REGEX,"\\)"+MONEY_REGEX);
			list.add(modelOut);
			
			String regex = String.format("账户(.{7})%s于(.{10,25})%s",CARD_REGEX,MONEY_REGEX);
			RegexModel model = new RegexModel(regex,RegexModel.TRANSTYPE_OUT,"账户(.{7})"+CARD_REGEX,"\\)"+MONEY_REGEX);
			list.add(model);
		}else if(fromWho.equals(PHONE_1065595599)){
			String regex = String.format("的卡%s在(.{10,15})(自助转账|消费)%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelOut = new RegexModel(regex,RegexModel.TRANSTYPE_OUT);
			list.add(modelOut);
			
			String regex2 = String.format("的卡%s在(.{10,20})%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefaout = new RegexModel(regex2,RegexModel.TRANSTYPE_MONEY_DIRECTION);
			list.add(modelDefaout);
		}else if(fromWho.equals(PHONE_1065502895599)){
			// 账 and 帐 are both accepted. A closing bracket must come directly before the amount,
			// and the extra money pattern requires the same thing.
			String regex1 = String.format("(账|帐)户(.{7})%s于(.{10,25})\\)%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelOut = new RegexModel(regex1,RegexModel.TRANSTYPE_MONEY_DIRECTION,"户(.{7})"+CARD_REGEX,"\\)"+MONEY_REGEX);
			list.add(modelOut);
		}else if(fromWho.equals(PHONE_1065755895599)){
			String regex = String.format("账户%s在(.{10,25})(%s)金额%s",
					CARD_REGEX
					,CommonBank.MONEY_IN_TEXT
					,MONEY_REGEX);
			RegexModel modelIn = new RegexModel(regex,RegexModel.TRANSTYPE_IN,null,"金额"+MONEY_REGEX);
			list.add(modelIn);
			
			String regex1 = String.format("账户%s在(.{10,25})金额%s",CARD_REGEX,MONEY_REGEX);
			RegexModel modelDefout = new RegexModel(regex1,RegexModel.TRANSTYPE_OUT,null,"金额"+MONEY_REGEX);
			list.add(modelDefout);
			
		}
		
		return list;
	}
	
	/**
	 * The first two branches build the same string. For those senders, a 分 and 2 to 12 characters
	 * must come before the amount, so the digits of a time ending in 分 are passed over. Other
	 * senders get the shared CommonBank pattern. A null sender throws on equals.
	 */
	public static String getMoneyRegex(String fromWho) {
		String moneyRegex;
		if(fromWho.equals(PHONE_195599)||fromWho.equals(PHONE_1065730195599)||fromWho.equals(PHONE_10659695599)){
			moneyRegex="分(.{2,12})" + MONEY_REGEX;
		}else if(fromWho.equals(PHONE_106363095599)|| fromWho.equals(PHONE_1065596095599)){
			moneyRegex="分(.{2,12})" + MONEY_REGEX;
		}else{
			moneyRegex = CommonBank.getMoneyRegex();
		}
		return moneyRegex;
	}

	
	/**
	 * fromWho is not used. In "余额为100.00元", the first alternative 余额 matches first, and
	 * MONEY_REGEX's optional lead-in then takes 为.
	 */
	public static String getBalanceRegex(String fromWho) {
		String tmp = "(余额|余额为)" + MONEY_REGEX;
		return tmp;
	}

	/**
	 * fromWho is not used. Every sender gets the same date pattern.
	 */
	public static String getDateRegex(String fromWho) {
		return DATE_REGEX;
	}

	

}
